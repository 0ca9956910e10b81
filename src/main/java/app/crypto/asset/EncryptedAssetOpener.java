/*
 * Opens a named resource from another stream source and returns a stream that decrypts it as it is
 * read. Each call makes a new Cipher from the configured transformation. It asks the IvSource for
 * parameters, then the KeyProvider for a key, and initialises the cipher for decryption. Last, it
 * wraps the raw stream in a CipherInputStream. The IvSource must read before the cipher sees the
 * stream, because it may use up a leading IV or scan to the end and reset. The header length then
 * decides whether trailing bytes are held back.
 */
package app.crypto.asset;

import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;

import app.config.StreamSource;

/**
 * @brief Open an arbitrary encrypted stream supported by Android Cipher implementations.
 */
public final class EncryptedAssetOpener implements StreamSource {
    /**
     * @brief Encapsulate data to initialize an in-stream cipher.
     */
    public static final class CipherConfig {
        /**
         * Stream source that supplies the raw ciphertext for each resource name.
         */
        public final StreamSource source;
        /**
         * Full "cipher/mode/padding" string, passed to Cipher.getInstance on every open.
         */
        public final String transformation;
        public final KeyProvider keyProvider;
        public final IvSource ivSource;

        public CipherConfig(StreamSource source, String transformation, KeyProvider keyProvider, IvSource ivSource) {
            this.source = source;
            this.transformation = transformation;
            this.keyProvider = keyProvider;
            this.ivSource = ivSource;
        }

        /**
         * Joins the three parts into a transformation, e.g. "AES", "CBC", "PKCS7Padding" gives
         * "AES/CBC/PKCS7Padding". It asks for a Cipher once so that an unknown transformation
         * fails when the config is built rather than on the first open. The probe cipher is thrown
         * away.
         */
        public static CipherConfig create(
            StreamSource source,
            String cipher,
            String mode,
            String padding,
            KeyProvider keyProvider,
            IvSource ivProvider) {
            final String transformation = cipher + "/" + mode + "/" + padding;
            try {
                Cipher.getInstance(transformation);
            }
            catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new RuntimeException(String.format("Unknown transformation %s", transformation), e);
            }

            return new CipherConfig(source, transformation, keyProvider, ivProvider);
        }

        public static CipherConfig createAesCbc(StreamSource source, KeyProvider keyProvider) {
            // CbcIvSource(true) takes the IV from the first block of the stream and reports a
            // header length of 0, so no trailing bytes are stripped.
            return create(source, "AES", "CBC", "PKCS7Padding", keyProvider, new CbcIvSource(true));
        }
    }

    public final CipherConfig config;

    public EncryptedAssetOpener(CipherConfig config) {
        this.config = config;
    }

    @Override
    public InputStream openStream(String resourceName) throws IOException {
        // A null stream from the source is passed back as null before any cipher is created.
        InputStream inputStream = config.source.openStream(resourceName);
        if (inputStream == null) {
            return null;
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(config.transformation);
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(String.format("Cipher %s not found", config.transformation), e);
        }

        try {
            // In prefixed mode this consumes the IV bytes, so the cipher only sees the data after
            // them.
            AlgorithmParameters algorithmParameters = config.ivSource.readParameters(cipher, resourceName, inputStream);
            if (algorithmParameters == null) {
                throw new RuntimeException("AlgorithmParameters are null");
            }

            Key key = config.keyProvider.getKey(cipher, resourceName);
            if (key == null) {
                throw new RuntimeException("Key is null");
            }

            try {
                cipher.init(Cipher.DECRYPT_MODE, key, algorithmParameters);
            }
            catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                throw new RuntimeException("Unable to init cipher", e);
            }
        }
        catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure while getting parameters, key or init, including the null
            // checks, closes the source stream before the same exception is rethrown.
            inputStream.close();
            throw e;
        }

        int headerLength = config.ivSource.getHeaderLength(cipher, resourceName, inputStream);
        // For example, CbcIvSource(false) with AES reports 16, so the last 16-byte block, the IV,
        // is kept out of the ciphertext fed to the cipher.
        if (headerLength > 0) {
            // Wrap the input in a lookahead stream that holds back the trailing
            // headerLength bytes from the cipher.
            return new CipherInputStream(new LookaheadInputStream(inputStream, headerLength, 4096), cipher);
        }
        // Closing the returned CipherInputStream also closes the source stream.
        return new CipherInputStream(inputStream, cipher);
    }
}
