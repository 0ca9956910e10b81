/*
 * Keeps the app language in the default shared preferences and pushes it into the process and the
 * resources. setLocale writes "current_language", and optionally "user_selected_language", then
 * switches the default Locale and the resource configuration to a CH-region locale.
 * getSavedLanguage reads back the user's choice first and the current language second.
 * applyPreferredLocale picks either the system's first language or a fallback and stores it
 * through setLocale, so it must run before getSavedLanguage can succeed.
 */
package app.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.Locale;

import app.base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * Stores and applies the language used by the app.
 */
public abstract class LocaleHelper {

    public static final Locale LOCALE_EN = new Locale("en");
    public static final Locale LOCALE_DE = new Locale("de");
    public static final Locale LOCALE_IT = new Locale("it");
    public static final Locale LOCALE_FR = new Locale("fr");

    /**
     * The device locale as it was before setLocale first replaced the process default.
     */
    public static final Locale defaultLocale = Locale.getDefault();

    /**
     * With retainLocale false nothing is stored and only the live locale changes. commit writes
     * synchronously, before the locale is applied.
     */
    public static Context setLocale(final ContextWrapper context, final String languageCode, final boolean changeUserSelected,
                    final boolean retainLocale) {

        if (retainLocale) {

            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            editor.putString("current_language", languageCode);
            if (changeUserSelected) {
                editor.putString("user_selected_language", languageCode);
            }
            editor.commit();
        }

        // The language code is always paired with region CH, so "fr" gives fr_CH.
        final Locale newLocale = new Locale(languageCode, "CH");

        // Changes the JVM-wide default, which affects every later locale-dependent call in the
        // process, such as toLowerCase() without arguments.
        Locale.setDefault(newLocale);

        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Configuration conf = res.getConfiguration();

        conf.setLocale(newLocale);

        // The passed context's resources are updated in place, and the returned context is built
        // from the same configuration.
        res.updateConfiguration(conf, dm);

        return context.createConfigurationContext(conf);
    }

    public static String getSavedLanguage(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A stored user choice wins over current_language, so user "fr" with current "de" returns
        // "fr".
        final String userSelectedLanguage = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("user_selected_language", "");

        if (StringUtils.isNotBlank(userSelectedLanguage)) {
            return userSelectedLanguage;
        }

        final String currentLanguage = prefs.getString("current_language", "");
        if (StringUtils.isNotBlank(currentLanguage)) {
            return currentLanguage;
        } else {
            // Reached when neither key holds a non-blank value, that is, when setLocale has never
            // run with retainLocale true.
            throw new IllegalStateException("Invalid state of the LocaleHelper. " +
                            "Please make sure LocaleHelper.onApplicationAttach is called.");
        }
    }

    public static void applyPreferredLocale(final BaseApplication baseApplication, final Configuration configuration,
                    final String defaultLanguage, final List<String> appLanguages) {
        final LocaleList localeListFromConfig = configuration.getLocales();

        final Locale systemPrefferedLanguage;
        // Only the first system locale is checked. With the system list [it, en] and appLanguages
        // [en, de], "it" is not supported, so defaultLanguage is used even though en is. A null or
        // empty appLanguages also leads to defaultLanguage.
        if (appLanguages != null && appLanguages.size() != 0 && appLanguages.contains(localeListFromConfig.get(0).getLanguage())) {
            systemPrefferedLanguage = localeListFromConfig.get(0);
        } else {
            systemPrefferedLanguage = null;
        }
        final String preferredLanguage = systemPrefferedLanguage != null ? systemPrefferedLanguage.getLanguage() : null;
        if (preferredLanguage != null) {
            // changeUserSelected is false, so an explicit user choice stays in the preferences and
            // keeps priority in getSavedLanguage.
            setLocale(baseApplication, preferredLanguage, false, true);
        } else {
            setLocale(baseApplication, defaultLanguage, false, true);
        }
    }
}
