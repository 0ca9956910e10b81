/*
 * Terms-of-use screen. onContentReady loads the terms HTML from a raw resource into a WebView that
 * uses a TermsWebViewClient, and prepares cancel and accept buttons wired to
 * TermsOfUseClickListener, which start hidden. The logo visibility, alignment and button
 * capitalisation come from configuration. setUpViews also calls
 * ActivationCounter.initActivatedContracts when no terms version has been stored yet.
 */
package com.albedor.android.mbanking.base.controller;

import app.common.CacheUtils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.albedor.android.mbanking.base.toolbar.TopSectionView;
import com.albedor.android.mbanking.base.views.buttons.BottomActionsView;

import app.features.ActivationCounter;

import base.BaseApplication;
import app.base.BaseTutorialActivity;
import app.base.BaseActivity3;
import base.TermsOfUseClickListener;
import base.TermsWebViewClient;

import debug.DebugSettings;

import app.resources.ActivityLayoutIds;
import resources.RawIds;
import app.resources.StringIds;
import resources.TextIds;
import app.resources.ViewIds;

import app.ui.host.ConfigViewUtils;

import preferences.PreferenceStore;

import java.io.IOException;

public class TermsOfUseActivity extends BaseTutorialActivity {
    public BottomActionsView bottomActions;
    public WebView webView;

    @Override
    public final int getTitleResId() {
        return StringIds.termsOfUse;
    }

    @Override
    public final void onContentReady() {
        this.webView = findViewById(ViewIds.termsWebView);
        this.bottomActions = findViewById(ViewIds.bottomActions);
        // Bottom padding takes the shared BaseActivity3.bottomInset value.
        this.bottomActions.setPadding(0, 0, 0, BaseActivity3.bottomInset);
        this.bottomActions.dividerView.setVisibility(View.GONE);
        this.bottomActions.showLeftAndRightButtons(getResources().getString(TextIds.cancel), getResources().getString(TextIds.accept), new TermsOfUseClickListener(this));
        // The action buttons and their divider start hidden.
        this.bottomActions.setVisibility(View.GONE);
        // The client receives this activity, whose webView and bottomActions fields are public.
        this.webView.setWebViewClient(new TermsWebViewClient(this));
        TopSectionView topSectionView = findViewById(ViewIds.topSection);
        topSectionView.setLogoVisibility(ConfigViewUtils.getVisibility("termsOfUse.logoVisibility"));
        topSectionView.setLogoAlignment(ConfigViewUtils.getGravity("termsOfUse.alignLogo"));
        // All-caps styling applies only when the useAllCapsButtons config flag is true.
        if (BaseApplication.getInstance().getConfig().getBoolean("useAllCapsButtons")) {
            this.bottomActions.applyAllCaps();
        }
        try {
            CacheUtils.loadRawHtml(this, this.webView, RawIds.termsOfUse);
        } catch (IOException e3) {
            int level = DebugSettings.level;
        }
    }

    @Override
    public final void setUpViews(Bundle bundle) {
        super.setUpViews(bundle);
        // A missing PREF_SHOW_TERMS_APP_VERSION is the same first-start test that
        // proceedAfterSplash in SplashScreenActivity uses to open this screen.
        if (new PreferenceStore().getString("PREF_SHOW_TERMS_APP_VERSION", null) == null) {
            ActivationCounter.initActivatedContracts(this);
        }
    }

    @Override
    public final int getLayoutResId() {
        return ActivityLayoutIds.standard;
    }
}
