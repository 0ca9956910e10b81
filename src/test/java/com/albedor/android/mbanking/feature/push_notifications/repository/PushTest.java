/*
 * A single Robolectric test of push setup and delivery. After the demo login in environment 1, it
 * checks the FirebaseTokenSet flag in the app's shared preferences and opens the notification
 * settings from the last row of the settings list. It then hands the phone a push message whose
 * data uses pinpoint keys. It passes only when exactly one system notification is posted, carrying
 * the pushed title and body.
 */
package com.albedor.android.mbanking.feature.push_notifications.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.NotificationsActivity;
import com.albedor.android.mbanking.feature.settings.SettingsActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.FeatureScreen;
import app.resources.StringIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushTest {

    private final Phone phone = new Phone();

    @Test
    public void theChosenEnvironmentRegistersForPushAtStartAndAPushShows() {
        // production chosen in the environment switch: the app restarts, and at its start it
        // registered the phone's push token with Pinpoint and noted it
        FeatureScreen feature = UserSteps.demoLoginInEnvironment(phone, 1);
        // The flag is read with default false, so the test fails both when it is false and when it
        // was never written. Mode 0 is Context.MODE_PRIVATE.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("general_shared_preferences", 0)
                .getBoolean("FirebaseTokenSet", false));

        // logged in again, the settings offer the notification settings, and their row opens them
        Activity settings = UserSteps.openFromMenu(phone, feature, feature.getString(StringIds.settings));
        assertTrue(String.valueOf(settings), settings instanceof SettingsActivity);
        RecyclerView rows = settings.findViewById(androidx.preference.R.id.recycler_view);
        // getChildAt only counts laid-out rows, so this is the last preference row on screen, and
        // it must show Notifications.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(UserSteps.showsText(row, "Notifications"));
        UserSteps.tap(row);
        // The message argument is evaluated first, so phone.settle() inside it still runs before
        // phone.current() is checked and lets the tapped activity come up.
        assertTrue(String.valueOf(phone.settle()), phone.current() instanceof NotificationsActivity);

        // Map.of builds an immutable map. The deeplink entry is passed along, but nothing here
        // asserts what it does.
        phone.receivePush("sender", Map.of("pinpoint.notification.title", "Payment received",
                "pinpoint.notification.body", "CHF 120.00 on your account", "pinpoint.deeplink", "mbanking://assets"));
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must be posted, so the push was shown neither zero times nor
        // twice.
        assertEquals(1, shown.size());
        assertEquals("Payment received", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("CHF 120.00 on your account", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
