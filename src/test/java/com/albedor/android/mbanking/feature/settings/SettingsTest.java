/*
 * Drives the settings screen of a simulated phone under Robolectric; each test logs in and reaches
 * the settings through the fly-in menu's settings entry. The helpers build on each other:
 * openSettings either logs into the demo or takes a feature screen that is already open, row finds
 * a laid-out preference row by the text it shows, and tapRow taps that row and lets the phone
 * settle. Settling after every tap makes dialogs and activity changes happen before any assertion
 * runs. Dialogs are read back through ShadowDialog's latest dialog, so each dialog check refers to
 * whichever dialog opened last.
 */
package com.albedor.android.mbanking.feature.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsTest {

    /**
     * One simulated phone per test; JUnit 4 creates a fresh test instance for each test method, so
     * no phone state carries from one test to the next.
     */
    private final Phone phone = new Phone();

    /** After the demo login, the menu's settings entry opens the settings. */
    private Activity openSettings() {
        // The cast is needed because the menu helper works on a FeatureScreen; it fails if the
        // demo login ends on any other kind of screen.
        return openSettings((FeatureScreen) UserSteps.demoLogin(phone));
    }

    private Activity openSettings(FeatureScreen feature) {
        Activity settings = UserSteps.openFromMenu(phone, feature, feature.getString(StringIds.settings));
        // Using the activity's string as the failure message names the screen that opened instead
        // of the settings.
        assertTrue(String.valueOf(settings), settings instanceof SettingsActivity);
        return settings;
    }

    /** The settings row that shows the title. */
    private View row(Activity settings, String title) {
        // Only rows the RecyclerView has laid out are its children, so a row scrolled out of view
        // is not found and the search ends in the AssertionError below.
        RecyclerView rows = settings.findViewById(androidx.preference.R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (UserSteps.showsText(rows.getChildAt(i), title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " shows");
    }

    /** Taps the settings row that shows the title. */
    private View tapRow(Activity settings, String title) {
        View row = row(settings, title);
        UserSteps.tap(row);
        // Settling lets the consequences of the tap, such as a dialog opening or a checkbox
        // toggling, run before the caller looks at them.
        phone.settle();
        return row;
    }

    @Test
    public void anotherLanguageConfirmedRestartsTheAppInThatLanguage() {
        Activity settings = openSettings();
        tapRow(settings, "Language");
        // The language choice is a list dialog; in this test position 0 holds a language other
        // than the one in use, so picking it asks for confirmation.
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        UserSteps.tapListItem(phone, languages, 0);
        phone.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation is already worded in the chosen language, before the app has restarted.
        assertTrue(UserSteps.showsText(confirm.getWindow().getDecorView(), "Die App startet neu"));
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Five seconds of simulated time let the restart finish; the app comes back on the
        // activation welcome screen, not on the settings, and shows its text in the chosen
        // language.
        Activity restarted = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(restarted), restarted instanceof ActivationWelcomeActivity);
        assertTrue(UserSteps.showsText(restarted, "App aktivieren"));
    }

    @Test
    public void theLanguageInUseAsksNothingAndStays() {
        Activity settings = openSettings();
        tapRow(settings, "Language");
        // Position 2 is the language already in use, so picking it closes the list without asking
        // for confirmation.
        UserSteps.tapListItem(phone, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
        phone.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // assertSame requires the very same settings instance, so a recreated activity would fail
        // this check.
        assertSame(settings, phone.current());
        assertTrue(UserSteps.showsText(settings, "English"));
    }

    @Test
    public void demoModeOnLogsIntoTheDemoAtTheNextStart() {
        Activity settings = openSettings();
        // The tap toggles the row's preference, and the checkbox is then looked up inside the row
        // that tapRow returns.
        CheckBox demoMode = tapRow(settings, "Demo mode").findViewById(android.R.id.checkbox);
        assertTrue(demoMode.isShown() && demoMode.isChecked());
        // Starting from the launcher intent plays the next app start; with demo mode on, that
        // start ends logged in on the assets screen with no credentials entered.
        Activity started = phone.startAnew(UserSteps.launcherIntent());
        started = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(started), started instanceof AssetsActivity);
        assertTrue(BaseApplication.getInstance().getLoginManager().isLoggedIn());
    }

    @Test
    public void fingerprintOnAgainAsksForTheFingerprintAfterTheNextLogin() {
        // The phone reports fingerprint support, which is what makes the app ask about fingerprint
        // login after logging in.
        phone.fingerprint = true;
        UserSteps.logIn(phone, UserSteps.loginScreen(phone), "12345", "12345");
        // asked after the login whether to log in with the fingerprint, the user says no
        Dialog question = ShadowDialog.getLatestDialog();
        // Declining leaves fingerprint login off, which the unchecked box below confirms.
        UserSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // A tutorial shows after the login; dismissing it returns the feature screen whose menu
        // opens the settings.
        FeatureScreen feature = (FeatureScreen) UserSteps.dismissTutorial(phone, phone.settle());
        Activity settings = openSettings(feature);
        CheckBox fingerprint = row(settings, "Fingerprint login").findViewById(android.R.id.checkbox);
        assertFalse(fingerprint.isChecked());
        tapRow(settings, "Fingerprint login");
        assertTrue(fingerprint.isChecked());

        // logged out and in again, the question comes again
        phone.back();
        UserSteps.tapHome(feature);
        UserSteps.tap(feature.flyInMenu.findViewById(ViewIds.menu_logout));
        UserSteps.tap(((ActivationWelcomeActivity) phone.settle()).getStartActivation());
        UserSteps.logIn(phone, (LoginActivity) phone.settle(), "12345", "12345");
        // The check needs a different dialog from the one declined earlier, and it must be
        // showing: turning the setting on made the app ask again.
        assertNotSame(question, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
