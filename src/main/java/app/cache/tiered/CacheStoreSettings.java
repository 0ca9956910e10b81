package app.cache.tiered;

import time.DefaultTimeSource;

/**
 * Where the offline resources shipped with the app are: the asset folder, the base URL their
 * URLs start with, and the asset file mapping URLs to files.
 */
public class CacheStoreSettings {

    private final String localResourcesPath;
    private final String apiBaseUrl;
    private final String mappingsFile;
    private final DefaultTimeSource timeSource;

    public CacheStoreSettings(final String localResourcesPath, final String apiBaseUrl, final String mappingsFile,
            final DefaultTimeSource timeSource) {
        this.localResourcesPath = localResourcesPath;
        this.apiBaseUrl = apiBaseUrl;
        this.mappingsFile = mappingsFile;
        this.timeSource = timeSource;
    }

    public String getLocalResourcesPath() {
        return localResourcesPath;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getMappingsFile() {
        return mappingsFile;
    }

    public DefaultTimeSource getTimeSource() {
        return timeSource;
    }
}
