/*
 * Configures a web screen through BaseWebActivity's overridable settings and loads a URL taken
 * from the application's resource provider. The feature name and the feature key differ, and the
 * title comes from a string resource. JavaScript is on, while caching, zoom, DOM storage, sharing
 * and the progress display are off, and links stay inside the view. The home button and the close
 * action both finish the activity; other menu items go to the base class.
 */
package com.albedor.android.mbanking.feature.become_a_customer.controller;

import android.view.MenuItem;

import app.base.BaseApplication;
import app.base.BaseWebActivity;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.Feature;

public class BecomeACustomerWebView extends
        BaseWebActivity {

    @Override
    public final String getFeatureName() {
        return Feature.ixtaVoWebView.featureName;
    }

    @Override
    public final String getFeatureKey() {
        // The feature key is services, while the feature name is ixtaVoWebView.
        return Feature.services.name();
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.defaultTheme;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.ixtaVoHomeIndicator;
    }


    @Override
    public final int getLayoutResId() {
        return LayoutIds.webViewContent;
    }

    /**
     * No literal title text is given; getTitleResId supplies the title as a string resource.
     */
    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final boolean isCachingEnabled() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return StringIds.ixtaVoTitle;
    }

    @Override
    public final boolean isHomeButtonEnabled() {
        return true;
    }

    @Override
    public final boolean isZoomEnabled() {
        return false;
    }

    @Override
    public final boolean isDomStorageEnabled() {
        return false;
    }

    @Override
    public final boolean opensLinksExternally() {
        return false;
    }

    @Override
    public final boolean isProgressHidden() {
        return true;
    }

    @Override
    public final boolean isShareEnabled() {
        return false;
    }
    @Override
    public final boolean isJavaScriptEnabled() {
        return true;
    }

    /**
     * The URL is fetched from the resource provider on each call rather than kept here.
     */
    @Override
    public final void loadPage() {
        String url =
                BaseApplication.getInstance().getResourceProvider().getIxtaVoServiceWebViewUrl();
        getWebView().loadUrl(url);
    }

    @Override
    public final boolean handleMenuItem(final MenuItem item) {
        int itemId = item.getItemId();
        // Both the home button and the close action finish the screen
        if (itemId != android.R.id.home && itemId != ViewIds.closeAction) {
            // Other items are delegated, and the base class's return value is passed through.
            return super.handleMenuItem(item);
        }
        finish();
        return true;
    }

}
