/*
 * Caches the four text views of one location row, so a recycled row does not have to look them up
 * again.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.widget.TextView;

public final class ItemViewHolder {

    public TextView titleView;
    public TextView descriptionView;
    public TextView addressView;
    public TextView distanceView;
}
