package com.albedor.android.girders.core.configuration;

/**
 * Thrown when a configuration cannot be found or loaded.
 */
public class ConfigurationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(final String message) {
        super(message);
    }
}
