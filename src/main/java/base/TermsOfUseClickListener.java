package base;

import android.view.View;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.feature.activation.ActivationNavigator;

import preferences.PreferenceStore;

/**
 * Handles the two buttons below the terms of use: accepting stores the app version the terms were
 * accepted for (the splash screen compares it with the running version) and opens the start
 * screen; cancelling closes the screen.
 */
public final class TermsOfUseClickListener implements View.OnClickListener {

    public final TermsOfUseActivity activity;

    public TermsOfUseClickListener(final TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view == activity.bottomActions.rightButton) {
            new PreferenceStore().putString("PREF_SHOW_TERMS_APP_VERSION",
                    BaseApplication.getInstance().getVersionName());
            ActivationNavigator.openActivationWelcome(activity, null);
        } else {
            activity.finish();
        }
    }
}
