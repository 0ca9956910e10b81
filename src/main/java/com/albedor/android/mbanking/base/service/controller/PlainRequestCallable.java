/*
 * Performs one GET request against a fixed URL, with no template body, as a Callable that returns
 * the parsed response object. It registers the expected response class and ExceptionResponse as
 * the accepted models, and copies the controller's common headers onto the request. Both URI
 * parsing and the transport may throw, and these exceptions propagate out of call.
 */
package com.albedor.android.mbanking.base.service.controller;

import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionResponse;

import app.network2.BodyRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * Callable which represents a endpoint request to microservices without using the templates.
 */
public final class PlainRequestCallable implements Callable<Object> {

    public final AbstractRequestService controller;
    public final String url;
    public final Class<? extends Object> responseClass;
    public final HttpStack httpClient;

    public PlainRequestCallable(final AbstractRequestService controller, final String url,
            final Class<? extends Object> responseClass, final HttpStack httpClient) {
        this.controller = controller;
        this.url = url;
        this.responseClass = responseClass;
        this.httpClient = httpClient;
    }

    @Override
    public final Object call() throws HttpCommunicationException, HttpTimeoutException, IOException, URISyntaxException {
        // new URI throws URISyntaxException for a malformed url before any network call is made.
        final Request request = new BodyRequest(new URI(url));
        request.setContentType("text/xml");
        request.setCharset("UTF-8");
        request.getResponseModels().add(new ImmutablePair(responseClass, false));
        request.getResponseModels().add(new ImmutablePair(ExceptionResponse.class, false));
        // Each call collects headers in a fresh map, which the controller fills and which is then
        // converted to plain strings, so calls share no header state.
        final HashMap<String, MustacheReplacementValue> headers = new HashMap<>();
        controller.putCommonHeaders(headers);
        request.setHeaders(controller.mapMustacheReplacementValueToString(headers));
        return httpClient.get(request).getResponseObject();
    }

}
