package app.base;

/**
 * Checks for the boolean values of predefined flags
 * for disabling and enabling of features on
 * configuration level
 *
 */
public abstract class ConfigFlags {
    /**
     * Gets the flag value for certain feature name
     *
     * @param configPath feature on config name
     * @param flag       feature flag
     * @return boolean value for given flag
     */
    public static boolean getConfigFlag(final String configPath, final String flag) {
        // There is no default value: configPath "news" with flag "enabled" reads news.enabled.
        return BaseApplication.getInstance().getConfig().getConfig(configPath)
                .getBoolean(flag);
    }

}
