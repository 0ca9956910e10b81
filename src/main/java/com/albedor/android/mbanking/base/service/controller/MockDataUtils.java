package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;
import base.BaseApplication;
import app.base.PreferenceAccessor;
import app.errors.ErrorHandler;
import preferences.PreferenceStore;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public final class MockDataUtils {

    public static final String DEMO_CONTRACT_NUMBER = "12345";
    public static final String DEMO_PASSWORD = "12345";

    //Indicates whether app was started for the first time.
    public static final String PREF_APP_FIRST_START = "PREF_APP_FIRST_START";

    private static boolean oneShotDemoLogin;

    private MockDataUtils() {
        //Hidden utility constructor.
    }


    private static boolean appVersionMatchesProductionFormat(String appVersion) {
        String regex = "^[0-9]+\\.[0-9]+\\.[0-9]+$";
        return appVersion.matches(regex);
    }

    /**
     * Enables a one shot demo login.
     */
    public static void enableOneShotDemoLogin() {
        oneShotDemoLogin = true;
    }

    /**
     * Indicates whether app was started for the first time.
     *
     * @return false if the app is not started the first time, otherwise true.
     */
    public static boolean isFirstStartSavedInPreferences() {
        // A missing key counts as a first start. Only saveFirstStartInPreferences turns this to
        // false.
        return new PreferenceStore().getBoolean(PREF_APP_FIRST_START, true);
    }

    /**
     * Makes a demo login
     */
    public static void performDemoLogin(final Activity activity, final LoginManager loginManager) {
        try {
            loginManager.login(loginManager.getActivated(DEMO_CONTRACT_NUMBER, activity),
                              DEMO_CONTRACT_NUMBER,
                              DEMO_PASSWORD, activity);
        } catch (KeyStoreException | CertificateException
                 | NoSuchAlgorithmException | ObjectStorageException | IOException ex) {
            // Checked failures from activation lookup or login are wrapped and passed to the
            // handler with an empty message. Nothing is rethrown, so the caller carries on as if
            // login was issued.
            ErrorHandler.handleRuntimeException(
                    activity,
                    new RuntimeException(ex),
                    "");
        }
    }

    /**
     * Saves in Preferences that the app was already started.
     */
    public static void saveFirstStartInPreferences() {
        new PreferenceStore().putBoolean(PREF_APP_FIRST_START, false);
    }

    /**
     * @return true when demo mode is enabled, otherwise false.
     */
    public static boolean shouldEnableMockData() {
        // This reads "enableDemoMode", a different key from the "DEMO_MODE_ENABLED" preference
        // that shouldPerformDemoLogin checks.
        return PreferenceAccessor.getPreferenceBoolean("enableDemoMode");
    }

    /**
     * @return true if demo login should be performed
     */
    public static boolean shouldPerformDemoLogin(final Context context) {
        BaseApplication.getInstance().getConfig();
        boolean result = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("DEMO_MODE_ENABLED", false) || oneShotDemoLogin;
        // Clearing the flag here makes enableOneShotDemoLogin apply to the next call only. A
        // second call returns just the stored "DEMO_MODE_ENABLED" preference, which defaults to
        // false when absent.
        oneShotDemoLogin = false;
        return result;
    }
}
