/*
 * Wraps a Typesafe Config so that string lookups follow the app's language. getString substitutes
 * the two language placeholders, and when a path holds a list instead of a string, it reads that
 * list as language and value pairs and picks one. The language comes from the application locale,
 * the language code from a string resource, and the default language from the wrapped config.
 * Every other Config method passes straight to the wrapped config. Methods that return a Config
 * return the wrapped config's result, not wrapped again, so lookups on that result get no language
 * handling.
 */
package app.base;

import app.resources.StringIds2;

import com.typesafe.config.ConfigException;

import java.time.Duration;
import java.time.Period;
import java.time.temporal.TemporalAmount;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigList;
import com.typesafe.config.ConfigMemorySize;
import com.typesafe.config.ConfigMergeable;
import com.typesafe.config.ConfigObject;
import com.typesafe.config.ConfigOrigin;
import com.typesafe.config.ConfigResolveOptions;
import com.typesafe.config.ConfigValue;

/**
 * Proxy for app configuration. This proxy substitutes language patterns in string values and
 * picks language-specific values from language/value lists. Otherwise, it acts as the wrapped
 * configuration.
 * <p/>
 * Currently expressions ${lang} and ${langCode} are handled.
 *
 */
public class LanguageAwareConfig implements Config {

    /**
     * The wrapped configuration: every Config method ends here, including the reads made by
     * findLanguageFallback and getDefaultLanguage.
     */
    public final Config delegate;

    @Override
    public Config resolve() {
        return delegate.resolve();
    }

    @Override
    public Config resolve(ConfigResolveOptions options) {
        return delegate.resolve(options);
    }

    public LanguageAwareConfig(Config delegate) {
        this.delegate = delegate;
    }

    // language handling

    /**
     * Gets the default language from the configuration.
     *
     * @return the default language
     */
    public final String getDefaultLanguage() {
        // A missing or non-string value throws a ConfigException; inside findLanguageFallback,
        // that is caught and replaced by the original WrongType.
        return delegate.getString("language.defaultLanguage");
    }

    /**
     * Gets the code associated with the current language of the application.
     * <p/>
     *
     * @return a language code
     */
    @SuppressWarnings("ResourceType")
    public final String getLanguageCode() {
        // Read from an application string resource on every call, so it follows whichever resource
        // set is active.
        final int resId = StringIds2.languageCode;
        return BaseApplication.getInstance().getString(resId);
    }

    /**
     * Gets the name of the current language of the application.
     * <p/>
     *
     * @return a language name
     */
    public final String getLanguage() {
        // Locale.getLanguage() gives the lowercase language part, for example en, and
        // findLanguageFallback compares it exactly, so list entries must use that same form.
        return BaseApplication.getInstance().getLocale().getLanguage();
    }

    /**
     * Looks up a value in a list of language and value entries: first for the current language,
     * then for the default language, otherwise the first value is used.
     *
     * @param path configuration path of the list
     * @param t    exception thrown if no value can be found
     * @return the value found for the language
     */
    public final String findLanguageFallback(String path, ConfigException.WrongType t) {
        // Example with the list [de, Hallo, en, Hello]: for language fr and default de, nothing
        // matches while pairs remain, the else branch runs at i = 4, and j = 0 yields Hallo; with
        // default it, index 1 also yields Hallo.
        List<String> languages;

        String fallbackValue = null;
        // hasFallback stops both loops once a value is chosen and decides whether the method
        // returns or throws at the end.
        boolean hasFallback = false;

        try {
            // If the path holds no string list, getStringList throws a ConfigException, which is
            // caught below.
            languages = delegate.getStringList(path);
            final String language = getLanguage();

            // check current language for value
            for (int i = 0, size = languages.size(); !hasFallback && size >= 2; i += 2) {
                // Each even index i is read as a language with its value at i + 1. With the current
                // language "en", the match at index 2 yields Hello.
                if (i < size && i + 1 < size) {
                    String configLanguage = languages.get(i);
                    String value = languages.get(i + 1);
                    if (language.equals(configLanguage)) {
                        // found current language, use its value
                        fallbackValue = value;
                        hasFallback = true;
                    }
                } else {
                    // check default language for value
                    String defaultLanguage = getDefaultLanguage();
                    // Reached only after the last pair, after nothing matched the current language.
                    for (int j = 0; !hasFallback && j < size; j += 2) {
                        // This check skips the unpaired last entry of an odd-length list, such as
                        // en in [de, Hallo, en], where the outer else branch is reached at i = 2.
                        if (j < size && j + 1 < size) {
                            String configLanguage = languages.get(j);
                            String value = languages.get(j + 1);
                            if (defaultLanguage.equals(configLanguage)) {
                                // use default value
                                fallbackValue = value;
                                hasFallback = true;
                            }
                        }
                    }
                    if (!hasFallback) {
                        // no match found, use first value
                        hasFallback = true;
                        // Index 1 is the value of the first pair, not its language.
                        fallbackValue = languages.get(1);
                    }
                }
            }
        } catch (ConfigException e) {
            // The caller's WrongType is thrown instead, so callers see the original type error
            // whether the list is unreadable or the default language setting is missing.
            throw t;
        }
        // A list with fewer than two entries never enters the loop, leaves hasFallback false, and
        // ends in the throw below.
        if (hasFallback) {
            return fallbackValue;
        }
        throw t;
    }


    /**
     * Every ${lang} becomes getLanguage() and every ${langCode} becomes getLanguageCode(); the
     * closing brace keeps ${lang} from matching inside ${langCode}, so the order of the two
     * replacements does not matter. Example: news_${lang}.xml becomes news_en.xml.
     */
    public final String substituteLanguage(String value) {
        return value.replace("${lang}", getLanguage()).replace("${langCode}", getLanguageCode());
    }

    @Override
    public Set entrySet() {
        // Entries show raw values, so a language list appears as a list and placeholders are not
        // replaced.
        return delegate.entrySet();
    }

    @Override
    public List getAnyRefList(String path) {
        return delegate.getAnyRefList(path);
    }

    @Override
    public boolean getBoolean(String path) {
        return delegate.getBoolean(path);
    }

    @Override
    public Config getConfig(String path) {
        // ConfigFlags reads booleans through this sub-config; strings read from it get neither
        // placeholder substitution nor a language fallback.
        return delegate.getConfig(path);
    }

    @Override
    public List getConfigList(String path) {
        return delegate.getConfigList(path);
    }

    @Override
    public double getDouble(String path) {
        return delegate.getDouble(path);
    }

    @Override
    public List getDoubleList(String path) {
        return delegate.getDoubleList(path);
    }

    @Override
    public int getInt(String path) {
        return delegate.getInt(path);
    }

    @Override
    public long getLong(String path) {
        return delegate.getLong(path);
    }

    @Override
    public Long getMilliseconds(String path) {
        return delegate.getMilliseconds(path);
    }

    @Override
    public Number getNumber(String path) {
        return delegate.getNumber(path);
    }

    @Override
    public String getString(String path) {
        String value;
        try {
            // A plain string is returned as it is stored. When the path holds a list, Typesafe
            // Config throws WrongType and the language list is used instead. A missing path throws
            // ConfigException.Missing, which is not caught here.
            value = delegate.getString(path);
        } catch (ConfigException.WrongType t) {
            value = findLanguageFallback(path, t);
        }
        // Substitution applies both to a direct string and to a value picked from a language list.
        return substituteLanguage(value);
    }

    @Override
    public List getStringList(String path) {
        // Values come back as stored, with no placeholder substitution, and a language list comes
        // back whole instead of resolved to one language.
        return delegate.getStringList(path);
    }

    @Override
    public boolean hasPath(String path) {
        // A path that holds a language list counts as present, and getString on it succeeds
        // through the fallback.
        return delegate.hasPath(path);
    }

    @Override
    public ConfigObject root() {
        return delegate.root();
    }

    @Override
    public Config withFallback(ConfigMergeable other) {
        return delegate.withFallback(other);
    }

    // Further Config methods, passed to the wrapped configuration unchanged.

    @Override
    public ConfigOrigin origin() {
        return delegate.origin();
    }

    @Override
    public boolean isResolved() {
        return delegate.isResolved();
    }

    @Override
    public Config resolveWith(Config source) {
        return delegate.resolveWith(source);
    }

    @Override
    public Config resolveWith(Config source, ConfigResolveOptions options) {
        return delegate.resolveWith(source, options);
    }

    @Override
    public void checkValid(Config reference, String... restrictToPaths) {
        delegate.checkValid(reference, restrictToPaths);
    }

    @Override
    public boolean hasPathOrNull(String path) {
        return delegate.hasPathOrNull(path);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean getIsNull(String path) {
        return delegate.getIsNull(path);
    }

    @Override
    public <T extends Enum<T>> T getEnum(Class<T> enumClass, String path) {
        return delegate.getEnum(enumClass, path);
    }

    @Override
    public ConfigObject getObject(String path) {
        return delegate.getObject(path);
    }

    @Override
    public Object getAnyRef(String path) {
        // A language list comes back as a List of strings, not resolved to one language.
        return delegate.getAnyRef(path);
    }

    @Override
    public ConfigValue getValue(String path) {
        // Returns the raw ConfigValue, so a string's unwrapped value still contains ${lang} and
        // ${langCode}.
        return delegate.getValue(path);
    }

    @Override
    public Long getBytes(String path) {
        return delegate.getBytes(path);
    }

    @Override
    public ConfigMemorySize getMemorySize(String path) {
        return delegate.getMemorySize(path);
    }

    @Override
    public Long getNanoseconds(String path) {
        return delegate.getNanoseconds(path);
    }

    @Override
    public long getDuration(String path, TimeUnit unit) {
        return delegate.getDuration(path, unit);
    }

    @Override
    public Duration getDuration(String path) {
        return delegate.getDuration(path);
    }

    @Override
    public Period getPeriod(String path) {
        return delegate.getPeriod(path);
    }

    @Override
    public TemporalAmount getTemporal(String path) {
        return delegate.getTemporal(path);
    }

    @Override
    public ConfigList getList(String path) {
        return delegate.getList(path);
    }

    @Override
    public List<Boolean> getBooleanList(String path) {
        return delegate.getBooleanList(path);
    }

    @Override
    public List<Number> getNumberList(String path) {
        return delegate.getNumberList(path);
    }

    @Override
    public List<Integer> getIntList(String path) {
        return delegate.getIntList(path);
    }

    @Override
    public List<Long> getLongList(String path) {
        return delegate.getLongList(path);
    }

    @Override
    public <T extends Enum<T>> List<T> getEnumList(Class<T> enumClass, String path) {
        return delegate.getEnumList(enumClass, path);
    }

    @Override
    public List<? extends ConfigObject> getObjectList(String path) {
        return delegate.getObjectList(path);
    }

    @Override
    public List<Long> getBytesList(String path) {
        return delegate.getBytesList(path);
    }

    @Override
    public List<ConfigMemorySize> getMemorySizeList(String path) {
        return delegate.getMemorySizeList(path);
    }

    @Override
    public List<Long> getMillisecondsList(String path) {
        return delegate.getMillisecondsList(path);
    }

    @Override
    public List<Long> getNanosecondsList(String path) {
        return delegate.getNanosecondsList(path);
    }

    @Override
    public List<Long> getDurationList(String path, TimeUnit unit) {
        return delegate.getDurationList(path, unit);
    }

    @Override
    public List<Duration> getDurationList(String path) {
        return delegate.getDurationList(path);
    }

    @Override
    public Config withOnlyPath(String path) {
        return delegate.withOnlyPath(path);
    }

    @Override
    public Config withoutPath(String path) {
        return delegate.withoutPath(path);
    }

    @Override
    public Config atPath(String path) {
        return delegate.atPath(path);
    }

    @Override
    public Config atKey(String key) {
        return delegate.atKey(key);
    }

    @Override
    public Config withValue(String path, ConfigValue value) {
        // Config instances are immutable, so this returns a new wrapped config while the proxy
        // keeps reading its original delegate.
        return delegate.withValue(path, value);
    }
}
