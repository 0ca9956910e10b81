package app.crypto;

import java.security.KeyStore;

/**
 * Abstraction over key store creation and loading.
 * 
 */
public interface KeyStoreProvider {
    /**
     * Takes several file paths and returns one KeyStore built from them.
     */
    KeyStore loadFromFiles(String[] keyStoreFiles);

    KeyStore createEmpty(String keyStoreType, String keyPass, String keyAlias);
}
