/*
 * CardFeatureItemModel is a plain holder behind CardFeatureItem. The label is fixed at
 * construction, and the intent, optional request code and notification flag come from one of three
 * constructors. The app link and request code can be set afterwards. Values not passed stay at
 * Java defaults, so requestCode is 0 and showNotificationView is false.
 */
package com.albedor.android.mbanking.feature.cards.model;

import app.common.AppLinkHandler;

import android.content.Intent;

/**
 * Represents the item that can hold all card feature information which is
 * latter to be displayed in a recycler view or layout.
 */
public class CardFeatureItemModel implements CardFeatureItem {

    private final String text;
    private Intent intent;
    private boolean showNotificationView;
    private int requestCode;
    private AppLinkHandler appLink;

    public CardFeatureItemModel(String text, final Intent intent) {
        this.text = text;
        this.intent = intent;
    }

    public CardFeatureItemModel(String text, final Intent intent,
                                int requestCode) {
        this.text = text;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public CardFeatureItemModel(String text, final Intent intent,
                                int requestCode, boolean showNotificationView) {
        this.text = text;
        this.intent = intent;
        this.requestCode = requestCode;
        this.showNotificationView = showNotificationView;
    }

    @Override
    public AppLinkHandler getAppLink() {
        // This returns null unless setAppLink was called, since no constructor takes an app link.
        return appLink;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public Intent intent() {
        return intent;
    }

    @Override
    public int requestCode() {
        return requestCode;
    }

    @Override
    public boolean showNotificationView() {
        return showNotificationView;
    }

    public void setAppLink(AppLinkHandler appLink) {
        this.appLink = appLink;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
