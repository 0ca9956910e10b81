/*
 * Drives device activation and fingerprint login from the start on a simulated Phone. Contract
 * 70012345 is not activated, so its login asks for an activation code, which is typed or read from
 * a QR code shown to the camera. The demo contract 12345 logs in directly and is used to set up
 * the fingerprint, which later welcome and padlock logins reuse. Some tests switch on feature
 * flags through configure, which layers settings over application.conf, and configuredAsShipped
 * removes that layer after every test. Each activation ends in the general error dialog because
 * the login that follows has no login server to reach.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.albedor.android.mbanking.UserSteps.acceptTerms;
import static com.albedor.android.mbanking.UserSteps.answerDemoPopup;
import static com.albedor.android.mbanking.UserSteps.dialogMessage;
import static com.albedor.android.mbanking.UserSteps.dismissTutorial;
import static com.albedor.android.mbanking.UserSteps.launcherIntent;
import static com.albedor.android.mbanking.UserSteps.logIn;
import static com.albedor.android.mbanking.UserSteps.loginScreen;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.tapHome;
import static com.albedor.android.mbanking.UserSteps.tapItem;
import static com.albedor.android.mbanking.UserSteps.text;
import static com.albedor.android.mbanking.UserSteps.type;
import static com.albedor.android.mbanking.UserSteps.welcomeWithPhoneStateAllowed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.typesafe.config.ConfigFactory;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.FeatureScreen;
import app.config.Configurations;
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

    /**
     * Each test method gets a fresh Phone, since JUnit makes a new instance per test.
     */
    private final Phone phone = new Phone();

    /** Runs the app with these settings over those of its application.conf. */
    private static void configure(String settings) {
        // The cache is emptied before the source changes so that configs built earlier are not
        // reused under the new settings.
        Configurations.cache.clear();
        // Only the config named application is replaced: the given settings win, application.conf
        // supplies every other key, and resolve() fills in substitutions. Any other name gets
        // null.
        Configurations.overrideSource = name -> "application".equals(name)
                ? ConfigFactory.parseString(settings).withFallback(ConfigFactory.parseResources("application.conf")).resolve()
                : null;
    }

    @After
    public void configuredAsShipped() {
        // Runs after every test, so a flag turned on by configure never reaches the next test.
        Configurations.overrideSource = null;
        Configurations.cache.clear();
    }

    /** The activation letter's QR code: Base64 of contract number and code, as a grayscale picture. */
    private void showLetterToTheCamera(String contractAndCode) throws WriterException {
        // The caller passes contract and code in one string, for example "70012345 4711-0815",
        // which is Base64-encoded from its UTF-8 bytes before it goes into the QR code.
        String payload = java.util.Base64.getEncoder().encodeToString(contractAndCode.getBytes(StandardCharsets.UTF_8));
        // The matrix is 240 by 240 modules, matching the picture size handed to the camera below.
        BitMatrix code = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 240, 240);
        byte[] picture = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // The picture has one byte per pixel, row by row, so (x, y) sits at y * 240 + x. A
                // set module becomes 0 (black) and an empty one becomes 255 (white); the cast
                // stores 255 as -1, the same bit pattern.
                picture[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The camera shows this picture from now on, so it must be set before a scan screen opens.
        phone.showCamera(picture, 240, 240);
    }

    /** A contract not activated on this phone asks for its activation code. */
    private DeviceActivationActivity codeScreen(LoginActivity login) {
        // Logging in with the unactivated contract's password must lead to the code screen; any
        // other screen fails with its name.
        Activity next = logIn(phone, login, "70012345", "secret70");
        assertTrue(String.valueOf(next), next instanceof DeviceActivationActivity);
        return (DeviceActivationActivity) next;
    }

    @Test
    public void theTypedCodeActivatesThePhoneThenTheContractLogsIn() {
        LoginActivity login = loginScreen(phone);
        DeviceActivationActivity activation = codeScreen(login);
        // The code is typed into the activation field, which turns the submit button on.
        type(activation.clearIconField, "4711-0815");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        // The activation is accepted; the login that follows goes to the bank's login server,
        // which isn't here, so it ends with the general error.
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After the error is confirmed, back from the activation screen returns to the same login
        // activity used below.
        Activity back = phone.back();
        assertTrue(String.valueOf(back), back instanceof LoginActivity);

        // The stored activation is used: the next login with the contract asks for no code.
        Activity next = logIn(phone, login, "70012345", "secret70");
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
    }

    @Test
    public void aWrongCodeGivesTheServersMessageThenTheRightCodeActivates() {
        LoginActivity login = loginScreen(phone);
        DeviceActivationActivity activation = codeScreen(login);
        // without a code the button stays off
        assertFalse(activation.submitButton.isEnabled());
        type(activation.clearIconField, "0000-0000");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        // The server's own text is shown word for word for a wrong code.
        assertEquals("The activation code is wrong.", dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the error returns to the login, so the next codeScreen call logs in again
        // from there.
        assertTrue(phone.settle() instanceof LoginActivity);

        // the right code then activates as at once
        activation = codeScreen(login);
        type(activation.clearIconField, "4711-0815");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
    }

    /** Demo login on a phone with a fingerprint: the user agrees to log in with it from now on. */
    private Activity setUpFingerprint() {
        // The sensor is switched on before the login screen is built, so the login offers the
        // fingerprint.
        phone.fingerprint = true;
        LoginActivity login = loginScreen(phone);
        logIn(phone, login, "12345", "12345");
        // The login is followed in order by the confirm dialog, the terms dialog and the
        // fingerprint dialog, each checked before it is answered.
        assertEquals(login.getString(StringIds2.confirm_message), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        TermsOfUseDialog terms = shownFragment(login, TermsOfUseDialog.class);
        assertEquals(login.getString(StringIds2.termsOfUseTitle), text(terms.titleText));
        tap(terms.acceptButton);
        phone.settle();
        FingerprintDialog confirm = shownFragment(login, FingerprintDialog.class);
        assertEquals(login.getString(StringIds.fingerprintAuthenticateSubtitle), text(confirm.statusText));
        // Touching the sensor completes the setup and returns the screen that shows after it.
        return phone.touchFingerprintSensor();
    }

    /**
     * Looks only at the activity's own fragment manager and returns the first resumed fragment of
     * the type; if there is none, it throws an AssertionError naming the type.
     */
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
        // Besides the session, the stored fingerprint choice must be on for later logins to offer
        // it.
        assertTrue(app.common.AlertDialogs.isTouchIdEnabled());
    }

    /** Sets the fingerprint up, then logs out through the menu: the welcome screen shows. */
    private ActivationWelcomeActivity fingerprintSetUpAndLoggedOut() {
        // The tutorial is dismissed to reach a feature screen, whose home button opens the menu
        // with the logout row.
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
        // The dialog names the demo contract whose fingerprint login was set up.
        assertEquals("Contract 12345", text(dialog.statusText));
        return phone.touchFingerprintSensor();
    }

    @Test
    public void theWelcomeScreensStartLogsInWithTheFingerprint() {
        ActivationWelcomeActivity welcome = fingerprintSetUpAndLoggedOut();
        tap(welcome.getStartActivation());
        // Start on the welcome screen opens a screen with the fingerprint dialog, which settle
        // returns.
        Activity next = logInWithFingerprint(phone.settle());
        assertTrue(String.valueOf(next), next instanceof AssetsActivity);
        assertTrue(app.base.BaseApplication.getInstance().getLoginManager().isLoggedIn());
    }

    @Test
    public void aLockedFeatureOpensAfterTheFingerprintLogin() {
        ActivationWelcomeActivity welcome = fingerprintSetUpAndLoggedOut();
        // Row position 4 is the locked feature that opens the padlock, as in the padlock test.
        tapItem(phone, welcome.findViewById(ViewIds.welcomeFeaturesList), 4);
        Activity padlock = phone.settle();
        tap(padlock.findViewById(ViewIds.padlockLoginMessage));
        Activity next = logInWithFingerprint(phone.settle());
        assertTrue(String.valueOf(next), next instanceof PaymentsOverviewActivity);
    }

    @Test
    public void theLettersQrCodeActivatesThePhoneWithThePassword() throws WriterException {
        // The flag is set before the app starts, so the start reads the overridden config.
        configure("mbanking.easyActivation.enabled = true");
        // The letter is shown before the start so the scan screen finds the code at once.
        showLetterToTheCamera("70012345 4711-0815");
        ActivationWelcomeActivity welcome = welcomeWithPhoneStateAllowed(phone);
        answerDemoPopup(phone, welcome, DialogInterface.BUTTON_NEGATIVE);
        tap(welcome.getStartActivation());
        // the scan screen asks for the camera, reads the code and asks for the password
        Activity next = phone.settle(Duration.ofSeconds(2));
        assertTrue(String.valueOf(next), next instanceof EnterMBankingPasswordActivity);
        EnterMBankingPasswordActivity password = (EnterMBankingPasswordActivity) next;
        type(password.clearIconField, "secret70");
        tap(password.submitButton);
        phone.settle(Duration.ofSeconds(5));
        // activated; the login that follows needs the bank's login server
        assertEquals(password.getString(StringIds2.errorMessage), dialogMessage());

        // the contract counts as activated: after a new start its login asks for no code
        phone.startAnew(launcherIntent());
        tap(((ActivationWelcomeActivity) phone.settle(Duration.ofSeconds(3))).getStartActivation());
        Activity next2 = logIn(phone, (LoginActivity) phone.settle(), "70012345", "secret70");
        // The login stays on the login screen with the server error instead of opening a code
        // screen.
        assertTrue(String.valueOf(next2), next2 instanceof LoginActivity);
        assertEquals(password.getString(StringIds2.errorMessage), dialogMessage());
    }

    @Test
    public void theScanScreensCancelLeadsToTheTypedCode() {
        configure("mbanking.easyActivation.enabled = true");
        ActivationWelcomeActivity welcome = welcomeWithPhoneStateAllowed(phone);
        answerDemoPopup(phone, welcome, DialogInterface.BUTTON_NEGATIVE);
        tap(welcome.getStartActivation());
        // With easy activation on, start opens the scan screen directly.
        ScanActivationCodeActivity scan = (ScanActivationCodeActivity) phone.settle();
        tap(scan.cancelButton);
        // the login screen's contract has no activation yet: the scan screen again, whose cancel
        // now leads to the typed code
        LoginActivity login = (LoginActivity) phone.settle();
        scan = (ScanActivationCodeActivity) logIn(phone, login, "70012345", "secret70");
        tap(scan.cancelButton);
        // When the scan screen is opened from the login, its cancel leads to the typed-code screen
        // instead of back to the login.
        DeviceActivationActivity activation = (DeviceActivationActivity) phone.settle();
        type(activation.clearIconField, "4711-0815");
        tap(activation.submitButton);
        phone.settle(Duration.ofSeconds(5));
        assertEquals(activation.getString(StringIds2.errorMessage), dialogMessage());
    }

    @Test
    public void directActivationOpensTheLoginOnceThePhoneStateIsAllowed() {
        // With direct activation on, start goes straight to the login after the terms are
        // accepted.
        configure("mbanking.directActivation.enabled = true");
        ActivationWelcomeActivity welcome = acceptTerms(phone);
        tap(welcome.getStartActivation());
        Activity next = phone.settle();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        // only once: back on the welcome screen it stays
        assertTrue(phone.back() instanceof ActivationWelcomeActivity);
    }
}
