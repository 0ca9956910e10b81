/*
 * Builds the settings screen from a preference resource, then uses app configuration, stored flags
 * and runtime checks to decide which of four entries stay: demo mode, fingerprint login, language
 * and notifications. Entries that fail their check are removed, though the demo entry can also
 * just be hidden. Kept entries send changes to onPreferenceChange on the fragment itself. That
 * method lets the fingerprint and demo toggles be stored but never stores a language pick; a
 * different language goes to confirmLanguageChange instead, which saves the locale and relaunches
 * the app only after the user confirms.
 */
package com.albedor.android.mbanking.feature.settings

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.base.BaseApplication
import app.base.PreferenceAccessor
import app.common.CardConfig
import app.common.LocaleHelper
import app.common.SessionDataAccessor
import app.common2.AlertDialogs
import app.resources.StringIds
import app.resources.StringIds2
import app.resources.StyleIds
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.NotificationsActivity
import permissions.NotificationPermissions
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(StyleIds.styleId, rootKey)
        // The !! makes a missing app config throw before any entry is adjusted.
        val config = BaseApplication.getInstance().getConfig()!!

        // The result is force-unwrapped on the next line, so the resource must contain
        // DEMO_MODE_ENABLED. Visibility and presence are separate switches:
        // shouldShowPermanentDemoMode only hides the entry, while enableDemoMode false removes it.
        val demoModeEnabled = findPreference<Preference>("DEMO_MODE_ENABLED")
        demoModeEnabled!!.isVisible = config.getBoolean("shouldShowPermanentDemoMode")

        if (config.getBoolean("enableDemoMode")) {
            // The listener is attached only when the entry stays, and onPreferenceChange accepts
            // its toggle without further checks.
            demoModeEnabled.onPreferenceChangeListener = this
        } else {
            val preference = findPreference<Preference>("DEMO_MODE_ENABLED")
            if (preference != null) {
                preferenceScreen.removePreference(preference)
            }
        }

        // Needs both the stored enableTouchId flag and fingerprint availability. Because &&
        // short-circuits, the force-unwrapped fingerprint service is read only when the flag is
        // true.
        if ((PreferenceAccessor.getPreferenceBoolean("enableTouchId") &&
                        BaseApplication.getInstance().getFingerprintService()!!.isFingerprintAvailable())
        ) {
            val touchIdEnabled = findPreference<CheckBoxPreference>("TOUCH_ID_ENABLED")
            // The checked state comes from default shared preferences and defaults to true when
            // the key was never written.
            touchIdEnabled?.isChecked = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("TOUCH_ID_ENABLED", true)
            touchIdEnabled?.onPreferenceChangeListener = this
        } else {
            val preference = findPreference<Preference>("TOUCH_ID_ENABLED")
            if (preference != null) {
                preferenceScreen.removePreference(preference)
            }
        }

        // The language sub-config decides whether the user may pick a language by hand.
        val languages = config.getConfig("language")

        if (languages.getBoolean("manualLanguageSelection")) {
            val languagesPreference = findPreference<ListPreference>("LANGUAGE_LIST_OPTIONS")
            if (languagesPreference != null) {
                // Summary, entries and entry values are filled from the supported languages before
                // the listener is attached.
                updatePreferenceLabels(languagesPreference)
            }

            languagesPreference?.onPreferenceChangeListener = this
        } else {
            val languagesPreference = findPreference<Preference>("LANGUAGE_LIST_OPTIONS")
            if (languagesPreference != null) {
                preferenceScreen.removePreference(languagesPreference)
            }
        }

        val pushManager = BaseApplication.getInstance().getPushManager()
        // The entry stays only if the session's general permissions and the push manager together
        // allow notifications; otherwise it is removed.
        if (NotificationPermissions.canShowNotifications(SessionDataAccessor.getGeneralPermissions(), pushManager)) {
            val notificationsPreference = findPreference<Preference>("NOTIFICATIONS")
            // The card config is read before the null check, so it is consulted even when the
            // entry is absent.
            if (CardConfig.getConfigNode("notifications").getBoolean("showArrowInSettings") && notificationsPreference != null) {
                notificationsPreference.layoutResource = StringIds.notificationsArrowLayout
            }

            if (notificationsPreference != null) {
                // Returning true marks the click as handled after NotificationsActivity is
                // started.
                notificationsPreference.setOnPreferenceClickListener {
                    startActivity(Intent(activity, NotificationsActivity::class.java))
                    true
                }
            }
        } else {
            val preference = findPreference<Preference>("NOTIFICATIONS")
            if (preference != null) {
                preferenceScreen.removePreference(preference)
            }
        }
    }

    /**
     * The return value decides whether the new value is persisted. It is true for the fingerprint
     * and demo toggles, and false for every language pick, whether changed or not, and for any
     * other key.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        if ("LANGUAGE_LIST_OPTIONS" == (preference.key)) {
            val newLanguage = newValue.toString()

            val lastLanguage = LocaleHelper.getSavedLanguage(activity)

            if (lastLanguage != newLanguage) {
                // Returning false keeps the old language selected; the switch happens only through
                // the confirmation dialog.
                confirmLanguageChange(newValue.toString())
                return false
            }
        }
        if ("TOUCH_ID_ENABLED" == preference.key) {
            // Any change of the toggle, on or off, clears the existing fingerprint setup before
            // the new value is stored.
            BaseApplication.getInstance().getFingerprintService()!!.clearFingerprintSetup()
            return true
        }

        if ("DEMO_MODE_ENABLED" == preference.key) {
            return true
        }

        return false
    }

    /**
     * Example: saved "de", picked "en". The dialog texts are read under "en", the locale goes back
     * to "de", and the dialog shows the "en" texts. Only Yes saves "en" and relaunches.
     */
    fun confirmLanguageChange(language: String) {
        // Index 0 is the message, 1 the confirm label and 2 the cancel label, passed to the dialog
        // in that order.
        val texts = arrayOfNulls<String>(3)

        // Dialog texts are read in the new language, then the saved locale is restored.
        activity.let {
            // This temporary switch passes false for both flags, unlike the confirmed switch in
            // runnableYes, which passes true for both.
            val context = LocaleHelper.setLocale(it, language, false, false)

            texts[0] = context.getString(StringIds2.languageChangeMessage)
            texts[1] = context.getString(StringIds2.languageChangeConfirm)
            texts[2] = context.getString(StringIds2.languageChangeCancel)

            LocaleHelper.setLocale(it, LocaleHelper.getSavedLanguage(it), false, false)
        }

        val runnableYes = Runnable {
            // Sets the chosen locale with both flags true, then asks the account service to
            // relaunch the app.
            LocaleHelper.setLocale(activity, language, true, true)
            BaseApplication.getInstance().createAccountService()!!.relaunchApp(activity, false)
        }
        // No cancel action is passed, so dismissing the dialog leaves the saved language
        // untouched.
        AlertDialogs.showConfirmDialog(activity, null, texts[0], texts[1], texts[2], runnableYes, null)
    }

    private fun updatePreferenceLabels(preference: ListPreference) {
        val instance = BaseApplication.getInstance()

        val currentLocale = LocaleHelper.LOCALE_DE
        // The summary names the saved language in that language, e.g. "de" gives "Deutsch", with
        // casing set by firstUpperRestLower.
        val languages = Locale(LocaleHelper.getSavedLanguage(activity))
        preference.summary = StringFormattingUtils.firstUpperRestLower(languages.getDisplayLanguage(languages))


        val languageList = instance.getSupportedLanguages()!!.toTypedArray()
        val languageDisplayList = arrayOfNulls<String>(languageList.size)

        // Each code is named in its own language. Index i of entries matches index i of
        // entryValues, which ListPreference relies on.
        for (i in languageList.indices) {
            val locale = Locale(languageList[i])
            languageDisplayList[i] = StringFormattingUtils.firstUpperRestLower(locale.getDisplayLanguage(locale))
        }

        // Not persisted, so the list never writes the language itself; it is saved only on the
        // confirmation path.
        preference.isPersistent = false
        preference.entries = languageDisplayList
        preference.entryValues = languageList
        // The selection mirrors the saved language. A saved code missing from the supported list
        // leaves no item selected.
        preference.value = LocaleHelper.getSavedLanguage(activity)
    }
}
