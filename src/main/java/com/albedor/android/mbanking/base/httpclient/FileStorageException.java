package com.albedor.android.mbanking.base.httpclient;

import java.io.IOException;

/**
 * Thrown if something went wrong while storing a file.
 */
public class FileStorageException extends IOException {	
	
    private static final long serialVersionUID = -1989162637234377141L;

	/**
	 * Wraps the underlying cause so callers can handle storage failures as an IOException.
	 */
	public FileStorageException(final Throwable inner) {
		super(inner);
	}

}
