package com.albedor.android.girders.core.encryption;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Password-based encryption: each encryption derives its key from the password and a fresh salt
 * and uses a fresh IV, which are returned with the data.
 */
public class Encryptor {

    private final CryptoProvider provider;

    public Encryptor(final CryptoProvider provider) {
        this.provider = provider;
    }

    public EncryptionResult encryptWithPassword(final byte[] data, final byte[] password) throws EncryptionException {
        final EncryptionParams params = new EncryptionParams(provider.randomBytes(), provider.randomBytes());
        return new EncryptionResult(run(Cipher.ENCRYPT_MODE, data, params, password), params);
    }

    public byte[] decryptWithPassword(final byte[] data, final EncryptionParams params, final byte[] password)
            throws EncryptionException {
        return run(Cipher.DECRYPT_MODE, data, params, password);
    }

    private byte[] run(final int mode, final byte[] data, final EncryptionParams params, final byte[] password)
            throws EncryptionException {
        try {
            final char[] passwordChars = Base64.encodeToString(password, Base64.NO_WRAP).toCharArray();
            final Cipher cipher = provider.createCipher();
            cipher.init(mode, provider.deriveKey(passwordChars, params.getSalt()), new IvParameterSpec(params.getIv()));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * XORs the data with the key, repeating the key as often as needed. Applying it twice with the
     * same key gives the data back.
     */
    public static byte[] xorOtp(final byte[] data, final byte[] key) {
        final byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
