package com.albedor.android.girders.core.serialization.json;

import com.albedor.android.girders.core.serialization.SerializationException;

/**
 * Thrown when a body cannot be parsed as JSON; it keeps the text being parsed.
 */
public class JsonSerializationException extends SerializationException {

    private static final long serialVersionUID = 1L;

    public JsonSerializationException(final String detailMessage, final Object serializedObject) {
        super(detailMessage, serializedObject);
    }

    public JsonSerializationException(final Throwable throwable, final Object serializedObject) {
        super(throwable, serializedObject);
    }
}
