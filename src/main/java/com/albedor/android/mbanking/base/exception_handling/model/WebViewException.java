/*
 * Exception that pairs a message and the raising Activity with a URL string; the URL is fixed at
 * construction and read back through getUrl.
 */
package com.albedor.android.mbanking.base.exception_handling.model;

import android.app.Activity;

/**
 * Exception carrying the URL it relates to.
 */
public class WebViewException extends MBankingException {

    private final String url;

    public WebViewException(final String url, final String message, final Activity activity) {
        super(message, activity);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
