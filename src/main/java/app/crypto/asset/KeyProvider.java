package app.crypto.asset;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * @brief Retrieve a key for a given cipher to decrypt a resource.
 */
public interface KeyProvider {

    /**
     * @brief Return a key for a given cipher suitable for decrypting the resource with the given name.
     *
     * @param cipher
     *            The cipher to retrieve a key for.
     * @param name
     *            The name of the resource to retrieve the key for.
     * @return A suitable key for the given cipher and resource name; may be null if no key could be provided.
     */
    Key getKey(Cipher cipher, String name);
}
