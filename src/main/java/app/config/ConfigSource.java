package app.config;

import configlib.AppConfig;

/**
 * Abstraction for a source that is able to load an {@code AppConfig} by its name.
 */
public interface ConfigSource {

    /**
     * Returns null when no configuration with this name exists; Configurations then tries the next
     * source.
     */
    AppConfig load(String name);
}
