/*
 * Robolectric tests of login and session handling, driven through the shared UserSteps helpers on
 * a simulated Phone. Each test checks two things: the activity in front after the steps, and the
 * login manager's isLoggedIn flag. The demo credentials lead to the tutorial and then the assets
 * overview. Empty or wrong credentials keep the login screen with an error and no session. The
 * welcome screen's demo dialog also logs in. Six simulated minutes, in front or in the background,
 * end the session and lead back to the welcome screen.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.albedor.android.mbanking.UserSteps.dialogButton;
import static com.albedor.android.mbanking.UserSteps.dialogMessage;
import static com.albedor.android.mbanking.UserSteps.demoLogin;
import static com.albedor.android.mbanking.UserSteps.dismissTutorial;
import static com.albedor.android.mbanking.UserSteps.logIn;
import static com.albedor.android.mbanking.UserSteps.loginScreen;
import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.text;
import static com.albedor.android.mbanking.UserSteps.welcomeWithPhoneStateAllowed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;


import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.BaseApplication;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginTest {

    /**
     * JUnit builds a new LoginTest instance for each test method, so every test starts with its
     * own Phone, and its settle, home and returnToApp calls act on that one.
     */
    private final Phone phone = new Phone();

    /**
     * Reads the flag from the application singleton's login manager at the moment of the call, so
     * each assertion sees the session state right after the preceding steps.
     */
    private static boolean loggedIn() {
        return BaseApplication.getInstance().getLoginManager().isLoggedIn();
    }

    @Test
    public void demoLoginShowsTheTutorialOnceThenTheFirstFeature() {
        // Username and password are the same value here, which this test treats as the demo login;
        // logIn returns the activity in front once the login has run.
        Activity tutorial = logIn(phone, loginScreen(phone), "12345", "12345");
        // Passing String.valueOf as the message names the activity actually shown, or "null", when
        // the check fails.
        assertTrue(String.valueOf(tutorial), tutorial instanceof TutorialActivity);
        assertTrue(loggedIn());
        Activity first = dismissTutorial(phone, tutorial);
        assertTrue(String.valueOf(first), first instanceof AssetsActivity);
        // The overview shows the mock's portfolios and accounts, with no error dialog.
        assertTrue(((AssetsActivity) first).recyclerView.getAdapter().getItemCount() > 1);
        assertTrue(showsText(first, "Hans Muster"));
        assertTrue(showsText(first, "12'450.35"));
        // Passes when there is no dialog at all or when the latest one is closed; the null check
        // comes first so isShowing is never called on a missing dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrWrongCredentialsGiveTheMessageAndNoSession() {
        LoginActivity login = loginScreen(phone);
        // With both fields left empty, the tap must set an error on each input and must not start
        // a session.
        tap(login.loginButton);
        assertNotNull(login.usernameField.getError());
        assertNotNull(login.passwordField.getError());
        assertFalse(loggedIn());

        // The password differs from the username, so the login is refused and the app stays on
        // LoginActivity.
        Activity after = logIn(phone, login, "12345", "54321");
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof LoginActivity);
        // android.R.id.message is the platform id of an alert dialog's message text, so this reads
        // the text of the error dialog shown last.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(after.getString(app.resources.StringIds2.errorMessage), text(message));
    }

    @Test
    public void theDemoPopupLogsIntoTheDemo() {
        // The welcome screen is reached with the phone-state permission already granted, so
        // tapping its start button brings up the demo dialog checked below.
        tap(welcomeWithPhoneStateAllowed(phone).getStartActivation());
        phone.settle();
        assertEquals("The demo mode shows sample data. No real orders are placed.", dialogMessage());
        assertEquals("Don't show again", dialogButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Start demo", dialogButton(DialogInterface.BUTTON_POSITIVE));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Five simulated seconds give the demo login time to finish before the screen in front is
        // read.
        Activity next = phone.settle(Duration.ofSeconds(5));
        assertTrue(loggedIn());
        assertTrue(String.valueOf(next), next instanceof TutorialActivity);
    }

    @Test
    public void inactivityLogsOutToTheWelcomeScreen() {
        demoLogin(phone);
        // The app stays in front with no input for six simulated minutes, and the session must end
        // with the welcome screen shown.
        Activity after = phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof ActivationWelcomeActivity);
    }

    @Test
    public void aLongTimeInTheBackgroundLogsOut() {
        demoLogin(phone);
        // The app goes to the background before the time passes, so the second check shows the
        // logout happens while away, not on return.
        phone.home();
        phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        // returnToApp gives the screen shown when the user comes back; it must be the welcome
        // screen, not the last banking screen.
        Activity back = phone.returnToApp();
        assertTrue(String.valueOf(back), back instanceof ActivationWelcomeActivity);
    }
}
