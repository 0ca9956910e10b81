/*
 * Common base for JSON services that send requests on the application task runner and turn
 * responses into ResponseObject. Callers use sendRequest, sendEmptyJsonRequest or
 * sendEmptyRequest, which build the body; makeJsonRequest merges headers into the params;
 * prepareFeatureWithGlobalDispatcherJson submits doRequest as a task; doRequest builds the
 * request, picks the HTTP verb and runs it on the stack carried in the params. init must run
 * before enableMockData, because the mock stack is configured from the config name that init
 * stores.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.mbanking.base.model.EmptyClass;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.session.model.Session;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import app.errors.ErrorHandler;
import json.TypedJsonArray;
import json.TypedJsonObject;
import app.network2.BodyRequest;
import app.network2.JsonDecodingHttpClient;
import app.network2.ResponseObject;
import concurrency.futures.TaskHandle;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.json.JSONException;

public abstract class HttpServiceBase extends TemplateRequestBase {

    /**
     * Shared Gson used to serialize request models into JSON bodies.
     */
    private final Gson gson = new Gson();

    private static final String LOG_TAG = HttpServiceBase.class.toString();

    /**
     * Set by init and replaced by enableMockData; doRequest takes its stack from the params
     * instead of reading this field.
     */
    protected HttpStack http;
    /**
     * Name of the configuration section that enableMockData reads its HTTP settings from.
     */
    private String httpConfig;

    public Object getResponseObject(Response resp) {
        return toResponseObject(resp);
    }


    public final ResponseObject doRequest(final PostRequestParams postRequestParams, final String jsonBody) throws HttpCommunicationException, HttpTimeoutException, IOException, URISyntaxException {
        // An invalid URL string throws URISyntaxException here, before any network work.
        BodyRequest request = new BodyRequest(new URI(postRequestParams.getUrl()));
        request.setContentType("application/json");
        // The content type defaults to application/json. It is replaced only when the params carry
        // a value that StringUtils.isNotBlank accepts.
        if (StringUtils.isNotBlank(postRequestParams.getContentType())) {
            request.setContentType(postRequestParams.getContentType());
        }
        if (StringUtils.isNotBlank(postRequestParams.getCharset())) {
            request.setCharset(postRequestParams.getCharset());
        }
        // A null body is sent as an empty string, which is how sendEmptyRequest ends up with no
        // content.
        request.body = jsonBody == null ? "" : jsonBody;
        request.setHeaders(this.mapMustacheReplacementValueToString(postRequestParams.getHeaderMap()));
        request.getResponseModels().add(new ImmutablePair(ResponseObject.class, false));

        HttpStack http = postRequestParams.getHttp();

        Response httpResponse = null;

        // A known verb goes through toResponseObject, which can rebuild a body from raw data; any
        // other verb, and a null method, is sent as POST and the decoded response object is cast
        // and returned as is, without that fallback.
        if (postRequestParams.getRequestMethod() != null) {
            switch (postRequestParams.getRequestMethod()) {
                case GET_METHOD:
                    httpResponse = http.get(request);
                    return toResponseObject(httpResponse);
                case PUT_METHOD:
                    httpResponse = http.put(request);
                    return toResponseObject(httpResponse);
                case POST_METHOD:
                    httpResponse = http.post(request);
                    return toResponseObject(httpResponse);
                case DELETE_METHOD:
                    httpResponse = http.delete(request);
                    return toResponseObject(httpResponse);
                default:
                    return (ResponseObject) http.post(request).getResponseObject();
            }
        } else {
            httpResponse = http.post(request);
            return (ResponseObject) httpResponse.getResponseObject();
        }
    }

    /**
     * Returns the decoded ResponseObject when it has a body. Otherwise it parses the raw bytes as
     * JSON: an array such as [1,2] becomes the body {"data":[1,2]}, while any other JSON, or an
     * array that fails to convert, leaves an empty object as the body. In this case the status
     * code is copied from the HTTP response.
     */
    public ResponseObject toResponseObject(final Response httpResponse) {
        if (httpResponse.getResponseObject() != null && ((ResponseObject) httpResponse.getResponseObject()).body != null) {
            return ((ResponseObject) httpResponse.getResponseObject());
        } else {
            // Wrap a plain JSON array body into an object under "data".
            final JsonElement aFromJson = JsonParser.parseString(new String(httpResponse.getResponseData()));
            final TypedJsonObject pseudoObject = new TypedJsonObject();
            if (aFromJson.isJsonArray()) {
                try {
                    final TypedJsonArray dataArray = new TypedJsonArray(aFromJson.toString());
                    pseudoObject.put("data", dataArray);
                } catch (JSONException e) {
                }
            }
            final ResponseObject responseObject = new ResponseObject();
            responseObject.statusCode = httpResponse.getStatusCode();
            responseObject.body = pseudoObject;
            return responseObject;
        }
    }

    public void enableMockData(boolean forceMock, boolean mockOnBackEnd) {
        // Mocking happens only when MockDataUtils allows it and the caller forces it; the current
        // stack is then replaced by a JSON-decoding client over MockDefaultHttp.
        if (MockDataUtils.shouldEnableMockData() && forceMock) {
            HttpConfiguration httpConfiguration = HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig().getConfig(httpConfig));
            MockDefaultHttp defaultHttp = new MockDefaultHttp(false, mockOnBackEnd);
            this.http = new JsonDecodingHttpClient(defaultHttp, httpConfiguration);
        }
    }

    public Map<String, MustacheReplacementValue> getHeadersMap() {
        Map<String, MustacheReplacementValue> headersMap = new HashMap<>();

        // The CSRF header is added only while a session exists; without one the returned map is
        // empty.
        Session session = SessionAccessor.getSession();
        if (session != null) {
            headersMap.put(TemplateRequestBase.CSRF_TOKEN_HEADER, new MustacheReplacementStringValue(session.getCsrfToken()));
        }
        return headersMap;
    }

    public void init(HttpStack http, String configName) {
        this.http = http;
        this.httpConfig = configName;
        // Installs a process-wide default cookie handler that accepts every cookie; each call
        // replaces the previous default handler and its cookie store.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    public void makeJsonRequest(final String jsonBody, final PostRequestParams postRequestParams, final FutureCallback<? super ResponseObject> futureCallback) {
        final Map<String, MustacheReplacementValue> requestHeaders = postRequestParams.getHeaderMap();

        final Map<String, MustacheReplacementValue> headers = new HashMap<>();
        // Common headers go in first so that any header with the same name in the params overrides
        // them.
        if (postRequestParams.isPutCommonHeaders()) {
            putCommonHeaders(headers);
        }

        if (requestHeaders != null) {
            headers.putAll(requestHeaders);
        }
        // Set modified headers.
        postRequestParams.setHeaderMap(headers);

        // doRequest reads the merged headers through the params, whose header map was replaced in
        // place above.
        this.prepareFeatureWithGlobalDispatcherJson(postRequestParams, jsonBody).addCallback(futureCallback);
    }

    public TaskHandle prepareHttpGetFutureWithGlobalDispatcherJson(final Activity context, final String url, final HttpStack http) {
        try {
            // Only a RuntimeException thrown by submit itself is caught below; exceptions inside
            // the task are not.
            return BaseApplication.getInstance().getTaskRunner().submit(() -> {
                final Request request = new BodyRequest(new URI(url));

                // This GET always sends UTF-8 and only the common headers, and it returns the
                // decoded response object without the toResponseObject fallback.
                request.setCharset("UTF-8");
                request.getResponseModels().add(new ImmutablePair(ResponseObject.class, false));

                final HashMap<String, MustacheReplacementValue> headers = new HashMap<>();
                this.putCommonHeaders(headers);

                request.setHeaders(this.mapMustacheReplacementValueToString(headers));

                Response httpResponse = http.get(request);

                return (ResponseObject) httpResponse.getResponseObject();
            });
        } catch (final RuntimeException runtimeException) {
            // After reporting, null is returned instead of a handle.
            ErrorHandler.handleRuntimeException(context, runtimeException, "Exception occurred while preparing the global Dispatcher.");
            return null;
        }
    }

    public TaskHandle prepareFeatureWithGlobalDispatcherJson(final PostRequestParams postRequestParams, final String jsonBody) {
        try {
            return BaseApplication.getInstance().getTaskRunner().submit(() -> {

                return doRequest(postRequestParams, jsonBody);
            });
        } catch (final RuntimeException runtimeException) {
            // The error is reported against the params' context and null is returned instead of a
            // handle.
            ErrorHandler.handleRuntimeException(postRequestParams.getContext(), runtimeException, "Exception occurred while preparing the global Dispatcher.");
            return null;
        }
    }

    public void sendEmptyJsonRequest(final PostRequestParams postRequestParams, final FutureCallback<? super ResponseObject> futureCallback) {
        // Sends Gson's serialization of an EmptyClass instance as the body, unlike
        // sendEmptyRequest, which sends an empty string.
        makeJsonRequest(gson.toJson(new EmptyClass()), postRequestParams, futureCallback);
    }

    public void sendEmptyRequest(final PostRequestParams postRequestParams, final FutureCallback<? super ResponseObject> futureCallback) {
        makeJsonRequest(null, postRequestParams, futureCallback);
    }

    public <T> void sendRequest(PostRequestParams postRequestParams, FutureCallback<? super ResponseObject> futureCallback, T requestModel) {
        // The model is serialized with the shared Gson; a null model serializes to the text null.
        makeJsonRequest(gson.toJson(requestModel), postRequestParams, futureCallback);
    }

}
