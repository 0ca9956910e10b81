package com.albedor.android.girders.core.network.http;

import app.base.BaseApplication;
import app.crypto.KeyStoreProvider;
import app.network2.TlsManagerFactory;

import ch.boye.httpclientandroidlib.conn.scheme.PlainSocketFactory;
import ch.boye.httpclientandroidlib.conn.scheme.Scheme;
import ch.boye.httpclientandroidlib.conn.scheme.SchemeRegistry;
import ch.boye.httpclientandroidlib.conn.ssl.SSLSocketFactory;
import ch.boye.httpclientandroidlib.conn.ssl.TrustStrategy;
import ch.boye.httpclientandroidlib.conn.ssl.X509HostnameVerifier;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.commons.lang3.StringUtils;

/**
 * HTTP stack supporting HTTPS with optional client key store and trust store.
 *
 */
public class SslHttpStack extends BaseHttpStack {

    /**
     * Creates instance of {@link SslHttpStack} with configuration.
     * 
     * @param config configuration object
     * 
     * @throws NullPointerException if some of the required data are missing
     */
    public SslHttpStack(HttpConfiguration config) {
        this(config, null);
    }

    /**
     * Creates instance of {@link SslHttpStack} to support https connection with configuration and
     * the specified key store provider which will be used for loading the trust stores; the client
     * key store is loaded from the asset the configuration names.
     * 
     * @param config configuration object
     * @param keystoreProvider key store provider
     */
    public SslHttpStack(HttpConfiguration config, KeyStoreProvider keystoreProvider) {
        this(config, keystoreProvider, loadKeyStoreConfig(config, keystoreProvider));
    }

    public SslHttpStack(
        HttpConfiguration config,
        KeyStoreProvider keystoreProvider,
        KeyStoreConfig keystoreConfig) {
        this(
            config,
            keystoreProvider,
            keystoreConfig != null ? KeyStoreConfig.getKeyStore(keystoreConfig) : null,
            keystoreConfig != null ? KeyStoreConfig.getPassword(keystoreConfig) : null);
    }

    public SslHttpStack(
        HttpConfiguration config,
        KeyStoreProvider keystoreProvider,
        KeyStore keystore,
        String keystorePass) {
        this(config, keystore, keystorePass, loadTrustStore(config, keystoreProvider));
    }

    public SslHttpStack(
        HttpConfiguration config,
        KeyStore keystore,
        String keystorePass,
        KeyStore truststore) {

        super(config, keystore, keystorePass, truststore);
    }

    public static KeyStoreConfig loadKeyStoreConfig(HttpConfiguration config,
                                                     KeyStoreProvider keystoreProvider) {
        if (config.isEnableClientCertificate()) {
            String password = config.getDecryptedKeystorePassword();
            return new KeyStoreConfig(
                new TlsManagerFactory(BaseApplication.getInstance().getApplicationContext())
                    .loadKeyStore(config.getKeystoreType(), config.getKeystoreFilename(), password),
                password);
        } else {
            return null;
        }
    }

    public static KeyStore loadTrustStore(
        HttpConfiguration config,
        KeyStoreProvider keystoreProvider) {
        if (config.isEnableServerTrust()) {
            String trustStorePath = config.getServerCertificates();
            if (!StringUtils.isEmpty(trustStorePath)) {

                String[] keystores = splitKeyStorePaths(trustStorePath);
                return keystoreProvider.loadFromFiles(keystores);

            }
        }
        return null;
    }

    public static String[] splitKeyStorePaths(String trustStorePath) {
        String[] result;
        if (trustStorePath.contains(";")) {
            result = trustStorePath.split(";");
        } else {
            result = new String[] {trustStorePath};
        }
        return result;
    }

    @Override
    public SchemeRegistry createSchemeRegistry(
        HttpConfiguration config,
        KeyStore keyStore,
        String keystorePass,
        KeyStore truststore) {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory
            .getSocketFactory()));

        /* Register HTTPS Scheme */
        SSLSocketFactory sslSocketFactory =
            createSslSocketFactory(config, keyStore, keystorePass, truststore);
        Scheme httpsScheme = new Scheme("https", 443, sslSocketFactory);
        schemeRegistry.register(httpsScheme);
        return schemeRegistry;
    }

    public X509HostnameVerifier getHostnameVerifier(HttpConfiguration config) {
        /* Use browser compatible hostname verifier */
        return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
    }

    /**
     * Create the {@link SSLSocketFactory} without a custom {@link TrustStrategy}, so the default
     * certificate validation applies. Override this method to easily override the default trust
     * manager. This is a convenience method that invokes
     * {@link #createSslSocketFactoryWithStrategy(HttpConfiguration, KeyStore, String, KeyStore, TrustStrategy)}
     * with a <code>null</code> trust strategy.
     *
     * @param keyStore   Keystore with client certificates
     * @param truststore Keystore to with trusted certificates
     * @return SSLSocketFactory object.
     */
    public SSLSocketFactory createSslSocketFactory(
        HttpConfiguration config,
        KeyStore keyStore,
        String keystorePass,
        KeyStore truststore) {

        return createSslSocketFactoryWithStrategy(config, keyStore, keystorePass, truststore, null);
    }

    /**
     * Extracted logic to create {@link SSLSocketFactory} of this stack to simplify
     * customizing.
     * <p>
     *
     * @param keyStore the keystore with the client certificates.
     * @param keystorePass password for the keystore ( can be null )
     * @param truststore keystore to with trusted certificates.
     * @param trustStrategy the strategy to apply when validating certificates.
     * @return {@link SSLSocketFactory} object.
     */
    public SSLSocketFactory createSslSocketFactoryWithStrategy(
        HttpConfiguration config,
        KeyStore keyStore,
        String keystorePass,
        KeyStore truststore,
        TrustStrategy trustStrategy) {

        SSLSocketFactory result;
        try {

            result = new SSLSocketFactory("TLSv1.3", keyStore, keystorePass, truststore, null,
                                          trustStrategy, getHostnameVerifier(config));

        } catch (RuntimeException e) {
            // Wrap runtime exceptions as well
            throw new RuntimeException(e);
        } catch (UnrecoverableKeyException e) {
            // Re throw unexpected Checked exceptions
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            // Re throw unexpected Checked exceptions
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
            // Re throw unexpected Checked exceptions
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            // Re throw unexpected Checked exceptions
            throw new RuntimeException(e);
        }

        return result;
    }

    public static final class KeyStoreConfig {
        public final KeyStore keyStore;
        public final String password;

        public KeyStoreConfig(KeyStore keyStore, String password) {
            this.keyStore = keyStore;
            this.password = password;
        }

        public static KeyStore getKeyStore(KeyStoreConfig input) {
            return input.keyStore;
        }

        public static String getPassword(KeyStoreConfig input) {
            return input.password;
        }
    }

}
