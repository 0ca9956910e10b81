package com.albedor.android.mbanking.feature.customer_portal;

import android.webkit.WebViewClient;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.base.BaseApplication;
import app.base.BaseWebActivity;
import app.resources.ViewIds;
import solleno.SolleNoFeature;
import web.WebViewCallbacks;

/**
 * The customer portal: the web page of config "solleNoFeature.url", shown with the SolleNo web
 * client, which keeps navigation on the portal's hosts, authenticates with the client certificate
 * when the portal asks for it and opens PDFs in the app's viewer.
 */
public class CertWebViewActivity extends BaseWebActivity implements WebViewCallbacks {

    @Override
    public String getFeatureName() {
        return Feature.solleNoFeature.name();
    }

    @Override
    public String getUrl() {
        return BaseApplication.getInstance().getConfig().getConfig(Feature.solleNoFeature.name()).getString("url");
    }

    @Override
    public boolean isJavaScriptEnabled() {
        return true;
    }

    @Override
    public boolean isDomStorageEnabled() {
        return true;
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new SolleNoFeature(getUrl(), this, this);
    }

    @Override
    public void setLoading(boolean loading) {
        setViewVisibility(loading, ViewIds.web_progress_bar);
    }
}
