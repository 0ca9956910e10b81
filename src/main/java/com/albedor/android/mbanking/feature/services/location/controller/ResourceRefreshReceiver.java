/*
 * Reacts to a resource-refreshed broadcast for the locations service. It redraws the activity's
 * markers from its locations and the list from its visible locations. Broadcasts with any other
 * action or name are ignored.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import app.base.BaseApplication;

public final class ResourceRefreshReceiver extends BroadcastReceiver {

    public final LocationsBaseActivity activity;

    public ResourceRefreshReceiver(LocationsBaseActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both the action and the refreshed name must match. Objects.equals lets a missing name
        // extra fail the match instead of throwing.
        if (intent.getAction().equals("broadcast.resource.refreshed") &&
                Objects.equals(intent.getStringExtra("broadcast.refreshed.name"),
                        BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl())) {
                    activity.addMarkers(activity.locations);
                    activity.updateItems(activity.visibleLocations);
        }
    }
}
