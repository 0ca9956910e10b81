package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginTest {
    static boolean touch() { return app.common.AlertDialogs.isTouchIdEnabled(); }

    @Test
    public void demoContractAndPasswordLogInAndOpenTheFirstFeature() {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(launcher);
        terms.bottomActions.rightButton.performClick();
        Activity welcome = phone.settle();
        welcome.findViewById(ViewIds.startActivation).performClick();
        Activity login = phone.settle();
        System.out.println("after start button: " + login + " outside " + phone.outsideIntents + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        welcome.findViewById(ViewIds.startActivation).performClick();
        phone.settle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.settle();
        System.out.println("first start? " + com.albedor.android.mbanking.base.service.controller.MockDataUtils.isFirstStartSavedInPreferences() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        welcome.findViewById(ViewIds.startActivation).performClick();
        System.out.println("for result " + org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivityForResult() + " touch " + com.albedor.android.mbanking.base.session.login.controller.LoginTest.touch());
        login = phone.settle();
        System.out.println("after start button again: " + login + " outside " + phone.outsideIntents + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " fragments " + ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments() + " next " + org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(ViewIds.username)).setText("12345");
        ((EditText) login.findViewById(ViewIds.password)).setText("12345");
        ((Button) login.findViewById(ViewIds.loginButton)).performClick();
        Activity first = phone.settle(java.time.Duration.ofSeconds(10));
        System.out.println("after login: " + first);
        first.findViewById(ViewIds.tutorial_dismiss).performClick();
        Activity feature = phone.settle(java.time.Duration.ofSeconds(10));
        System.out.println("after tutorial: " + feature + " outside " + phone.outsideIntents);
    }
}
