/*
 * Handles the result of a locations load. On success it redraws the list from the activity's
 * current items and does not read the response itself. On failure it wraps the error in an
 * OfflineResourcesException for the central error handler.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

import app.errors.ErrorHandler;

public final class LocationsLoadCallback implements FutureCallback<LocationsServiceResponse> {

    public final LocationsActivity activity;

    public LocationsLoadCallback(LocationsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationsServiceResponse result) {
        activity.updateItems(activity.getCurrentItems());
    }

    @Override
    public final void onFailure(Throwable t) {
        ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading locations data", activity, new Exception(t)));
    }

}
