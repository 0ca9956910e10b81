/*
 * Logs in with the demo flow and opens the fly-in menu with the home button. It checks that the
 * menu shows and lists the mailbox title, then taps the logout row. The session must be ended, as
 * the application's login manager reports, and the welcome screen must be current.
 */
package com.albedor.android.mbanking.base.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.mbanking.base.navigation.main_menu.view.FlyInMenu;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import app.resources.StringIds2;
import app.resources.ViewIds;
import host.Phone;

import com.albedor.android.mbanking.UserSteps;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LogoutTest {

    private final Phone phone = new Phone();

    /** The home button opens the menu; its logout row logs out and the welcome screen shows. */
    @Test
    public void theMenuLogoutRowLogsOutAndShowsTheWelcomeScreen() {
        FeatureScreen feature = (FeatureScreen) UserSteps.demoLogin(phone);
        // The logged-in state is asserted first so the final assertFalse proves the logout changed
        // it.
        assertTrue(BaseApplication.getInstance().getLoginManager().isLoggedIn());
        UserSteps.tapHome(feature);
        phone.settle();
        // The menu is a view owned by the feature screen, not its own activity, so it is reached
        // through that screen's field.
        FlyInMenu menu = feature.flyInMenu;
        assertTrue(menu.findViewById(ViewIds.menu_container).isShown());
        // the menu lists the home features by their titles
        assertTrue(UserSteps.showsText(menu, feature.getString(StringIds2.mailboxTitle)));
        UserSteps.tap(menu.findViewById(ViewIds.menu_logout));
        // settle's result only supplies the failure message; the check is made on phone.current().
        assertTrue(String.valueOf(phone.settle()), phone.current() instanceof ActivationWelcomeActivity);
        assertFalse(BaseApplication.getInstance().getLoginManager().isLoggedIn());
    }
}
