package com.albedor.android.girders.core.io.file.object;

/**
 * Thrown when the objects of an object storage cannot be read or written.
 */
public class ObjectStorageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ObjectStorageException(final Throwable cause) {
        super(cause);
    }
}
