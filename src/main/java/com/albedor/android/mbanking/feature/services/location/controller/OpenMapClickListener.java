package com.albedor.android.mbanking.feature.services.location.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;

/**
 * Click listener which opens the address location in an map app.
 */
public final class OpenMapClickListener implements View.OnClickListener {

    /**
     * The activity which has to start the intent.
     */
    public final LocationDetailsActivity activity;

    /**
     * Creates a new click listener which opens the address location in an map app.
     * 
     * @param activity
     *            the details activity which will start the activity.
     */
    public OpenMapClickListener(final LocationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // setData below replaces this URI, so the intent carries the configured googleMapsUrl
        // directly followed by "latitude,longitude".
        final Uri uri = Uri.parse("geo:" + this.activity.latitude + "," + this.activity.longitude);
        final Intent alternateIntent = new Intent(Intent.ACTION_VIEW, uri);
        alternateIntent.setData(Uri.parse(BaseApplication.getInstance().getConfig().getString("googleMapsUrl") + this.activity.latitude + "," + this.activity.longitude));

        final String title = activity.getString(StringIds2.openMapTitle);
        final String message = activity.getString(StringIds2.openMapMessage);
        final String alternateIntentText = activity.getString(StringIds2.openMapAlternative);
        // The dialog offers this intent as the alternative action.
        AlertDialogs.showIntentDialog(this.activity, title, message, alternateIntentText, alternateIntent);
    }
}
