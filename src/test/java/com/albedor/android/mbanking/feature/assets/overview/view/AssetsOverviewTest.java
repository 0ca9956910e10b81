package com.albedor.android.mbanking.feature.assets.overview.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AssetsOverviewTest {

    private final Phone phone = new Phone();

    /** Start, terms, welcome, demo popup declined, then the login screen (as in LoginTest). */
    private LoginActivity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        terms.bottomActions.rightButton.performClick();
        ActivationWelcomeActivity welcome = (ActivationWelcomeActivity) phone.settle();
        welcome.getStartActivation().performClick();
        phone.settle();
        welcome.getStartActivation().performClick();
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.settle(Duration.ofSeconds(5));
        welcome.getStartActivation().performClick();
        return (LoginActivity) phone.settle();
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

    @Test
    public void theFirstFeatureShowsTheOverviewOfTheMock() {
        LoginActivity login = loginScreen();
        login.usernameField.setText("12345");
        login.passwordField.setText("12345");
        login.loginButton.performClick();
        phone.settle(Duration.ofSeconds(5)).findViewById(ViewIds.tutorial_dismiss).performClick();
        Activity first = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(first), first instanceof AssetsActivity);
        AssetsActivity assets = (AssetsActivity) first;
        assertTrue(assets.recyclerView.getAdapter().getItemCount() > 1);
        View root = assets.getWindow().getDecorView();
        assertTrue(showsText(root, "Hans Muster"));
        assertTrue(showsText(root, "12'450.35"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
    }
}
