package com.albedor.android.girders.offline.exception;

/**
 * Thrown when an offline resource is neither cached nor shipped with the app.
 */
public class OfflineResourceNotFound extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public OfflineResourceNotFound(final String url) {
        super("Offline resource not found: " + url);
    }
}
