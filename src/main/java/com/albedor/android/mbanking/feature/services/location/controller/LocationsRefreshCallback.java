/*
 * Applies a refreshed locations response. On success it stores the sorted items, rebuilds the map
 * markers from them, and redraws the list from the visible locations. On failure the error goes to
 * the central error handler as an offline resource failure.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

import app.errors.ErrorHandler;

public final class LocationsRefreshCallback implements FutureCallback<LocationsServiceResponse> {

    public final LocationsListActivity activity;

    public LocationsRefreshCallback(LocationsListActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationsServiceResponse result) {
        // This must run first because addMarkers reads the locations field it sets.
        activity.updateLocations(result);
        activity.addMarkers(activity.locations);
        activity.updateItems(activity.visibleLocations);
    }

    @Override
    public final void onFailure(Throwable t) {
        ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading locations data", activity, new Exception(t)));
    }

}
