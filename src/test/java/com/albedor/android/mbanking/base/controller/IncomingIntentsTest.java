/*
 * Checks where intents arriving from outside the launcher lead: the app's published Location
 * shortcut, tapped while logged in and while logged out, and a shared PDF. tapLocationShortcut
 * finds the shortcut in ShortcutManager's dynamic shortcuts by its short label, starts its intent
 * and waits up to five seconds for the screen. The PDF test reads back the type and URI the app
 * stored in its general shared preferences and compares the copied file with the shared bytes.
 */
package com.albedor.android.mbanking.base.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.services.location.controller.LocationsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import host.Phone;

/** What the splash does with the intent that starts the app: an app shortcut, a shared document. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class IncomingIntentsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh Phone in
     * this field.
     */
    private final Phone phone = new Phone();

    /** The user taps the app's published Location shortcut: the screen that shows. */
    private Activity tapLocationShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        // Only dynamic shortcuts are searched, so the app must already have published them; get()
        // throws NoSuchElementException when no shortcut is labelled Location.
        ShortcutInfo location = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .filter(shortcut -> shortcut.getShortLabel().toString().equals("Location")).findFirst().get();
        phone.start(location.getIntent());
        // The shortcut's intent goes through the app's start screens, so the wait is up to five
        // seconds rather than the default settle.
        return phone.settle(Duration.ofSeconds(5));
    }

    @Test
    public void anAppShortcutOpensItsFeature() {
        // The demo login comes first so the shortcut is used with a live session.
        UserSteps.demoLogin(phone);
        // Home puts the app in the background, so the shortcut starts it the way a launcher tap
        // would.
        phone.home();
        Activity shown = tapLocationShortcut();
        assertTrue(String.valueOf(shown), shown instanceof LocationsActivity);
    }

    @Test
    public void loggedOutTheShortcutsFeatureOpensWithTheLoginScreen() {
        // The welcome screen is reached with phone state allowed, and its demo popup gets the
        // negative button, so the shortcut is tapped without a login.
        UserSteps.answerDemoPopup(phone, UserSteps.welcomeWithPhoneStateAllowed(phone), DialogInterface.BUTTON_NEGATIVE);
        phone.home();
        Activity welcome = tapLocationShortcut();
        assertTrue(String.valueOf(welcome), welcome instanceof ActivationWelcomeActivity);
        // After start is tapped on the welcome screen, the run ends on the Locations screen, so
        // the shortcut's target is still followed once the user gets past the welcome screen.
        UserSteps.tap(((ActivationWelcomeActivity) welcome).getStartActivation());
        Activity shown = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(shown), shown instanceof LocationsActivity);
    }

    @Test
    public void aSharedPdfIsKeptAsACopy() throws Exception {
        // The bytes start with a PDF header and are encoded as ASCII, so the array compared below
        // is exactly what was shared.
        byte[] pdf = "%PDF-1.4 payment slip".getBytes(StandardCharsets.US_ASCII);
        assertTrue(UserSteps.share(phone, "application/pdf", pdf) instanceof LoginActivity);
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("general_shared_preferences", 0);
        // Type 1 is the value the app records for this share; the default of -1 makes a missing
        // key fail the check.
        assertEquals(1, stored.getInt("EXTRA_UNPROCESSED_DOCUMENT_TYPE", -1));
        // The stored URI's path names the app's copy, which must hold the shared bytes one for
        // one.
        File copy = new File(Uri.parse(stored.getString("EXTRA_UNPROCESSED_DOCUMENT_URI", null)).getPath());
        assertArrayEquals(pdf, Files.readAllBytes(copy.toPath()));
    }
}
