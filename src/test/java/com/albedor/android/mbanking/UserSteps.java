package com.albedor.android.mbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Phone;

/** The steps a user takes from the app's start, shared by the tests. */
public final class UserSteps {

    private UserSteps() {
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** First start: accepts the terms of use and reaches the welcome screen. */
    public static ActivationWelcomeActivity acceptTerms(Phone phone) {
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(launcherIntent());
        terms.bottomActions.rightButton.performClick();
        Activity welcome = phone.settle();
        assertTrue(String.valueOf(welcome), welcome instanceof ActivationWelcomeActivity);
        return (ActivationWelcomeActivity) welcome;
    }

    /** The welcome screen's first start-button tap only asks for the phone state, which the user allows. */
    public static ActivationWelcomeActivity welcomeWithPhoneStateAllowed(Phone phone) {
        ActivationWelcomeActivity welcome = acceptTerms(phone);
        welcome.getStartActivation().performClick();
        phone.settle();
        return welcome;
    }

    /** The next start-button tap on a first start offers the demo mode; the user answers with the given button. */
    public static Activity answerDemoPopup(Phone phone, ActivationWelcomeActivity welcome, int button) {
        welcome.getStartActivation().performClick();
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        return phone.settle(Duration.ofSeconds(5));
    }

    /** Declines the demo mode and opens the login screen. */
    public static LoginActivity loginScreen(Phone phone) {
        ActivationWelcomeActivity welcome = welcomeWithPhoneStateAllowed(phone);
        answerDemoPopup(phone, welcome, DialogInterface.BUTTON_NEGATIVE);
        welcome.getStartActivation().performClick();
        Activity login = phone.settle();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    public static Activity logIn(Phone phone, LoginActivity login, String contract, String password) {
        login.usernameField.setText(contract);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        return phone.settle(Duration.ofSeconds(5));
    }
}
