package com.albedor.android.girders.core.encryption;

/**
 * Thrown when data cannot be encrypted or decrypted.
 */
public class EncryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public EncryptionException(final Throwable cause) {
        super(cause);
    }
}
