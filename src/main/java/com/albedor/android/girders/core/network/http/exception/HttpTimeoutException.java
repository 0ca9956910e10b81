package com.albedor.android.girders.core.network.http.exception;

/**
 * Thrown when connecting to or reading from the server takes longer than the configured timeout.
 */
public class HttpTimeoutException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpTimeoutException(final Throwable cause) {
        super(cause);
    }
}
