/*
 * Subclasses supply one method, and the rest of HttpClient is filled in here, so request-building
 * code and ResponseHandlers work unchanged against locally produced responses. Requests given as a
 * host plus a request are first turned into a URI request. Handler variants hand the produced
 * response straight to the handler. The parameters object belongs to each client instance and
 * starts empty.
 */
package com.albedor.android.mbanking.base.service.controller;

import ch.boye.httpclientandroidlib.HttpHost;
import ch.boye.httpclientandroidlib.HttpRequest;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.ResponseHandler;
import ch.boye.httpclientandroidlib.client.methods.HttpRequestWrapper;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpParams;
import ch.boye.httpclientandroidlib.protocol.HttpContext;

import java.io.IOException;

/**
 * An HttpClient that opens no connections: every form of execute ends in
 * {@link #execute(HttpUriRequest)}, which subclasses answer locally. The context is not used.
 */
public abstract class AbstractMockHttpClient implements HttpClient {

    /**
     * This object is created once per client and returned itself, so parameters set by callers
     * persist on this client.
     */
    private final HttpParams params = new BasicHttpParams();

    @Override
    public abstract HttpResponse execute(HttpUriRequest request) throws IOException;

    @Override
    public HttpParams getParams() {
        return params;
    }

    /**
     * @return null: no connections are made, so none are managed
     */
    @Override
    public ClientConnectionManager getConnectionManager() {
        return null;
    }

    @Override
    public HttpResponse execute(final HttpUriRequest request, final HttpContext context) throws IOException {
        return execute(request);
    }

    @Override
    public HttpResponse execute(final HttpHost target, final HttpRequest request) throws IOException {
        return execute(toUriRequest(target, request));
    }

    @Override
    public HttpResponse execute(final HttpHost target, final HttpRequest request, final HttpContext context)
            throws IOException {
        return execute(toUriRequest(target, request));
    }

    @Override
    public <T> T execute(final HttpUriRequest request, final ResponseHandler<? extends T> handler) throws IOException {
        // The handler's result is returned as is. The response is not closed here, and an
        // exception thrown by the handler propagates to the caller.
        return handler.handleResponse(execute(request));
    }

    @Override
    public <T> T execute(final HttpUriRequest request, final ResponseHandler<? extends T> handler,
            final HttpContext context) throws IOException {
        return handler.handleResponse(execute(request));
    }

    @Override
    public <T> T execute(final HttpHost target, final HttpRequest request, final ResponseHandler<? extends T> handler)
            throws IOException {
        return handler.handleResponse(execute(toUriRequest(target, request)));
    }

    @Override
    public <T> T execute(final HttpHost target, final HttpRequest request, final ResponseHandler<? extends T> handler,
            final HttpContext context) throws IOException {
        return handler.handleResponse(execute(toUriRequest(target, request)));
    }

    private static HttpUriRequest toUriRequest(final HttpHost target, final HttpRequest request) {
        // A request that already is an HttpUriRequest is used unchanged, and the target is
        // ignored. Otherwise HttpRequestWrapper.wrap pairs it with the target host. For example, a
        // plain request for a path, together with a target host, yields a wrapped request aimed at
        // that host.
        return request instanceof HttpUriRequest ? (HttpUriRequest) request : HttpRequestWrapper.wrap(request, target);
    }
}
