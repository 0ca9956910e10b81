package com.albedor.android.girders.core.serialization.object;

/**
 * Thrown when an object cannot be turned into bytes or read back from them. Checked, unlike the
 * XML and JSON serialization exceptions: object storage catches it beside RuntimeException.
 */
public class ObjectSerializationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ObjectSerializationException(final Throwable cause) {
        super(cause);
    }
}
