package app.crypto.asset;

import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;

/**
 * @brief Determine initialization vector to be used when unlocking an encrypted stream.
 *
 * How exactly the initialization vector is retrieved from an encrypted stream is implementation
 * dependent and may be very specific to how the stream has been encrypted.
 */
public interface IvSource {
    /**
     * @brief Prefix length for the given cipher and input data.
     *
     * @param cipher Instance of the cipher to be used.
     * @param name Name of the data.
     * @param inputStream Input stream from where to read the input data.
     *
     * @return Length of bytes prefix the actual data in the input stream.
     */
    int getHeaderLength(Cipher cipher, String name, InputStream inputStream);

    /**
     * @brief Read the initialization vector and return parameters suitable for initializing an AES cipher.
     *
     * Read the initialization vector for AES from the given input stream. Depending on the
     * implementation,
     * the initialization vector may be prefixed in front of the stream or the implementation may
     * determine the
     * initialization vector from other bytes within the input stream.
     *
     * @param cipher
     *            the cipher for which the algorithm parameters should be provided. Each instance of
     * the algorithm parameters is specific to
     *            a cipher.
     * @param name
     *            an identifier for the data from which the initial vector should be read. Implementations
     * may require that
     *            this is an asset path.
     * @param stream
     *            the stream from which the data should be read.
     * @return a AlgorithmParameters instance suitable to initialise an AES cipher.
     *
     * @throws IOException
     *             on any I/O surprises.
     */
    AlgorithmParameters readParameters(Cipher cipher, String name, InputStream stream) throws IOException;
}
