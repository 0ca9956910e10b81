package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.albedor.android.mbanking.UserSteps.dismissTutorial;
import static com.albedor.android.mbanking.UserSteps.logIn;
import static com.albedor.android.mbanking.UserSteps.loginScreen;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.tapHome;
import static com.albedor.android.mbanking.UserSteps.tapItem;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.FeatureScreen;
import app.base.TermsOfUseDialog;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;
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

    /** Demo login on a phone with a fingerprint: the user agrees to log in with it from now on. */
    private Activity setUpFingerprint() {
        phone.fingerprint = true;
        LoginActivity login = loginScreen(phone);
        logIn(phone, login, "12345", "12345");
        assertEquals(login.getString(StringIds2.confirm_message), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        TermsOfUseDialog terms = shownFragment(login, TermsOfUseDialog.class);
        assertEquals(login.getString(StringIds2.termsOfUseTitle), text(terms.titleText));
        tap(terms.acceptButton);
        phone.settle();
        FingerprintDialog confirm = shownFragment(login, FingerprintDialog.class);
        assertEquals(login.getString(StringIds.fingerprintAuthenticateSubtitle), text(confirm.statusText));
        return phone.touchFingerprintSensor();
    }

    private static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    @Test
    public void afterALoginTheFingerprintIsSetUp() {
        Activity next = setUpFingerprint();
        assertTrue(String.valueOf(next), next instanceof TutorialActivity);
        assertTrue(app.base.BaseApplication.getInstance().getLoginManager().isLoggedIn());
        assertTrue(app.common.AlertDialogs.isTouchIdEnabled());
    }

    /** Sets the fingerprint up, then logs out through the menu: the welcome screen shows. */
    private ActivationWelcomeActivity fingerprintSetUpAndLoggedOut() {
        FeatureScreen feature = (FeatureScreen) dismissTutorial(phone, setUpFingerprint());
        tapHome(feature);
        tap(feature.flyInMenu.findViewById(ViewIds.menu_logout));
        Activity welcome = phone.settle();
        assertTrue(String.valueOf(welcome), welcome instanceof ActivationWelcomeActivity);
        return (ActivationWelcomeActivity) welcome;
    }

    /** The fingerprint dialog asks for the finger of the stored contract; the user touches the sensor. */
    private Activity logInWithFingerprint(Activity on) {
        FingerprintDialog dialog = shownFragment((FragmentActivity) on, FingerprintDialog.class);
        assertEquals("Contract 12345", text(dialog.statusText));
        return phone.touchFingerprintSensor();
    }

    @Test
    public void theWelcomeScreensStartLogsInWithTheFingerprint() {
        ActivationWelcomeActivity welcome = fingerprintSetUpAndLoggedOut();
        tap(welcome.getStartActivation());
        Activity next = logInWithFingerprint(phone.settle());
        assertTrue(String.valueOf(next), next instanceof AssetsActivity);
        assertTrue(app.base.BaseApplication.getInstance().getLoginManager().isLoggedIn());
    }

    @Test
    public void aLockedFeatureOpensAfterTheFingerprintLogin() {
        ActivationWelcomeActivity welcome = fingerprintSetUpAndLoggedOut();
        tapItem(phone, welcome.findViewById(ViewIds.welcomeFeaturesList), 4);
        Activity padlock = phone.settle();
        tap(padlock.findViewById(ViewIds.padlockLoginMessage));
        Activity next = logInWithFingerprint(phone.settle());
        assertTrue(String.valueOf(next), next instanceof PaymentsOverviewActivity);
    }
}
