/*
 * Robolectric tests of the activation welcome screen and its maintenance messages. The first three
 * tests drive the app through UserSteps and Phone: the maintenance check after accepting the
 * terms, the secure-usage notice on a phone without screen lock, and the dynamic shortcuts
 * published at start. The last test builds MaintenanceRepositoryImpl and MaintenanceViewModel
 * directly. It pushes message lists into the repository's LiveData and reads back the view model's
 * current message. unavailable places each message's time window in whole days around now, so the
 * results do not depend on the date the test runs.
 */
package com.albedor.android.mbanking.feature.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.maintenance.data.MaintenanceRepositoryImpl;
import app.maintenance.sort.MaintenanceViewModel;
import app.resources.StringIds;
import app.resources.ViewIds;
import host.Phone;

import com.albedor.android.mbanking.UserSteps;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeNoticesTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000, used to move dates by whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void theMaintenanceCheckStoresTheMocksNoticesAndLeavesTheStartOpen() {
        // acceptTerms returns the welcome screen once the terms are accepted. The notice area must
        // be hidden and the start button visible, so the stored notices do not block activation.
        Activity welcome = UserSteps.acceptTerms(new Phone());
        assertFalse(welcome.findViewById(ViewIds.maintenancePageNotification).isShown());
        assertTrue(welcome.findViewById(ViewIds.startActivation).isShown());
        Set<String> stored = new HashSet<>();
        // MESSAGE_CACHE is static on ActivationWelcomeActivity, so the test can read what the
        // welcome screen stored without holding its instance.
        for (MaintenanceMessageModel message : ActivationWelcomeActivity.MESSAGE_CACHE.loadMessages()) {
            stored.add(message.getMessageId());
        }
        // Passing the set as the message lists the ids that were stored when "airlock-1" is
        // missing.
        assertTrue(stored.toString(), stored.contains("airlock-1"));
    }

    @Test
    public void aPhoneWithoutScreenLockGetsTheSecureUsageNotice() {
        Phone phone = new Phone();
        // The flag is set before acceptTerms, so the welcome screen already sees a phone without
        // screen lock when it builds its notice.
        phone.screenLock = false;
        Activity welcome = UserSteps.acceptTerms(phone);
        View notice = welcome.findViewById(ViewIds.maintenancePageNotification);
        TextView title = notice.findViewById(ViewIds.notificationTitle);
        assertEquals(welcome.getString(StringIds.secureUsageTitle), UserSteps.text(title));
    }

    @Test
    public void theStartPublishesTheConfiguredShortcuts() {
        // Creating a Phone is all the setup this test needs; the shortcuts are then read from the
        // Robolectric application's ShortcutManager and must be exactly these two ids.
        new Phone();
        Application app = RuntimeEnvironment.getApplication();
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        assertEquals(new HashSet<>(Arrays.asList("location", "contact")), ids);
    }

    /**
     * Builds a message whose id is also its third argument, valid from fromDays to untilDays days
     * from now (negative means past), created now; e.g. (-2, 5) started two days ago and ends in
     * five.
     */
    private static MaintenanceMessageModel unavailable(String id, long fromDays, long untilDays) {
        long now = System.currentTimeMillis();
        return new MaintenanceMessageModel(id, null, id, new Date(now + fromDays * DAY), new Date(now + untilDays * DAY),
            false, "de", Collections.singletonList("mbanking"), new Date(now));
    }

    @Test
    public void theCurrentMessageIsTheLatestStartedOneNotYetEnded() {
        new Phone();
        RuntimeEnvironment.getApplication();
        MaintenanceRepositoryImpl repository = new MaintenanceRepositoryImpl(Robolectric.buildActivity(Activity.class).get());
        MaintenanceViewModel viewModel = new MaintenanceViewModel(repository);
        // The empty observer keeps the current-message LiveData active for the whole test, because
        // LiveData built from another one updates only while it has an active observer.
        viewModel.getCurrentMessage().observeForever(message -> { });

        // Trace: "ended" ran from -3 to -1 days and is over, and "coming" starts in one day. Both
        // "older" (-5) and "newer" (-2) are running now, and the later start wins.
        repository.getMessages().setValue(Arrays.asList(unavailable("ended", -3, -1), unavailable("older", -5, 5),
            unavailable("newer", -2, 5), unavailable("coming", 1, 5)));

        assertEquals("newer", viewModel.getCurrentMessage().getValue().getMessageId());

        // a later answer in which that outage has ended leaves no current message
        repository.getMessages().setValue(Collections.singletonList(unavailable("newer", -2, -1)));
        // Null rather than the earlier "newer" value, so the view model replaces its pick on each
        // answer and does not keep a stale message.
        assertNull(viewModel.getCurrentMessage().getValue());
    }
}
