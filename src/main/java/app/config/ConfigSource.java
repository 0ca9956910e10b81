package app.config;

import com.typesafe.config.Config;

/**
 * Abstraction for a source that is able to load an {@code Config} by its name.
 */
public interface ConfigSource {

    /**
     * Returns null when no configuration with this name exists; Configurations then tries the next
     * source.
     */
    Config load(String name);
}
