package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.albedor.android.mbanking.UserSteps.answerDemoPopup;
import static com.albedor.android.mbanking.UserSteps.logIn;
import static com.albedor.android.mbanking.UserSteps.loginScreen;
import static com.albedor.android.mbanking.UserSteps.welcomeWithPhoneStateAllowed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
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

    private final Phone phone = new Phone();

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
        Activity tutorial = logIn(phone, loginScreen(phone), "12345", "12345");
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
        LoginActivity login = loginScreen(phone);
        logIn(phone, login, "", "12345");
        assertNotNull(login.usernameField.getError());
        assertFalse(loggedIn());

        Activity after = logIn(phone, login, "12345", "54321");
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof LoginActivity);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(after.getString(app.resources.StringIds2.errorMessage), message.getText().toString());
    }

    @Test
    public void theDemoPopupLogsIntoTheDemo() {
        Activity next = answerDemoPopup(phone, welcomeWithPhoneStateAllowed(phone), DialogInterface.BUTTON_POSITIVE);
        assertTrue(loggedIn());
        assertTrue(String.valueOf(next), next instanceof TutorialActivity);
    }

    @Test
    public void inactivityLogsOutToTheWelcomeScreen() {
        logIn(phone, loginScreen(phone), "12345", "12345").findViewById(ViewIds.tutorial_dismiss).performClick();
        phone.settle(Duration.ofSeconds(5));
        Activity after = phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        assertTrue(String.valueOf(after), after instanceof ActivationWelcomeActivity);
    }

    @Test
    public void aLongTimeInTheBackgroundLogsOut() {
        logIn(phone, loginScreen(phone), "12345", "12345").findViewById(ViewIds.tutorial_dismiss).performClick();
        phone.settle(Duration.ofSeconds(5));
        phone.home();
        phone.settle(Duration.ofMinutes(6));
        assertFalse(loggedIn());
        Activity back = phone.returnToApp();
        assertTrue(String.valueOf(back), back instanceof ActivationWelcomeActivity);
    }
}
