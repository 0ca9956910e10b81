package app.crypto;

import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

/**
 * A factory for generating keypairs.
 * 
 */
public class KeyPairFactory {

    public KeyPairConfig config;

    public KeyPairFactory(KeyPairConfig config) {
        this.config = config;
    }

    /**
     * Each call makes a new generator and random source, so calls share no state.
     */
    public KeyPair generateKeyPair() throws KeyException {
        // Any failure, such as an unknown algorithm name or an unsupported key size, is rethrown
        // as KeyException with the cause kept.
        try {
            // key pair generator for the configured algorithm
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(config.getAlgorithm());

            // generate secure random
            SecureRandom random = SecureRandom.getInstance(config.getRandomAlgorithm());

            // initialize the generator and create the key pair
            keyGen.initialize(config.getKeySize(), random);
            return keyGen.generateKeyPair();
        } catch (Exception e) {
            throw new KeyException("Error generating new key pair", e);
        }
    }
}
