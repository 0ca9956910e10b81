/*
 * Turns a prepared request description and an already rendered body into one HTTP call on the
 * stack carried in the params. Content type and charset start at text/xml and UTF-8, and non-blank
 * values from the params override them. The expected model class and ExceptionResponse are
 * registered as response models. The request method in the params selects put, delete, get or
 * post, and for these four, a missing parsed object falls back to the raw body text.
 */
package com.albedor.android.mbanking.base.service.controller;

import app.network2.BodyRequest;

import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * Callable which represents a request to microServices
 */
public final class RequestCallable implements Callable<Object> {

    public final AbstractRequestService controller;
    public final PostRequestParams params;
    public final String body;

    public RequestCallable(final AbstractRequestService controller, final PostRequestParams params, final String body) {
        this.controller = controller;
        this.params = params;
        this.body = body;
    }

    @Override
    public final Object call() throws HttpCommunicationException, HttpTimeoutException, IOException, URISyntaxException {
        final BodyRequest request = new BodyRequest(new URI(params.getUrl()));
        request.setContentType("text/xml");
        // isNotBlank skips null, empty and whitespace-only values, so a params content type of " "
        // keeps text/xml.
        if (StringUtils.isNotBlank(params.getContentType())) {
            request.setContentType(params.getContentType());
        }
        request.setCharset("UTF-8");
        if (StringUtils.isNotBlank(params.getCharset())) {
            request.setCharset(params.getCharset());
        }
        // A null body is replaced by an empty string, so request.body is never null.
        request.body = body == null ? "" : body;
        request.setHeaders(controller.mapMustacheReplacementValueToString(params.getHeaderMap()));
        request.getResponseModels().add(new ImmutablePair(params.getModelClass(), false));
        request.getResponseModels().add(new ImmutablePair(ExceptionResponse.class, false));
        // The stack comes from the params, not from the controller.
        final HttpStack httpClient = params.getHttp();

        // Matching is case-sensitive, so "post" lands in the default branch: it is sent as POST
        // but returns the parsed object even when that is null, without the raw-body fallback. A
        // null method behaves the same way through the last line.
        if (params.getRequestMethod() != null) {
            switch (params.getRequestMethod()) {
                case "PUT": {
                    final Response response = httpClient.put(request);
                    final Object responseObject = response.getResponseObject();
                    if (responseObject != null) {
                        return responseObject;
                    }
                    // Fall back to the raw response body
                    return new String(response.getResponseData());
                }
                case "DELETE": {
                    final Response response = httpClient.delete(request);
                    final Object responseObject = response.getResponseObject();
                    if (responseObject != null) {
                        return responseObject;
                    }
                    return new String(response.getResponseData());
                }
                case "GET": {
                    final Response response = httpClient.get(request);
                    final Object responseObject = response.getResponseObject();
                    if (responseObject != null) {
                        return responseObject;
                    }
                    return new String(response.getResponseData());
                }
                case "POST": {
                    final Response response = httpClient.post(request);
                    final Object responseObject = response.getResponseObject();
                    if (responseObject != null) {
                        return responseObject;
                    }
                    return new String(response.getResponseData());
                }
                default:
                    return httpClient.post(request).getResponseObject();
            }
        }

        return httpClient.post(request).getResponseObject();
    }

}
