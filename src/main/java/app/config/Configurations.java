package app.config;

import com.google.common.collect.Lists;
import com.albedor.android.girders.core.configuration.ConfigurationException;
import com.albedor.android.girders.core.configuration.ConfigurationMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import com.typesafe.config.Config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class allows to load configuration files from several sources, in this order:
 * <ol>
 * <li>from the override source, if one is set</li>
 * <li>from the classpath</li>
 * <li>from a fallback source ({@link #setFallbackSource(ConfigSource)})</li>
 * </ol>
 */
public abstract class Configurations {

    public static final Logger logger = LoggerFactory.getLogger(Configurations.class);

    /**
     * Internal cache to store previously loaded and processed configurations (key: name, value: the fully parsed file).
     */
    public static Map cache = new HashMap<>();

    /**
     * The source for configuration files on the classpath.
     */
    public static ClasspathConfigSource defaultSource = new ClasspathConfigSource();

    /**
     * The source for fallback configuration files. This source is only used if the other sources were not able to find
     * the resource.
     */
    public static ConfigSource fallbackSource;

    /**
     * The source consulted before the default source.
     */
    public static ConfigSource overrideSource = null;

    /**
     * Always production, so applyModeOverride always looks up the production key.
     */
    public static ConfigurationMode currentMode() {
        return ConfigurationMode.PRODUCTION;
    }

    public static synchronized Config getApplicationConfig() {
        return loadConfig("application");
    }

    /**
     * Loads the requested configuration file.
     *
     * @param name the name of the configuration (without .conf and without paths)
     * @return the loaded and fully resolved configuration
     */
    public static synchronized Config loadConfig(String name) {
        Config cfg;
        // A name is cached only after all its modules load, so module lists must not form a cycle,
        // or loading recurses without end.
        if (!cache.containsKey(name)) {
            cfg = findConfig(name);
            if (cfg == null) {
                throw new ConfigurationException(
                        "Configuration file '" + name + "' not found in classpath or the res/raw folder");
            }
            // The mode section overrides top-level values. It is applied before modules are
            // merged, so the main file, mode section included, outranks every module.
            cfg = applyModeOverride(cfg);
            List<String> moduleNames = cfg.hasPath("modules") ? cfg.getStringList("modules") : null;
            // The list is reversed and loadModules lets earlier entries win, so later listed
            // modules override earlier ones: modules [a, b] merge as b over a.
            Config modulesConfig =
                    moduleNames == null || moduleNames.isEmpty() ? null : loadModules(Lists.reverse(moduleNames));
            if (modulesConfig != null) {
                cfg = cfg.withFallback(modulesConfig);
            }

            // Resolved after merging, so references can point at values from modules.
            cfg = cfg.resolve();
            cache.put(name, cfg);
        }

        // Every caller gets the same cached instance.
        return (Config) cache.get(name);
    }

    /**
     * Folds with withFallback, so the first entry has the highest precedence. Returns null for a
     * null or empty list.
     */
    public static Config loadModules(List<String> modules) {
        Config cfg = null;
        if (modules != null && modules.size() > 0) {
            for (String module : modules) {
                Config tmp = loadConfig(module);
                cfg = cfg == null ? tmp : cfg.withFallback(tmp);
            }
        }
        return cfg;
    }

    /**
     * Looks for the configuration in the override, default and fallback sources.
     *
     * @param name the name of the configuration (without .conf and without paths)
     * @return the config requested or null
     */
    public static Config findConfig(String name) {
        // The first source returning a non-null config wins; null sources are skipped.
        Config result = tryLoad(overrideSource, name);
        if (result == null) {
            result = tryLoad(defaultSource, name);
        }
        if (result == null) {
            result = tryLoad(fallbackSource, name);
        }
        return result;
    }

    /**
     * Tries to load the config using the specified source if the source is not null, swallowing possible runtime
     * exceptions. Returns either the config object loaded or null if the source is null or the load failed.
     *
     * @param source the source to load.
     * @param name   the configuration model to be loaded.
     * @return the config loaded
     */
    public static Config tryLoad(ConfigSource source, String name) {
        try {
            if (source == null) {
                return null;
            }
            Config config = source.load(name);
            if (config != null) {
                return config;
            }
        } catch (RuntimeException exception) {
            // a failing source counts as not found
        }
        return null;
    }

    /**
     * Returns the config unchanged when the mode key is empty or has no section.
     */
    public static Config applyModeOverride(Config config) {
        final String modeKey = currentMode().getKey();
        if (!StringUtils.isEmpty(modeKey)) {
            if (config.hasPath(modeKey)) {
                return config.getConfig(modeKey).withFallback(config);
            }
        }
        return config;
    }

    /**
     * Sets the {@link ConfigSource} that will be used as a fallback, in case a file is not found in the other
     * sources.
     *
     * @param fallbackSource the {@link ConfigSource} to be used as a fallback
     */
    public static void setFallbackSource(ConfigSource fallbackSource) {
        Configurations.fallbackSource = fallbackSource;
    }
}
