package com.albedor.android.girders.core.network.http.model;

/**
 * Helpers for the HTTP model classes.
 */
public final class HttpModelUtil {

    private HttpModelUtil() {
    }

    /**
     * Wraps the response so it carries the given request id. A null response stays null.
     */
    public static Response createResponseWithRequestId(final String requestId, final Response response) {
        if (response == null) {
            return null;
        }
        return new ResponseWithId(requestId, response);
    }
}
