package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.albedor.android.mbanking.UserSteps.logIn;
import static com.albedor.android.mbanking.UserSteps.loginScreen;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.text;
import static com.albedor.android.mbanking.UserSteps.type;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.resources.StringIds2;
import host.Phone;

/**
 * Device activation and fingerprint login, from the start. The bank's activation service is its
 * stand-in (host.ActivationServer) with the letters of stubs/host/bank-contracts.properties.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ActivationTest {

    private final Phone phone = new Phone();

    private static String dialogMessage() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return text((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    /** A contract not activated on this phone asks for its activation code. */
    private DeviceActivationActivity codeScreen(LoginActivity login) {
        Activity next = logIn(phone, login, "70012345", "secret70");
        assertTrue(String.valueOf(next), next instanceof DeviceActivationActivity);
        return (DeviceActivationActivity) next;
    }

    @Test
    public void theTypedCodeActivatesThePhoneThenTheContractLogsIn() {
        LoginActivity login = loginScreen(phone);
        DeviceActivationActivity activation = codeScreen(login);
        type(activation.clearIconField, "4711-0815");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        // The activation is accepted; the login that follows goes to the bank's login server,
        // which isn't here, so it ends with the general error.
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity back = phone.back();
        assertTrue(String.valueOf(back), back instanceof LoginActivity);

        // The stored activation is used: the next login with the contract asks for no code.
        Activity next = logIn(phone, login, "70012345", "secret70");
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
    }

    @Test
    public void aWrongCodeGivesTheServersMessageAndStoresNothing() {
        LoginActivity login = loginScreen(phone);
        DeviceActivationActivity activation = codeScreen(login);
        // without a code the button stays off
        assertFalse(activation.submitButton.isEnabled());
        type(activation.clearIconField, "0000-0000");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        assertEquals("The activation code is wrong.", dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(phone.settle() instanceof LoginActivity);

        codeScreen(login);
    }
}
