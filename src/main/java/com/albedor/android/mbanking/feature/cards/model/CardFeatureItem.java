package com.albedor.android.mbanking.feature.cards.model;

import app.common.AppLinkHandler;

import android.content.Intent;

/**
 * Represents the item that can hold all card feature information which is
 * latter to be displayed in a recycler view or layout.
 */
public interface CardFeatureItem {

    String text();

    boolean showNotificationView();

    /**
     * May be null; CreditCardFeatureItemModel passes no intent.
     */
    Intent intent();

    int requestCode();

    AppLinkHandler getAppLink();
}
