package app.crypto;

import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * KeyStore Builder to build keystores from a private key and X509 certs
 * 
 */
public class KeyStoreBuilder {
    public final String keyStoreType;

    public KeyStoreBuilder(String keyStoreType) {
        // Null, empty or blank types are rejected here, so createKeyStore never looks up an empty
        // type name.
        Preconditions.checkArgument(!StringUtils.isBlank(keyStoreType), "No keystore type specified");
        this.keyStoreType = keyStoreType;
    }

    public static Certificate parseCertificate(InputStream certInputStream)
            throws CertificateException {
        try {
            // Reads one certificate from the stream; any failure is reported as
            // CertificateException.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            return certFactory.generateCertificate(certInputStream);
        } catch (Exception e) {
            throw new CertificateException("Error reading certificate", e);
        }
    }

    /**
     * Creates a new keystore
     * 
     * @param keyPass
     *            password of the keystore and the key entry
     * @param keyAlias
     *            alias
     * @param privateKey
     *            private key
     * @param certChain
     *            cert chain. First Certificate in the array must match the private key
     */
    public KeyStore createKeyStore(String keyPass, String keyAlias, PrivateKey privateKey,
        Certificate[] certChain) throws KeyStoreException {
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // A null keyPass fails here and is reported as KeyStoreException like any other error.
            char[] keypass = keyPass.toCharArray();
            // Loading from a null stream makes a new empty keystore; it must be loaded before
            // setEntry, or setEntry throws.
            keyStore.load(null, keypass);
            // The same password protects both the store and this entry.
            keyStore.setEntry(keyAlias, new KeyStore.PrivateKeyEntry(privateKey, certChain),
                new KeyStore.PasswordProtection(keypass));
            return keyStore;
        } catch (Exception e) {
            throw new KeyStoreException("Error generating keystore", e);
        }
    }
}
