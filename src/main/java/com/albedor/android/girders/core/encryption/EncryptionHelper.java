package com.albedor.android.girders.core.encryption;

/**
 * Turns a secret seed into the bytes of a derived secret. The same input always gives the same
 * output and the input cannot be recovered from it, so the result can serve as a password that is
 * computed again whenever it is needed.
 */
public final class EncryptionHelper {

    private EncryptionHelper() {
    }

    public static byte[] encrypt(final byte[] input) {
        return KeyHasher.hash(input);
    }
}
