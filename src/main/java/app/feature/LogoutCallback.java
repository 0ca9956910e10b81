/*
 * Lets logoutAndRestart wait for the asynchronous logout before restarting. Success and failure
 * both relaunch with the stored finishActivity choice, so a failed logout still ends in
 * relaunchApp, which finishes the activity and exits the process.
 */
package app.feature;

import android.app.Activity;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.session.login.model.LogoutResponse;

public final class LogoutCallback implements FutureCallback<LogoutResponse> {
    public final FeatureNavigator navigator;
    public final Activity activity;
    public final boolean finishActivity;

    public LogoutCallback(FeatureNavigator navigator, Activity activity, boolean finishActivity) {
        this.navigator = navigator;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onFailure(Throwable t) {
        FeatureNavigator.restartApp(navigator, activity, finishActivity);
    }

    @Override
    public final void onSuccess(LogoutResponse logoutResponse) {
        FeatureNavigator.restartApp(navigator, activity, finishActivity);
    }
}
