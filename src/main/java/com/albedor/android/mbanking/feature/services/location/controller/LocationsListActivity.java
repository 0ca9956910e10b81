/*
 * Adds two things to the base locations screen: loading a service response into the sorted
 * locations list, and opening a detail screen from a map info window. updateLocations falls back
 * to an empty list and shows an alert when the response has no items, then sorts by
 * PriorityComparator. onInfoWindowClick maps the tapped marker back to its item through the
 * markers map, then asks the account service to start the detail activity.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.location.sort.PriorityComparator;

import app.common2.AlertDialogs;

import app.resources.StringIds2;

import app.base.BaseApplication;

public abstract class LocationsListActivity extends LocationsBaseActivity implements GoogleMap.OnInfoWindowClickListener {

    public final void updateLocations(LocationsServiceResponse response) {
        List<Item> items = null;

        if ((response != null) && (response.getChannel() != null))
            items = response.getChannel().getItem();


        // A null response, channel or item list all end here, and an empty list is stored. Later
        // marker and list updates therefore get an empty list instead of null.
        if ((items == null) || items.isEmpty()) {
            items = new ArrayList<Item>();
            AlertDialogs.showSingleButtonDialog(this, (dialog, which) -> dialog.dismiss(),
                    this.getString(StringIds2.locations_empty_title), this.getString(StringIds2.locations_empty_message));
        }
        Collections.sort(items, new PriorityComparator());
        this.locations = items;
    }

    @Override
    public final String getFeatureName() {
        return Feature.location.featureName;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        Item locationItem = null;
        // This scans every marker entry without stopping early, so if several items share the same
        // marker the last one found wins.
        for (Map.Entry<Item, Marker> entry : markers.entrySet()) {
            if ((entry.getValue() != null) && entry.getValue().equals(marker)) {
                locationItem = entry.getKey();
            }
        }

        // A marker not in the map, such as one removed by a refresh, opens nothing.
        if (locationItem != null) {
            Intent locationDetails = new Intent(this, LocationDetailsActivity.class);
            locationDetails.putExtra("locations.locationItem", locationItem);
            BaseApplication.getInstance().createAccountService().startIntentIfAllowed(this, locationDetails, true);
        }
    }

}
