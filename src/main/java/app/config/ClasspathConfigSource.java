package app.config;

import com.typesafe.config.ConfigFactory;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigResolveOptions;
import app.BaseApplication;

/**
 * Loads configuration files named {@code <name>.conf} from the classpath.
 */
public class ClasspathConfigSource implements ConfigSource {

    /**
     * Returns null for a missing file instead of throwing, so Configurations falls through to the
     * fallback source.
     */
    @Override
    public Config load(String name) {
        // only parse when the resource exists on the classpath
        if (BaseApplication.getInstance().getClassLoader().getResource(name + ".conf") == null) {
            return null;
        }

        Config tmp = ConfigFactory.parseResources(name + ".conf");
        return tmp != null ? tmp.resolve(ConfigResolveOptions.defaults().setAllowUnresolved(true)) : null;
    }
}
