package app.crypto.asset;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * @brief Implementation for reading initialization vector in CBC mode.
 *
 * The initialization vector is either a prefix of the input stream or its last block.
 */
public final class CbcIvSource implements IvSource {
    /**
     * True: the IV is the first block and is consumed from the stream. False: the IV is the last
     * block, and the stream must be markable.
     */
    public final boolean ivPrefixed;

    /**
     * @param ivPrefixed true iff the IV is used as a prefix in ciphertext.
     */
    public CbcIvSource(boolean ivPrefixed) {
        this.ivPrefixed = ivPrefixed;
    }

    @Override
    public AlgorithmParameters readParameters(final Cipher cipher, final String name, final InputStream stream)
        throws IOException {
        checkAesCbc(cipher);

        AlgorithmParameters params = null;
        // Uses fresh parameters of the cipher's own parameter algorithm when it has any. Otherwise
        // fresh AES parameters hold the IV.
        if (cipher.getParameters() == null) {
            try {
                params = AlgorithmParameters.getInstance("AES");
            } catch (final NoSuchAlgorithmException e) {
                throw new RuntimeException(String.format("AES algorithm not found in provider %s", cipher.getProvider()));
            }
        }
        else {
            try {
                params = AlgorithmParameters.getInstance(cipher.getParameters().getAlgorithm(), cipher.getProvider());
            } catch (final NoSuchAlgorithmException e) {
                throw new RuntimeException(String.format("%s algorithm not found in provider %s",
                    cipher.getParameters().getAlgorithm(), cipher.getProvider()));
            }
        }

        // The IV is one cipher block, 16 bytes for AES.
        final int ivLength = cipher.getBlockSize();
        final byte[] iv = new byte[ivLength];

        if (ivPrefixed) {
            final InputStream bufferedStream = new BufferedInputStream(stream, ivLength);
            // This reads the IV bytes from the caller's stream, so the cipher then starts at the
            // data after them. A short read means the IV is missing.
            if (bufferedStream.read(iv) < ivLength) {
                throw new RuntimeException(
                    String.format((Locale) null, "Unable to read at least %d bytes from input stream", ivLength));
            }
        }
        else {
            // The whole stream is read to find its last block and then rewound, so mark/reset is
            // required.
            if (!stream.markSupported()) {
                throw new RuntimeException("Stream is not markable");
            }

            // Integer.MAX_VALUE keeps the mark valid however long the stream is.
            stream.mark(Integer.MAX_VALUE);
            try {
                // The ring buffer keeps the last ivLength bytes of the stream.
                final ByteRingBuffer ringBuffer = new ByteRingBuffer(ivLength);
                final byte[] tmpArray = new byte[4096];
                try {
                    int count;
                    while ((count = stream.read(tmpArray)) > -1) {
                        ringBuffer.write(tmpArray, 0, count);
                    }

                    // Use the last ivLength bytes as initial vector.
                    ringBuffer.drainTo(iv);
                }
                finally {
                    // Ensure the copy buffer doesn't leak.
                    ringBuffer.fill((byte) 0);
                }
            }
            finally {
                // Decryption restarts from the first byte. getHeaderLength then withholds the
                // trailing IV block.
                stream.reset();
            }
        }

        try {
            params.init(new IvParameterSpec(iv));
        }
        catch (final InvalidParameterSpecException e) {
            throw new RuntimeException("Invalid parameters", e);
        }
        finally {
            // IvParameterSpec copies the array, so wiping iv does not affect params.
            Arrays.fill(iv, (byte) 0);
        }

        return params;
    }

    @Override
    public int getHeaderLength(final Cipher cipher, final String name, final InputStream inputStream) {
        checkAesCbc(cipher);

        if (ivPrefixed) {
            // A prefixed IV was already consumed in readParameters, so nothing trails. Otherwise
            // the final block is the IV and must not be decrypted.
            return 0;
        }

        return cipher.getBlockSize();
    }

    public final void checkAesCbc(final Cipher cipher) {
        // Only the name prefix is checked; it matches "AES/CBC/PKCS7Padding", for example.
        if (!cipher.getAlgorithm().startsWith("AES/CBC")) {
            throw new RuntimeException("AES/CBC not supported");
        }
    }

}
