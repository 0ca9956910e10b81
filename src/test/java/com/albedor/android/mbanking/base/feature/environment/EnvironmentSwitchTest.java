/*
 * After a demo login, opens the environment switch from the menu and checks the Test environment's
 * details. It then confirms the switch and expects the app to restart on the welcome screen with
 * the test URL in its config. The details are in a ListView, which creates rows only for the part
 * on screen, so listShows moves the selection row by row and settles the phone after each move
 * until the text is visible.
 */
package com.albedor.android.mbanking.base.feature.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EnvironmentSwitchTest {

    private final Phone phone = new Phone();

    /** Scrolls through the list until a shown row holds the text. */
    private boolean listShows(ListView list, String text) {
        // The loop selects each row in turn and lets layout run before looking; it returns at the
        // first match, and an empty list returns false without a check.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            phone.settle();
            if (UserSteps.showsText(list, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchingToTheTestEnvironmentRestartsTheAppWithItsConfiguration() {
        FeatureScreen feature = (FeatureScreen) UserSteps.demoLogin(phone);
        Activity environments = UserSteps.openFromMenu(phone, feature, feature.getString(StringIds2.environment_switch_title));
        assertTrue(String.valueOf(environments), environments instanceof EnvironmentActivity);
        ListView list = environments.findViewById(ViewIds.list);
        // Both environments must be listed before a row is tapped.
        assertTrue(UserSteps.showsText(list, "Test") && UserSteps.showsText(list, "Production"));

        // Row 0 is opened; the certificate, keystore and URL checks below expect it to be the Test
        // environment.
        UserSteps.tapListItem(phone, list, 0);
        Activity details = phone.settle();
        assertTrue(String.valueOf(details), details instanceof EnvironmentDetailsActivity);
        ListView calls = details.findViewById(ViewIds.list);
        assertTrue(listShows(calls, "Certificate: certificates/server.cer"));
        assertTrue(listShows(calls, "Keystore type: PKCS12"));
        assertTrue(listShows(calls, "http://localhost/mbanking-test/"));

        calls.setSelection(calls.getCount() - 1);
        phone.settle();
        UserSteps.tap(details.findViewById(ViewIds.button));
        phone.settle();
        // The positive button confirms the switch, which restarts the app.
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The restart runs through the start screens again, so the wait is up to five seconds.
        Activity restarted = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(restarted), restarted instanceof ActivationWelcomeActivity);
        // The config's environmentUrl holds only the path, /mbanking-test, while the details list
        // shows the full localhost address.
        assertEquals("/mbanking-test", BaseApplication.getInstance().getConfig().getString("environmentUrl"));
    }
}
