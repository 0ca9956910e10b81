package com.albedor.android.girders.core.encryption;

/**
 * The salt of the key derivation and the IV of the cipher used for one encryption; both are needed
 * to decrypt.
 */
public class EncryptionParams {

    private final byte[] salt;
    private final byte[] iv;

    public EncryptionParams(final byte[] salt, final byte[] iv) {
        this.salt = salt;
        this.iv = iv;
    }

    public byte[] getSalt() {
        return salt;
    }

    public byte[] getIv() {
        return iv;
    }
}
