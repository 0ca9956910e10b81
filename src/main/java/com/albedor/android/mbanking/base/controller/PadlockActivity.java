/*
 * Lock screen shown in front of a feature that needs login. Once all features are done, it reads
 * the locked intent, title, feature key and login-message settings from its launch extras. It then
 * either jumps straight to the locked feature (instant login, at most once per instance, with the
 * flag kept across recreation in the saved state) or shows a formatted login message. When the
 * flow is ready, the screen finishes if the user is already logged in. Otherwise
 * onLockedLoginClicked, or a RESULT_OK for request code 142, navigates to the locked intent under
 * the stored feature key.
 */
package com.albedor.android.mbanking.base.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.albedor.android.mbanking.base.feature.model.Feature;

import base.BaseApplication;
import app.base.BaseActivity;
import app.base.PadlockClickListener;
import app.base.PreferenceAccessor;
import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.actionbar.ProgressActionViewController;
import app.actionbar.ActionViewController;

public class PadlockActivity extends BaseActivity {
    public String feature;
    /**
     * Keeps the instant jump to once per instance. It is saved under instant_login_shown so a
     * recreated activity does not jump again.
     */
    public boolean instantLoginShown = false;
    public String loginMessage;
    public String loginMessageUrl;
    /**
     * Read from the launch extras. startLockedLogin, getNavigationKey and the instant-login check
     * all use it.
     */
    public Intent lockedIntent;
    public final PadlockClickListener lockedLoginListener = new PadlockClickListener(this);
    public String title;

    @Override
    public final String getFeatureName() {
        return Feature.padlock.featureName;
    }

    @Override
    public final String getFeatureKey() {
        return this.feature;
    }

    @Override
    public final void onAllFeaturesDone(Bundle bundle) {
        super.onAllFeaturesDone(bundle);
        // Extras are read only here. If the launch intent had none, every string stays null, and
        // onFlowStarted then skips the custom title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.lockedIntent = (Intent) extras.get("mbanking.locked_intent");
            this.title = extras.getString("mbanking.padlock_title");
            this.feature = extras.getString("mbanking.padlock_feature");
            this.loginMessage = extras.getString("mbanking.login_message");
            this.loginMessageUrl = extras.getString("mbanking.login_message_url");
        }
        // A restored bundle carries the flag written in onSaveInstanceState, so the instant
        // navigation does not repeat after recreation.
        if (bundle != null) {
            this.instantLoginShown = bundle.getBoolean("instant_login_shown");
        }
        boolean showInstantLogin = false;
        // Instant navigation needs the instantPadlockLogin preference and a locked intent whose
        // own extras hold a padlock_feature value accepted by StringUtils.isNotBlank.
        if (!this.instantLoginShown && PreferenceAccessor.getPreferenceBoolean("instantPadlockLogin")) {
            Bundle lockedExtras = this.lockedIntent.getExtras();
            if (lockedExtras == null ? false : org.apache.commons.lang3.StringUtils.isNotBlank(lockedExtras.getString("mbanking.padlock_feature"))) {
                showInstantLogin = true;
            }
        }
        if (showInstantLogin) {
            // The flag is set before navigating, so a state save after leaving still records that
            // the jump happened.
            this.instantLoginShown = true;
            navigateTo(this.feature, this.lockedIntent);
        }
    }

    @Override
    public final int getTitleResId() {
        return StringIds.padlock;
    }

    @Override
    public final void onFlowReady() {
        super.onFlowReady();
        // A logged-in user has no lock to pass, so the padlock finishes instead of staying on
        // screen.
        if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            finish();
        }
    }

    @Override
    public final void onFlowStarted() {
        String message;
        super.onFlowStarted();
        ActionViewController toolbarDelegate = getToolbarDelegate();
        // The title from the extras replaces the action bar title only when it is non-empty. The
        // delegate is cast to ProgressActionViewController to reach its host's support action bar.
        if (toolbarDelegate != null && !TextUtils.isEmpty(this.title)) {
            String toolbarTitle = this.title;
            ActionBar supportActionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(toolbarTitle);
            }
        }
        // loginMessage holds a string resource name, which is resolved to an id in this package's
        // string resources. getIdentifier returns 0 when no such name exists.
        int identifier = getResources().getIdentifier(this.loginMessage, "string", getPackageName());
        TextView textView = findViewById(ViewIds.padlockLoginMessage);
        String messageUrl = this.loginMessageUrl;
        // With a URL, the message is formatted with the URL as its argument and the view gets
        // lockedLoginListener. Without one, it is formatted with no arguments and no listener is
        // set here.
        if (messageUrl != null) {
            message = getFormattedString(identifier, messageUrl);
            textView.setOnClickListener(this.lockedLoginListener);
        } else {
            message = getFormattedString(identifier);
        }
        textView.setText(message);
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.padlock;
    }

    public void onLockedLoginClicked(View view) {
        startLockedLogin();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Counterpart of the restore in onAllFeaturesDone.
        bundle.putBoolean("instant_login_shown", this.instantLoginShown);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final String getNavigationKey(Intent intent) {
        // Ignores the given intent and always derives the key from the locked intent.
        return super.getNavigationKey(this.lockedIntent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a successful login: the locked feature opens now.
        if (requestCode == 142 && resultCode == RESULT_OK) {
            startLockedLogin();
        }
    }

    public final void startLockedLogin() {
        navigateTo(this.feature, this.lockedIntent);
    }

    @Override
    public final int getLayoutResId() {
        return ActivityLayoutIds.standard;
    }
}
