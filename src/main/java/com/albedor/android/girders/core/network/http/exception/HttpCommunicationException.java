package com.albedor.android.girders.core.network.http.exception;

/**
 * Thrown when the HTTP client fails while executing a request.
 */
public class HttpCommunicationException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpCommunicationException(final Throwable cause) {
        super(cause);
    }
}
