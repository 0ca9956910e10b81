package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CheckBox;

import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

/**
 * Base of the screens shown before the user is logged in (splash, terms of use, welcome). It sets
 * the screen's layout and menu and calls the screen hooks in this order: onCreateScreen,
 * onScreenStarted, onResumeScreen. After a successful login the screen is
 * routed on to the tutorial or the first feature.
 */
public abstract class BaseTutorialActivity extends SessionActivity {

    public static int logLevel = 0;

    /**
     * The "don't show again" box of the exit dialog, if the screen shows one.
     */
    public CheckBox dontShowAgainCheckBox;

    public static CheckBox getDontShowAgainCheckBox(final BaseTutorialActivity activity) {
        return activity.dontShowAgainCheckBox;
    }

    public static Activity getHostActivity(final BaseTutorialActivity activity) {
        return activity;
    }

    /**
     * @return the layout of the screen, 0 for none
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * @return the menu of the screen, 0 for none
     */
    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public boolean buildOptionsMenu(final Menu menu) {
        if (getMenuId() > 0) {
            getMenuInflater().inflate(getMenuId(), menu);
            return true;
        }
        return false;
    }

    @Override
    public void setUpViews(final Bundle savedInstanceState) {
        super.setUpViews(savedInstanceState);
        onCreateScreen(savedInstanceState);
    }

    public void onCreateScreen(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    @Override
    public void onStart() {
        super.onStart();
        onScreenStarted();
    }

    public void onScreenStarted() {
        // by default nothing is done.
    }

    @Override
    public void onResumeActivity() {
        super.onResumeActivity();
        onResumeScreen();
    }

    public void onResumeScreen() {
        // by default nothing is done.
    }

    /**
     * Runs what needs the phone state permission; subclasses ask for the permission first.
     */
    public void ensurePhoneStatePermission() {
        // by default nothing is done.
    }

    /**
     * After a login started from this screen (for example the demo login), the user goes on to
     * the tutorial or the first feature.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                .routeAfterLogin(this);
    }
}
