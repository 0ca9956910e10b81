package com.albedor.android.girders.core.configuration;

/**
 * The mode the application runs in. Its key names the configuration section whose values override
 * the top-level ones.
 */
public enum ConfigurationMode {
    PRODUCTION("production");

    private final String key;

    ConfigurationMode(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
