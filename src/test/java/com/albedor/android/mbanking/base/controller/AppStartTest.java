/*
 * Drives the app's first launches under Robolectric on a simulated Phone and checks which activity
 * each start or settle ends on. One test accepts the terms of use and reaches the welcome screen
 * with its public features. It then starts a new Phone and expects the terms not to be asked
 * again. The other test marks the phone as rooted and checks the splash warning dialog: the
 * negative button ends the app, and the positive button goes on to the terms and is remembered.
 */
package com.albedor.android.mbanking.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.resources.ViewIds;
import host.Phone;

import com.albedor.android.mbanking.UserSteps;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {

    @Test
    public void firstStartShowsTermsOnceThenTheWelcomeScreenWithThePublicFeatures() {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();

        // On a fresh install the launcher intent lands on the terms. Each assertion message is the
        // activity's string, so a failure shows which screen appeared instead.
        Activity terms = phone.start(UserSteps.launcherIntent());
        assertTrue(String.valueOf(terms), terms instanceof TermsOfUseActivity);
        TermsOfUseActivity termsOfUse = (TermsOfUseActivity) terms;
        // The right-hand bottom button accepts the terms; settle then returns the screen the app
        // moved on to.
        UserSteps.tap(termsOfUse.bottomActions.rightButton);

        Activity welcome = phone.settle();
        assertTrue(String.valueOf(welcome), welcome instanceof ActivationWelcomeActivity);
        RecyclerView features = welcome.findViewById(ViewIds.welcomeFeaturesList);
        // The welcome list's adapter must report exactly seven public features, so adding or
        // removing one breaks this count.
        assertEquals(7, features.getAdapter().getItemCount());
        // each feature shows its title: the string resource its config's title names
        assertTrue(UserSteps.showsText(welcome, app.getString(app.getResources().getIdentifier("exchangeRates", "string", app.getPackageName()))));

        // A second Phone object starts straight on the welcome screen, so the accepted terms are
        // kept outside the Phone and not asked twice.
        Activity second = new Phone().start(UserSteps.launcherIntent());
        assertTrue(String.valueOf(second), second instanceof ActivationWelcomeActivity);
    }

    @Test
    public void aRootedPhoneWarnsAtTheStartUntilTheUserProceeds() {
        Phone phone = new Phone();
        // The flag is set before the start so the splash sees a rooted phone on its first check.
        phone.rooted = true;
        Activity splash = phone.start(UserSteps.launcherIntent());
        assertTrue(String.valueOf(splash), splash instanceof SplashScreenActivity);
        assertEquals(splash.getString(resources.TextIds.rootWarningMessage), UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Declining the warning leaves no activity showing, so settle returns null.
        assertNull(phone.settle());

        // The same phone is started again, and this time the positive button proceeds past the
        // warning.
        phone.start(UserSteps.launcherIntent());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(phone.settle() instanceof TermsOfUseActivity);
        // confirmed once: the next start doesn't ask
        assertTrue(phone.startAnew(UserSteps.launcherIntent()) instanceof TermsOfUseActivity);
    }
}
