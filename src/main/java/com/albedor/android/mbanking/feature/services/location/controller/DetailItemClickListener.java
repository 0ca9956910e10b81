package com.albedor.android.mbanking.feature.services.location.controller;

import android.view.View;

import app.common.ResultListener;
import app.model.Item2;

/**
 * Click listener for items in the location details list.
 */
public final class DetailItemClickListener implements View.OnClickListener {

    public final DetailItemAdapter adapter;
    public final Item2 item;

    /**
     * Creates a click listener for a detail item.
     * 
     * @param adapter
     *            the adapter that contains the items.
     * @param item
     *            the item to be clicked.
     */
    public DetailItemClickListener(DetailItemAdapter adapter, Item2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View viewItem) {
        // The activity is read at click time. If the adapter has none set, the click does nothing.
        ResultListener handler = this.adapter.activity;
        if (handler != null) {
            handler.onResult(this.item);
        }
    }
}
