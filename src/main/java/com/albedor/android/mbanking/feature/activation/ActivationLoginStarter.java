package com.albedor.android.mbanking.feature.activation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.feature.FeatureNavigator;
import base.BaseApplication;

/**
 * Continues from a screen shown around the login (the tutorial): a logged-in user goes on to the
 * app's first feature, anyone else to the start screen of the login.
 */
public final class ActivationLoginStarter {

    public void startLogin(final AppCompatActivity activity) {
        final FeatureNavigator navigator = BaseApplication.getInstance().createAccountService();
        if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            final String firstFeatureKey = BaseApplication.getInstance().getFirstFeature();
            final Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            navigator.openFeatureWithIntent(activity, firstFeatureKey, intent);
        } else {
            navigator.openStartScreen(activity, Feature.login.featureName);
        }
    }
}
