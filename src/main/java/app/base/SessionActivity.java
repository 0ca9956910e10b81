package app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.LocaleHelper;
import app.common2.AlertDialogs;

import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

import java.lang.ref.WeakReference;

/**
 * Base activity that tracks the login session and logs out after inactivity.
 */
public abstract class SessionActivity extends BaseActivity3 {

    /**
     * Created on the thread that first loads this class, and the timeout runs on that thread's
     * looper.
     */
    public static final Handler handler = new Handler();

    /**
     * One shared runnable, so removeCallbacks cancels the pending timeout no matter which activity
     * posted it.
     */
    public static final Runnable logoutTimeout = new LogoutRunnable();

    // last resumed activity, used when logging out
    public static WeakReference instance;

    public BroadcastReceiver loginReceiver;

    /**
     * True while paused; LoginEventReceiver drops broadcasts then.
     */
    public boolean loggedOut = false;

    public SessionActivity() {
        super();
        // One receiver per activity, registered on resume and unregistered on pause.
        loginReceiver = new LoginEventReceiver(this);
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }


    /**
     * Logs out, passing the last resumed activity if there is one
     */
    public static void logoutSession() {
        if (instance != null) {
            // If the last resumed activity has been collected, get() returns null and logout
            // receives null, as in the else branch.
            BaseApplication.getInstance().getLoginManager().logout((Activity) instance.get());
        } else {
            BaseApplication.getInstance().getLoginManager().logout(null);
        }
    }

    /**
     * Restarts the inactivity timeout after which the user is logged out
     */
    public static void resetInactivityTimer() {
        // Cancelling first keeps at most one timeout pending; when not logged in, none is posted
        // again.
        handler.removeCallbacks(logoutTimeout);
        if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            // The value is in milliseconds, so 300000 logs out after five minutes without
            // interaction.
            final Long timeout = BaseApplication.getInstance().getConfig().getMilliseconds("inactivityTimeout");
            handler.postDelayed(logoutTimeout, timeout);
        }
    }

    /**
     * This method is called when login in failed
     * @param exception element that describes error that occured on login
     */
    public void onLoginFailed(final ExceptionElement exception) {
        SessionActivity.resetInactivityTimer();
        // A null exception shows no dialog; an empty message shows a dialog with empty text.
        if (exception != null) {
            final String msg;
            if (!TextUtils.isEmpty(exception.getMessage())) {
                msg = exception.getMessage();
            } else {
                msg = "";
            }
            AlertDialogs.showMessageWithCallback(this, msg, null);
        }
    }

    /**
     * This method is called when login is successfully performed
     */
    public void onLoginSuccess() {
        SessionActivity.resetInactivityTimer();
    }

    /**
     * This method is called when logout is performed
     */
    public void onLogout() {
        // After the timer is reset, the activation welcome screen is started from this activity.
        SessionActivity.resetInactivityTimer();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                .startActivationWelcome(this);
    }

    /**
     * Marks the session as inactive and cleans up the public controller.
     */
    public void cleanUpServices() {
        // The session is marked inactive first; clearing the field after cleanup makes a repeated
        // call a no-op.
        BaseApplication.getInstance().setSessionActive(false);
        final ServiceControllers controllersObject = BaseApplication.getInstance().getServiceConfig();

        if (controllersObject.publicController != null) {
            controllersObject.publicController.httpClient.cleanUp();
            controllersObject.publicController = null;
        }
    }

    /**
     * Sets up UI specific stuff on current app screen
     *
     * @param savedInstanceState
     */
    @Override
    public void setUpViews(final Bundle savedInstanceState) {
        // start with language value from saved preferences
        LocaleHelper.setLocale(this, LocaleHelper.getSavedLanguage(this), false, true);

        // reset inactivity timeout on user interaction
        final InteractionAccessibilityDelegate delegate = new InteractionAccessibilityDelegate(this);
        // Accessibility focus changes also count as interaction for the inactivity timer.
        getWindow().getDecorView().setAccessibilityDelegate(delegate);
    }

    /**
     * Register callback for handling screen touch (interaction)
     */
    @Override
    public void onUserInteraction() {
        // Every touch, key or trackball event dispatched to the activity restarts the timeout.
        SessionActivity.resetInactivityTimer();
        super.onUserInteraction();
    }

    /**
     * Called when the activity is paused; stops listening for login events
     */
    @Override
    public void onPauseActivity() {
        // No login broadcasts are received while the activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        loggedOut = true;
    }

    /**
     * Called when the activity is resumed; starts listening for login events
     */
    @Override
    public void onResumeActivity() {
        // make sure language is set up properly
        LocaleHelper.setLocale(this, LocaleHelper.getSavedLanguage(this), false, true);

        // Overwritten on each resume, so logout uses the last resumed activity; the weak reference
        // does not keep it alive.
        instance = new WeakReference(this);

        final IntentFilter filter = new IntentFilter("mbanking.loginSuccess");
        filter.addAction("mbanking.loginFailure");
        filter.addAction("mbanking.logout");

        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
        // Cleared only after the receiver is registered again.
        loggedOut = false;
    }
}
