package com.albedor.android.girders.core.serialization.xml;

import com.albedor.android.girders.core.serialization.SerializationException;

/**
 * Thrown when XML cannot be read into a model; it keeps the object being read, e.g. the Response.
 */
public class XmlSerializationException extends SerializationException {

    private static final long serialVersionUID = 1L;

    public XmlSerializationException(final String detailMessage, final Object serializedObject) {
        super(detailMessage, serializedObject);
    }

    public XmlSerializationException(final Throwable throwable, final Object serializedObject) {
        super(throwable, serializedObject);
    }
}
