package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.BaseApplication;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginTest {

    private final Phone phone = new Phone();

    /** Start, accept the terms and reach the welcome screen; its start button asks for the phone state first. */
    private ActivationWelcomeActivity welcomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        terms.bottomActions.rightButton.performClick();
        ActivationWelcomeActivity welcome = (ActivationWelcomeActivity) phone.settle();
        welcome.getStartActivation().performClick();
        phone.settle();
        return welcome;
    }

    /** The first start button tap offers the demo mode; the user answers with the given button. */
    private Activity answerDemoPopup(ActivationWelcomeActivity welcome, int button) {
        welcome.getStartActivation().performClick();
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        return phone.settle(Duration.ofSeconds(5));
    }

    private LoginActivity loginScreen() {
        ActivationWelcomeActivity welcome = welcomeScreen();
        answerDemoPopup(welcome, DialogInterface.BUTTON_NEGATIVE);
        welcome.getStartActivation().performClick();
        Activity login = phone.settle();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    private Activity logIn(LoginActivity login, String contract, String password) {
        login.usernameField.setText(contract);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        return phone.settle(Duration.ofSeconds(5));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean loggedIn() {
        return BaseApplication.getInstance().getLoginManager().isLoggedIn();
    }

    @Test
    public void demoLoginShowsTheTutorialOnceThenTheFirstFeature() {
        Activity tutorial = logIn(loginScreen(), "12345", "12345");
        assertTrue(String.valueOf(tutorial), tutorial instanceof TutorialActivity);
        assertTrue(loggedIn());
        tutorial.findViewById(ViewIds.tutorial_dismiss).performClick();
        Activity first = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(first), first instanceof AssetsActivity);
        // The overview shows the mock's portfolios and accounts, with no error dialog.
        assertTrue(((AssetsActivity) first).recyclerView.getAdapter().getItemCount() > 1);
        assertTrue(showsText(first.getWindow().getDecorView(), "Hans Muster"));
        assertTrue(showsText(first.getWindow().getDecorView(), "12'450.35"));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrWrongCredentialsGiveTheMessageAndNoSession() {
        LoginActivity login = loginScreen();
        logIn(login, "", "12345");
        assertNotNull(login.usernameField.getError());
        assertFalse(loggedIn());

        Activity after = logIn(login, "12345", "54321");
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof LoginActivity);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(after.getString(app.resources.StringIds2.errorMessage), message.getText().toString());
    }

    @Test
    public void theDemoPopupLogsIntoTheDemo() {
        Activity next = answerDemoPopup(welcomeScreen(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(loggedIn());
        assertTrue(String.valueOf(next), next instanceof TutorialActivity);
    }

    @Test
    public void inactivityLogsOutToTheWelcomeScreen() {
        logIn(loginScreen(), "12345", "12345").findViewById(ViewIds.tutorial_dismiss).performClick();
        phone.settle(Duration.ofSeconds(5));
        Activity after = phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof ActivationWelcomeActivity);
    }

    @Test
    public void aLongTimeInTheBackgroundLogsOut() {
        logIn(loginScreen(), "12345", "12345").findViewById(ViewIds.tutorial_dismiss).performClick();
        phone.settle(Duration.ofSeconds(5));
        phone.home();
        phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        Activity back = phone.returnToApp();
        assertTrue(String.valueOf(back), back instanceof ActivationWelcomeActivity);
    }
}
