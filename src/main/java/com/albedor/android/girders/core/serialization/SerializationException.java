/*
 * Unchecked base exception that carries, beside the usual message and cause, the object whose
 * serialization failed, so a handler can inspect it. Being abstract, it is only ever thrown
 * through subclasses.
 */
package com.albedor.android.girders.core.serialization;

public abstract class SerializationException extends RuntimeException {

	private static final long serialVersionUID = 1209261661600795560L;

	/**
	 * Set by each constructor and never changed afterwards; it is null only if the caller passed
	 * null.
	 */
	private final Object serializedObject;

	public SerializationException(final Object serializedObject) {
		super();
		this.serializedObject = serializedObject;
	}

	public SerializationException(final String detailMessage, final Object serializedObject) {
		super(detailMessage);
		this.serializedObject = serializedObject;
	}

	public SerializationException(final String detailMessage, final Throwable throwable,
				final Object serializedObject) {
		super(detailMessage, throwable);
		this.serializedObject = serializedObject;
	}

	public SerializationException(final Throwable throwable, final Object serializedObject) {
		super(throwable);
		this.serializedObject = serializedObject;
	}

	/**
	 * Returns the object associated with this exception.
	 * 
	 * @return the serialized object
	 */
	public Object getSerializedObject() {
		return serializedObject;
	}

}
