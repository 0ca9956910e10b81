package com.albedor.android.girders.core.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives fixed-length key bytes from arbitrary input with SHA-256.
 */
public final class KeyHasher {

    private KeyHasher() {
    }

    public static byte[] hash(final byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
