package com.albedor.android.girders.core.network.http;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

/**
 * One HTTP method bound to the stack it runs on, so decorators can run "the same call" again on
 * their delegate.
 */
public abstract class HttpClientBase {

    private final HttpStack httpStack;

    public HttpClientBase(final HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    /**
     * @return the stack the requests are executed on
     */
    public HttpStack getConfig() {
        return httpStack;
    }

    public abstract Response execute(Request request)
            throws HttpCommunicationException, HttpTimeoutException, IOException;

    /**
     * @return the HTTP method name, e.g. "GET"
     */
    public abstract String getName();
}
