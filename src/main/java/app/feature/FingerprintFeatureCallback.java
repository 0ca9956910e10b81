/*
 * Handles the fingerprint dialog that FeatureNavigator shows when a logged-out user opens a
 * non-public sub feature while fingerprint login is enabled and set up. It keeps the request
 * (activity, feature name, feature intent) so that a successful scan can replay it.
 */
package app.feature;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import base.BaseApplication;
import app.errors.ErrorHandler;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;

public final class FingerprintFeatureCallback implements FingerprintDialogListener {
    public final FeatureNavigator navigator;
    public final AppCompatActivity activity;
    public final String featureName;
    public final Intent intent;

    public FingerprintFeatureCallback(FeatureNavigator navigator, AppCompatActivity activity, String featureName, Intent intent) {
        this.navigator = navigator;
        this.activity = activity;
        this.featureName = featureName;
        this.intent = intent;
    }

    @Override
    public final void onSuccess() {
        // Goes back through the full opening path instead of starting the intent directly, so
        // login state and preconditions are checked again and this intent's flags and extras are
        // merged into a freshly built feature intent.
        navigator.openFeatureWithIntent(this.activity, featureName, intent);
    }

    @Override
    public final void onDismissed() {
        // do nothing
    }

    @Override
    public final void onRetry(FingerprintDialog dialog, FingerprintDialog.Stage stage, FragmentActivity activity) {
        // Acts on the activity passed in by the dialog, which hides the field of the same name.
        if (stage == FingerprintDialog.Stage.AUTHENTICATE) {
            activity.finish();
        } else {
            BaseApplication.getInstance().getLoginManager().logout(activity);
        }
        dialog.dismiss();
    }

    @Override
    public final void onFallbackToLogin(FingerprintDialog dialog) {
        dialog.dismiss();
        dialog.cryptoManager.clearFingerprintSetup();
        int code = ErrorHandler.DEFAULT_CODE;
    }
}
