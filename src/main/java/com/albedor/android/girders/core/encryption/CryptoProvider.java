package com.albedor.android.girders.core.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The algorithms used by the Encryptor: AES-256 in CBC mode, keys derived from a password with
 * PBKDF2 (HMAC-SHA1), random salts and IVs of 16 bytes.
 */
public class CryptoProvider {

    private static final CryptoProvider DEFAULT = new CryptoProvider();

    private static final int ITERATIONS = 1000;
    private static final int KEY_LENGTH = 256;
    private static final int RANDOM_LENGTH = 16;

    private final SecureRandom random = new SecureRandom();

    public static CryptoProvider getDefault() {
        return DEFAULT;
    }

    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public SecretKey deriveKey(final char[] password, final byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        final byte[] key = factory.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, KEY_LENGTH)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    public byte[] randomBytes() {
        final byte[] bytes = new byte[RANDOM_LENGTH];
        random.nextBytes(bytes);
        return bytes;
    }
}
