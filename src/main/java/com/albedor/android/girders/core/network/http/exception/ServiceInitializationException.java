package com.albedor.android.girders.core.network.http.exception;

/**
 * Thrown when a request cannot be started because it is incomplete, e.g. it has no URI.
 */
public class ServiceInitializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ServiceInitializationException(final String message) {
        super(message);
    }
}
