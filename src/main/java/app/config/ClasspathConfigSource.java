package app.config;

import com.typesafe.config.ConfigFactory;

import configlib.AppConfig;
import configlib.ConfigContext;

/**
 * Loads configuration files named {@code <name>.conf} from the classpath.
 */
public class ClasspathConfigSource implements ConfigSource {

    /**
     * Returns null for a missing file instead of throwing, so Configurations falls through to the
     * fallback source.
     */
    @Override
    public AppConfig load(String name) {
        // only parse when the resource exists on the classpath
        if (ConfigContext.getInstance().getClassLoader().getResource(name + ".conf") == null) {
            return null;
        }

        AppConfig tmp = ConfigFactory.d(name + ".conf");
        return tmp != null ? tmp.resolve() : null;
    }
}
