package com.albedor.android.girders.core.network.http.exception;

/**
 * Thrown for a response whose status code is a client error, a server error or unknown. It carries
 * the status reason phrase as message and the status code.
 */
public class HttpErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public HttpErrorException(final String reasonPhrase, final int statusCode) {
        super(reasonPhrase);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
