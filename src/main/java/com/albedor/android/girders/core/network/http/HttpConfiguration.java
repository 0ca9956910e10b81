package com.albedor.android.girders.core.network.http;

import com.typesafe.config.Config;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one HTTP stack, read from a config section such as "http.private": transport
 * (charset, timeouts, connections, redirects), security (client key store, trusted server
 * certificates, basic authentication), the decorators to apply and the offline resources.
 * Every key is optional; a missing key keeps the default given here.
 */
public class HttpConfiguration {

    /**
     * Basic authentication credentials for the requests to one URL (or "ANY") and port (or "ANY").
     */
    public static final class AuthCredentials {
        private final String url;
        private final String port;
        private final String username;
        private final String password;

        public AuthCredentials(final String url, final String port, final String username, final String password) {
            this.url = url;
            this.port = port;
            this.username = username;
            this.password = password;
        }

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    private String charset = "UTF-8";
    private int connectionTimeout = 20000;
    private int socketTimeout = 20000;
    private int maxConnectionsPerRoute = 2;
    private int maxConnectionsTotal = 20;
    private boolean handleRedirections = true;
    private boolean supportEncodedStreams = false;

    private boolean enableHttpAuthentication = false;
    private List<AuthCredentials> authCredentials = new ArrayList<AuthCredentials>();

    private boolean enableClientCertificate = false;
    private String keystoreType = KeyStore.getDefaultType();
    private String keystoreFilename;
    private String keystorePassword;

    private boolean enableServerTrust = false;
    private String serverCertificates;

    private boolean cachingEnabled = false;
    private boolean jsonParsingEnabled = false;
    private boolean xmlParsingEnabled = false;
    private boolean offlineModeEnabled = false;
    private boolean assetLoadingEnabled = false;
    private boolean errorHandlingEnabled = false;

    private String manifestUri;
    private String diskCacheStorageFileDir = "offline-cache";
    private long diskCacheMaxStorageInBytes = 10L * 1024 * 1024;
    private String bundledResourcesPath = "offline-resources";
    private String localMappingFile;

    /**
     * Reads the settings of one config section. A null section gives the defaults.
     */
    public static HttpConfiguration fromConfig(final Config config) {
        final HttpConfiguration result = new HttpConfiguration();
        if (config == null) {
            return result;
        }
        result.charset = string(config, "charset", result.charset);
        result.connectionTimeout = integer(config, "connectionTimeout", result.connectionTimeout);
        result.socketTimeout = integer(config, "socketTimeout", result.socketTimeout);
        result.maxConnectionsPerRoute = integer(config, "maxConnectionsPerRoute", result.maxConnectionsPerRoute);
        result.maxConnectionsTotal = integer(config, "maxConnectionsTotal", result.maxConnectionsTotal);
        result.handleRedirections = flag(config, "handleRedirections", result.handleRedirections);
        result.supportEncodedStreams = flag(config, "supportEncodedStreams", result.supportEncodedStreams);

        result.enableHttpAuthentication = flag(config, "enableHttpAuthentication", result.enableHttpAuthentication);
        if (config.hasPath("authCredentials")) {
            for (final Config entry : config.getConfigList("authCredentials")) {
                result.authCredentials.add(new AuthCredentials(string(entry, "url", "ANY"), string(entry, "port", "ANY"),
                        string(entry, "username", null), string(entry, "password", null)));
            }
        }

        result.enableClientCertificate = flag(config, "enableClientCertificate", result.enableClientCertificate);
        result.keystoreType = string(config, "keystoreType", result.keystoreType);
        result.keystoreFilename = string(config, "keystoreFilename", result.keystoreFilename);
        result.keystorePassword = string(config, "keystorePassword", result.keystorePassword);

        result.enableServerTrust = flag(config, "enableServerTrust", result.enableServerTrust);
        result.serverCertificates = string(config, "serverCertificates", result.serverCertificates);

        result.cachingEnabled = flag(config, "cachingEnabled", result.cachingEnabled);
        result.jsonParsingEnabled = flag(config, "jsonParsingEnabled", result.jsonParsingEnabled);
        result.xmlParsingEnabled = flag(config, "xmlParsingEnabled", result.xmlParsingEnabled);
        result.offlineModeEnabled = flag(config, "offlineModeEnabled", result.offlineModeEnabled);
        result.assetLoadingEnabled = flag(config, "assetLoadingEnabled", result.assetLoadingEnabled);
        result.errorHandlingEnabled = flag(config, "errorHandlingEnabled", result.errorHandlingEnabled);

        result.manifestUri = string(config, "manifestUri", result.manifestUri);
        result.diskCacheStorageFileDir = string(config, "diskCacheStorageFileDir", result.diskCacheStorageFileDir);
        if (config.hasPath("diskCacheMaxStorageInBytes")) {
            result.diskCacheMaxStorageInBytes = config.getLong("diskCacheMaxStorageInBytes");
        }
        result.bundledResourcesPath = string(config, "bundledResourcesPath", result.bundledResourcesPath);
        result.localMappingFile = string(config, "localMappingFile", result.localMappingFile);
        return result;
    }

    private static String string(final Config config, final String key, final String fallback) {
        return config.hasPath(key) ? config.getString(key) : fallback;
    }

    private static int integer(final Config config, final String key, final int fallback) {
        return config.hasPath(key) ? config.getInt(key) : fallback;
    }

    private static boolean flag(final Config config, final String key, final boolean fallback) {
        return config.hasPath(key) ? config.getBoolean(key) : fallback;
    }

    public String getCharset() {
        return charset;
    }

    /**
     * @return the connect timeout in milliseconds
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * @return the read timeout in milliseconds
     */
    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getMaxConnectionsPerRoute() {
        return maxConnectionsPerRoute;
    }

    public int getMaxConnectionsTotal() {
        return maxConnectionsTotal;
    }

    public boolean isHandleRedirections() {
        return handleRedirections;
    }

    public boolean isSupportEncodedStreams() {
        return supportEncodedStreams;
    }

    public boolean isEnableHttpAuthentication() {
        return enableHttpAuthentication;
    }

    public List<AuthCredentials> getAuthCredentials() {
        return authCredentials;
    }

    public boolean isEnableClientCertificate() {
        return enableClientCertificate;
    }

    public String getKeystoreType() {
        return keystoreType;
    }

    /**
     * @return the asset name of the client key store
     */
    public String getKeystoreFilename() {
        return keystoreFilename;
    }

    /**
     * @return the password of the client key store, as the config gives it
     */
    public String getDecryptedKeystorePassword() {
        return keystorePassword;
    }

    public boolean isEnableServerTrust() {
        return enableServerTrust;
    }

    /**
     * @return the asset names of the trusted (pinned) server certificates, separated by ";"
     */
    public String getServerCertificates() {
        return serverCertificates;
    }

    /**
     * Turns the pinning of the configured server certificates on or off.
     */
    public void setPinningEnabled(final boolean pinningEnabled) {
        this.enableServerTrust = pinningEnabled;
    }

    public boolean isCachingEnabled() {
        return cachingEnabled;
    }

    public boolean isJsonParsingEnabled() {
        return jsonParsingEnabled;
    }

    public boolean isXmlParsingEnabled() {
        return xmlParsingEnabled;
    }

    public boolean isOfflineModeEnabled() {
        return offlineModeEnabled;
    }

    public boolean isAssetLoadingEnabled() {
        return assetLoadingEnabled;
    }

    public boolean isErrorHandlingEnabled() {
        return errorHandlingEnabled;
    }

    /**
     * @return the URL of the offline resources manifest
     */
    public String getManifestUri() {
        return manifestUri;
    }

    /**
     * @return the directory, inside the app's cache directory, of the offline resources cache
     */
    public String getDiskCacheStorageFileDir() {
        return diskCacheStorageFileDir;
    }

    public long getDiskCacheMaxStorageInBytes() {
        return diskCacheMaxStorageInBytes;
    }

    /**
     * @return the asset folder of the offline resources shipped with the app
     */
    public String getBundledResourcesPath() {
        return bundledResourcesPath;
    }

    /**
     * @return the asset file mapping resource URLs to the bundled files
     */
    public String getLocalMappingFile() {
        return localMappingFile;
    }
}
