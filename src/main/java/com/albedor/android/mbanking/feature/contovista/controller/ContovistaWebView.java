/*
 * Turns on JavaScript, plugins, DOM storage and a web database for the Contovista pages, and
 * installs a ContovistaWebViewClient that gets the activity, the progress bar and the page
 * feature. The database is placed in a private app directory named after the current user id, so
 * each user gets separate storage; setupWebView has to be called before a page is loaded for these
 * settings to apply.
 */
package com.albedor.android.mbanking.feature.contovista.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseApplication;

import contovista.ContovistaWebViewClient;

import java.io.File;

/**
 *  This is a custom WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class ContovistaWebView extends WebView {

    public ContovistaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupWebView(ContovistaActivity contovistaActivityn, View progressBar, String pageFeature) {
        setWebViewClient(new ContovistaWebViewClient(contovistaActivityn, progressBar, pageFeature));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setUserAgentString("com.albedor.Finnova/0");

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // With user id 42 the name is "webview_db_42.db"; getDir creates that private directory if
        // it does not exist and returns it.
        String databaseName = "webview_db_" + BaseApplication.getInstance().getUserId() + ".db";
        File databasePathDir = BaseApplication.getInstance().getDir(databaseName, Context.MODE_PRIVATE);
        settings.setDatabasePath(databasePathDir.getPath());
    }
}
