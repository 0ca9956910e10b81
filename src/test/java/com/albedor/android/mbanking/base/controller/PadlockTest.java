/*
 * Checks that a welcome-screen feature needing a login opens the padlock screen instead, and that
 * the padlock's login message leads through the login to the feature itself. The test taps a row
 * of the welcome list and compares the padlock's text with the payments_login_message string
 * looked up by name. It then taps that text, logs in with the demo contract 12345, and dismisses
 * the tutorial if one shows before expecting the payments overview.
 */
package com.albedor.android.mbanking.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;


import app.resources.ViewIds;
import host.Phone;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PadlockTest {

    @Test
    public void lockedFeatureShowsThePadlockWhoseLoginOpensIt() {
        Phone phone = new Phone();
        Activity welcome = UserSteps.acceptTerms(phone);
        Application app = RuntimeEnvironment.getApplication();

        // the last welcome entry, payments, needs a login
        RecyclerView features = welcome.findViewById(ViewIds.welcomeFeaturesList);
        // RecyclerView positions count from zero, so 4 is the fifth row of the features list.
        UserSteps.tapItem(phone, features, 4);
        Activity padlock = phone.settle();
        assertTrue(String.valueOf(padlock), padlock instanceof PadlockActivity);
        TextView message = padlock.findViewById(ViewIds.padlockLoginMessage);
        // The string is found by name at run time; if it is renamed, getIdentifier returns 0 and
        // getString throws Resources.NotFoundException.
        assertEquals(app.getString(app.getResources().getIdentifier("payments_login_message", "string", app.getPackageName())),
                UserSteps.text(message));

        UserSteps.tap(message);
        Activity login = phone.settle();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        Activity feature = UserSteps.logIn(phone, (LoginActivity) login, "12345", "12345");
        // A tutorial may follow the login, so it is dismissed only when it shows; the feature
        // screen is what comes after it.
        if (feature instanceof TutorialActivity) {
            feature = UserSteps.dismissTutorial(phone, feature);
        }
        assertTrue(String.valueOf(feature), feature instanceof PaymentsOverviewActivity);
    }
}
