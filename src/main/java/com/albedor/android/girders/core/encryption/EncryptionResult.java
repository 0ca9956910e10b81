package com.albedor.android.girders.core.encryption;

/**
 * Encrypted data together with the parameters it was encrypted with.
 */
public class EncryptionResult {

    private final byte[] data;
    private final EncryptionParams params;

    public EncryptionResult(final byte[] data, final EncryptionParams params) {
        this.data = data;
        this.params = params;
    }

    public byte[] getData() {
        return data;
    }

    public EncryptionParams getParams() {
        return params;
    }
}
