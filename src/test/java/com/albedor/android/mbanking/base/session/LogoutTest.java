package com.albedor.android.mbanking.base.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.base.navigation.main_menu.view.FlyInMenu;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LogoutTest {

    private final Phone phone = new Phone();

    /** The home button opens the menu; its logout row logs out and the welcome screen shows. */
    @Test
    public void theMenuLogoutRowLogsOutAndShowsTheWelcomeScreen() {
        FeatureScreen feature = (FeatureScreen) logIn();
        feature.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        FlyInMenu menu = feature.flyInMenu;
        assertTrue(menu.findViewById(ViewIds.menu_container).isShown());
        menu.findViewById(ViewIds.menu_logout).performClick();
        assertTrue(String.valueOf(phone.settle()), phone.current() instanceof ActivationWelcomeActivity);
        assertFalse(BaseApplication.getInstance3().getLoginManager().isLoggedIn());
    }

    /** Accepts the terms, logs in with the demo contract and dismisses the tutorial. */
    private Activity logIn() {
        Application app = RuntimeEnvironment.getApplication();
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        terms.bottomActions.rightButton.performClick();
        Activity welcome = phone.settle();
        welcome.findViewById(ViewIds.startActivation).performClick();
        phone.settle();
        welcome.findViewById(ViewIds.startActivation).performClick();
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.settle();
        welcome.findViewById(ViewIds.startActivation).performClick();
        Activity login = phone.settle();
        ((EditText) login.findViewById(ViewIds.username)).setText("12345");
        ((EditText) login.findViewById(ViewIds.password)).setText("12345");
        login.findViewById(ViewIds.loginButton).performClick();
        phone.settle(Duration.ofSeconds(10)).findViewById(ViewIds.tutorial_dismiss).performClick();
        Activity feature = phone.settle(Duration.ofSeconds(10));
        assertTrue(BaseApplication.getInstance3().getLoginManager().isLoggedIn());
        return feature;
    }
}
