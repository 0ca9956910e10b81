package app.crypto;

/**
 * The settings of a key pair to generate: key algorithm, random source algorithm and key size.
 */
public class KeyPairConfig {

    private final String algorithm;
    private final String randomAlgorithm;
    private final int keySize;

    public KeyPairConfig(final String algorithm, final String randomAlgorithm, final int keySize) {
        this.algorithm = algorithm;
        this.randomAlgorithm = randomAlgorithm;
        this.keySize = keySize;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getRandomAlgorithm() {
        return randomAlgorithm;
    }

    public int getKeySize() {
        return keySize;
    }
}
