/*
 * Shows one Contovista page from the "contovista_url" intent extra in a web view with caching,
 * zoom and navigation enabled and pull-to-refresh disabled. The same URL is loaded, returned by
 * getUrl and passed to the ContovistaWebViewClient. On resume the page's JavaScript activate() is
 * called rather than reloading it, and setPageTitle lets the page's title replace the toolbar
 * title.
 */
package com.albedor.android.mbanking.feature.contovista.controller;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import app.actionbar.ProgressActionViewController;

import com.albedor.android.mbanking.base.feature.model.Feature;

import contovista.ContovistaWebViewClient;

import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import upload.ImageUploadActivity;

public class ContovistaWebViewActivity extends ImageUploadActivity {

    public String pageUrl;
    /**
     * Created with the activity, so it posts to the thread that built the activity, which
     * setPageTitle relies on to change the toolbar.
     */
    public final Handler handler = new Handler();


    @Override
    public final String getFeatureName() {
        return Feature.contovista.name();
    }

    @Override
    public final boolean isCachingEnabled() {
        return true;
    }

    @Override
    public final boolean isProgressHidden() {
        return true;
    }

    @Override
    public final boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final boolean isDisplayHomeAsUp() {
        return true;
    }

    @Override
    public final int getHomeTabId() {
        return DrawableIds.mobile;
    }

    @Override
    public final int getTitleResId() {
        return StringIds.bot_button4_text;
    }

    @Override
    public final int getMenuId() {
        return MenuIds.contovista_app_menu;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras pageUrl stays null, and loadPage, getUrl and the web view client all
        // receive that null.
        if (extras != null) {
            pageUrl = extras.getString("contovista_url");
        }
    }


    @Override
    public final int getLayoutResId() {
        return LayoutIds.classic_web;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final boolean isZoomEnabled() {
        return true;
    }

    @Override
    public final void loadPage() {
        webView.loadUrl(pageUrl);
    }

    public final void setToolbarTitle(String title) {
        // Assumes the toolbar delegate is a ProgressActionViewController; the title is changed
        // only when the host has a support action bar.
        ActionBar actionBar = ((ProgressActionViewController) getToolbarDelegate()).host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public final void onScreenResume() {
        // Only runs the page's activate() script, so the page keeps its state and is not reloaded.
        webView.loadUrl("javascript:activate()");
    }

    @Override
    public final WebViewClient createWebViewClient() {
        // The page URL is passed where the client takes a page feature, and the progress bar is
        // looked up at the moment the client is created.
        return new ContovistaWebViewClient(this, findViewById(ViewIds.web_progress_bar), pageUrl);
    }

    @Override
    public final String getUrl() {
        return pageUrl;
    }

    /**
     * An empty title is ignored so the toolbar keeps its current title; other titles are applied
     * later through the handler instead of on the calling thread.
     */
    public void setPageTitle(final String title) {
        if (!title.isEmpty()) {
            handler.post(() -> setToolbarTitle(title));
        }
    }
}
