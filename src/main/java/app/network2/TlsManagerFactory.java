/*
 * Builds the TLS trust managers and key managers used to set up an SSLContext, reading certificate
 * and keystore files from the application's assets through the held context. Trust managers come
 * from the ";"-separated certificate names in the configuration, which are loaded into an
 * in-memory keystore. Key managers come either from a keystore and password passed in by the
 * caller or from a keystore asset named in the configuration. Each creator returns null when its
 * feature is off, and SSLContext.init treats a null array as the platform default. Loading
 * failures go to report, which passes them to the error handler only when the application context
 * is an Activity.
 */
package app.network2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.httpclient.FileStorageException;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.base.BaseApplication;
import app.errors.ErrorHandler;

import org.apache.commons.lang3.StringUtils;

public final class TlsManagerFactory {

    /**
     * Wraps the context passed to the constructor; openAsset reads assets through its context
     * field.
     */
    public final ContextHolder assetSource;


    public TlsManagerFactory(Context context) {
        assetSource = new ContextHolder(context);
    }


    /**
     * Creates trust managers that trust the asset certificates named in the configuration (several
     * names separated by ";"), if server trust is enabled and at least one name is set. Otherwise
     * <code>null</code> is returned.
     *
     * @param configuration configuration naming the trusted certificates.
     *
     * @return the trust managers, or <code>null</code>.
     */

    public final TrustManager[] createTrustManagers(HttpConfiguration configuration)
            throws KeyStoreException, NoSuchAlgorithmException {
        final boolean isServerTrustEnabled = configuration.isEnableServerTrust();

        // Both conditions are required: trust enabled with no names, or names present with trust
        // disabled, both end in a null return.
        if (isServerTrustEnabled && !TextUtils.isEmpty(configuration.getServerCertificates())) {
            final String certificatesString = configuration.getServerCertificates();
            final String[] serverCertificates;

            // check if we have more than one certificate specified
            if (certificatesString.contains(";")) {
                // For example, "a.crt;b.crt" yields the names "a.crt" and "b.crt", while a string
                // without ";" becomes a one-element array.
                serverCertificates = certificatesString.split(";");
            } else {
                serverCertificates = new String[]{certificatesString};
            }

            // A certificate that fails to load is reported and left out of the map, so the trust
            // store can hold fewer entries than there are names, or none at all.
            final Map<String, Certificate> certificateMap = loadCertificates(serverCertificates);
            final Certificate[] certificates = certificateMap.values().toArray(
                    new Certificate[certificateMap.size()]);
            // Stays null when keystore creation fails; that failure is reported, not thrown.
            KeyStore trustStore = null;
            try {
                trustStore = createKeystore(certificates, KeyStore.getDefaultType());
            } catch (KeyStoreException e) {
                report(new RuntimeException(e));
            }
            // a null trust store makes the factory use the default trust store
            final TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init(trustStore);

            return factory.getTrustManagers();
        }

        return null;
    }



    /**
     * Maps each asset name to its parsed X.509 certificate. A name that appears twice overwrites
     * its earlier entry, so it is counted once. A failure while reading or parsing a certificate
     * is reported, that name is skipped, and the loop continues.
     */
    public final HashMap<String, Certificate> loadCertificates(final String[] certs) {
        final HashMap<String, Certificate> certificateMap = new HashMap<>(
                certs.length);

        for (final String cert : certs) {
            // The try-with-resources block closes the asset stream whether parsing succeeds or
            // fails.
            try (final InputStream inputStream = openAsset(cert)) {
                final CertificateFactory factory = CertificateFactory
                        .getInstance("X.509");
                final Certificate certificate = factory
                        .generateCertificate(inputStream);
                certificateMap.put(cert, certificate);
            } catch (IOException e) {
                report(new RuntimeException(e));
            } catch (CertificateException e) {
                report(new RuntimeException(e));
            }
        }

        return certificateMap;
    }


    /**
     * Builds an in-memory trust keystore. load(null, null) initialises an empty store, and that
     * must happen before setEntry can be called. Entries are unprotected trusted-certificate
     * entries.
     */
    private KeyStore createKeystore(Certificate[] certs, String keystoreType) throws KeyStoreException {
        if (TextUtils.isEmpty(keystoreType)) {
            // A null or empty type is rejected before KeyStore.getInstance is reached.
            throw new NullPointerException("No keystore type specified");
        }

        KeyStore keystore = null;
        try {
            keystore = KeyStore.getInstance(keystoreType);
            keystore.load(null, null);
            for (int i = 0, length = certs.length; i < length; i++) {
                final Certificate cert = certs[i];
                // Each certificate gets its array index as its alias ("0", "1", ...), so aliases
                // are unique and no entry replaces another.
                keystore.setEntry(String.valueOf(i),
                        new KeyStore.TrustedCertificateEntry(cert),
                        null);
            }
        } catch (NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new KeyStoreException("Error generating keystore", e);
        }

        return keystore;
    }


    /**
     * Returns null unless client certificates are enabled. A keystore supplied by the caller is
     * used as given. The keystore asset named in the configuration is loaded only when both the
     * keystore and password arguments are null and a non-blank filename is configured.
     */
    public final KeyManager[] createKeyManagers(HttpConfiguration configuration, KeyStore keyStore, String keyStorePassword)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyManager[] result = null;

        if (configuration.isEnableClientCertificate()) {
            KeyStore ks = keyStore;
            String password = keyStorePassword;

            // If either argument was supplied, the arguments are kept as given and the configured
            // keystore is not consulted.
            if (keyStore == null && keyStorePassword == null) {
                if (StringUtils.isNotBlank(configuration.getKeystoreFilename())) {
                    ks = loadKeyStore(configuration.getKeystoreType(),
                            configuration.getKeystoreFilename(), configuration.getDecryptedKeystorePassword());
                    password = configuration.getDecryptedKeystorePassword();
                }
            }
            // ks is still null when nothing was supplied and no filename is configured, so result
            // stays null.
            if (ks != null) {
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
                // The password that unlocked the store is also used to recover the private keys.
                keyManagerFactory.init(ks, password.toCharArray());
                result = keyManagerFactory.getKeyManagers();
            }
        }

        return result;
    }

    /**
     * Loads <code>KeyStore</code> based on the supplied parameters.
     *
     * @param storeType   the instance type of the key store.
     * @param keystoreLoc the asset location of the key store.
     * @param password    the password protecting the key store.
     * @return the key store, or <code>null</code> if no location is given.
     */
    public final KeyStore loadKeyStore(String storeType, String keystoreLoc,
                                  String password) {
        if (TextUtils.isEmpty(keystoreLoc)) {
            return null;
        }

        final KeyStore ks;
        // Keystore errors and I/O errors, including errors while closing the asset stream, are
        // each reported and then rethrown unchecked, so callers of this method see no checked
        // exception.
        try (InputStream in = openAsset(keystoreLoc)) {
            ks = createKeystore(in, storeType, password);
        } catch (KeyStoreException e) {
            report(new RuntimeException("Error loading keystore", e));
            throw new RuntimeException(
                    "Error loading keystore", e);
        } catch (IOException e) {
            report(new RuntimeException("Error loading keystore", e));
            throw new RuntimeException("Error loading keystore", e);
        }

        return ks;
    }

    /**
     * Loads a keystore of the given type from the stream, unlocked with the password. Load
     * failures are wrapped as KeyStoreException so that loadKeyStore can handle them in a single
     * branch.
     */
    private KeyStore createKeystore(InputStream in, String keystoreType,
                                    String password) throws KeyStoreException {
        if (TextUtils.isEmpty(keystoreType)) {
            throw new NullPointerException("No keystore type specified");
        }

        KeyStore keystore = null;
        try {
            keystore = KeyStore.getInstance(keystoreType);
            keystore.load(in, password.toCharArray());
        } catch (CertificateException | NoSuchAlgorithmException
                | IOException e) {
            throw new KeyStoreException("Error generating keystore", e);
        }

        return keystore;
    }

    /**
     * Opens a named asset through the held context and turns an IOException into a
     * FileStorageException.
     */
    private InputStream openAsset(String name) throws FileStorageException {
        try {
            return assetSource.context.getAssets().open(name);
        } catch (IOException e) {
            throw new FileStorageException(e);
        }
    }


    /**
     * Reports only where the context is an Activity, which the error handler needs.
     */
    private static void report(final RuntimeException e) {
        final Context context = BaseApplication.getInstance().getApplicationContext();
        if (context instanceof Activity) {
            // The message is empty; the wrapped exception carries the detail.
            ErrorHandler.handleRuntimeException((Activity) context, e, "");
        }
    }
}
