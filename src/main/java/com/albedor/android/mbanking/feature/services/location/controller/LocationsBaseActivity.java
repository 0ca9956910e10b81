/*
 * Holds the location state shared by the map and list screens: all loaded locations, the filtered
 * visibleLocations, a marker for each item with coordinates, and items grouped by identical
 * coordinates. Markers are created once the map is available, at most one per item, and subclasses
 * decide which are visible in updateItems. Refresh and failure broadcast receivers are registered
 * in onFlowReady and unregistered in onFlowStopped. onFlowStarted requests the locations with
 * LocationsRefreshCallback as the handler. Clicking a marker whose point holds several items
 * cycles through them.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BaseApplication;
import app.base.ResourceFailureReceiver;
import app.resources.DrawableIds;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.services.location.model.Geo;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationDetails;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity to show a map and a list of locations.
 */
public abstract class LocationsBaseActivity extends LocationsMapActivity implements GoogleMap.OnMarkerClickListener {

    /**
     * All locations that markers are built from. visibleLocations is the subset left after
     * filtering.
     */
    public List<Item> locations = new ArrayList<>();

    public List<Item> visibleLocations = new ArrayList<>();

    /** Map of marker. */
    public final HashMap<Item, Marker> markers = new HashMap<>();
    
    /**
     * Keys have the form "latitude, longitude", as built by getGroupForItem. Each list holds the
     * items drawn at that point.
     */
    public HashMap<String, List<Item>> itemsByCoordinates = new HashMap<>();

    public final ResourceRefreshReceiver refreshReceiver = new ResourceRefreshReceiver(this);

    public final ResourceFailureReceiver failureReceiver = new ResourceFailureReceiver(this, BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl(), null);

    /**
     * Registers both receivers; onFlowStopped removes the same two.
     */
    @Override
    public final void onFlowReady() {
        super.onFlowReady();
        // The refresh receiver gets both the refreshed and the not-refreshed actions, while the
        // failure receiver has a filter of its own.
        IntentFilter intFil = new IntentFilter("broadcast.resource.refreshed");
        intFil.addAction("broadcast.resource.not.refreshed");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intFil);
        IntentFilter failureIntentFilter = new IntentFilter("broadcast.resource.failure");
        LocalBroadcastManager.getInstance(this).registerReceiver(failureReceiver, failureIntentFilter);
    }
    
    @Override
    public void onFlowStarted() {
        super.onFlowStarted();
        // The cast requires every concrete subclass to be a LocationsListActivity; any other
        // subclass fails here with ClassCastException.
        LocationsListActivity activity = (LocationsListActivity) this;
        PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
        controller.dispatchRequest(activity, BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl(),
                controller.httpClient, LocationsServiceResponse.class).completeOrAttach(new LocationsRefreshCallback(activity));
    }

    /**
     * Add markers to the map and performs the required changes.
     * 
     * @param locations
     *            the locations to add
     */
    public final void addMarkers(final List<Item> locations) {
        // Marker creation waits until the map is ready and then runs addMarkersToMap with it.
        mapView.getMapAsync(googleMap -> addMarkersToMap(locations, googleMap));
    }

    public final void addMarkersToMap(final List<Item> locations, final GoogleMap googleMap) {
        if (locations == null || locations.isEmpty()) {
            return;
        }

        for (final Item l : locations) {
            // Items that already have a marker are skipped, so repeated calls never add duplicate
            // markers.
            if (l == null || markers.containsKey(l)) {
                continue;
            }

            final String title = l.getTitle();
            final LocationDetails locationDetails = l.getLocationDetails();

            MarkerOptions markerOptions = null;

            // Items without details or geo get no marker, so they never appear on the map.
            if (locationDetails != null) {
                
                Geo geo = locationDetails.getGeo();
                
                if(geo != null){
                    markerOptions = new MarkerOptions().position(geo.toLatLng());
                    if (!TextUtils.isEmpty(title)) {
                        markerOptions = markerOptions.title(title);
                    }
                    final String description = l.getDescription();
                    if (!TextUtils.isEmpty(description)) {
                        markerOptions = markerOptions.snippet(description);
                    }
                    // Bank locations get their own marker icon, and every other location gets the
                    // generic one.
                    if (locationDetails.isBank()) {
                        markerOptions = markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableIds.bankMarker));
                    } else {
                        markerOptions = markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableIds.locationMarker));
                    }
                }

            }
            if (markerOptions == null) {
                continue;
            }
            final Marker marker = googleMap.addMarker(markerOptions);

            markers.put(l, marker);
        }

    }

    /**
     * When several items share the coordinates of the clicked marker, hides the clicked one and shows the next one
     * of that group with its info window.
     * 
     * @param marker
     *            the marker on which user has clicked
     * @return always false, so the info window is shown
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // The clicked marker's item is found by scanning all entries.
        for (Map.Entry<Item, Marker> e : markers.entrySet()) {
            if (e.getValue().equals(marker)) {
                Item item = e.getKey();
                List<Item> group = getGroupForItem(item); // creates an empty group for new coordinates
                // A point with a single item has nothing to cycle to.
                if(group.size() == 1)
                    continue;
                int index = group.indexOf(item);
                Item current = group.get(index);
                Marker currentMarker = markers.get(current);
                // Cycling wraps around after the last item. For example, in a group of 3, clicking
                // the item at index 2 shows the item at index 0.
                if(index + 1 == group.size())
                    index = -1;
                Item next = group.get(index + 1);
                Marker nextMarker = markers.get(next);
                // Both the item flag and the marker are toggled, so the next updateItems pass
                // keeps the same item showing.
                current.setVisible(false);
                currentMarker.setVisible(false);
                next.setVisible(true);
                nextMarker.setVisible(true);
                nextMarker.showInfoWindow();
            }
        }
        return false; // enable default behavior to display info window
    }

    public abstract void updateItems(List<Item> locations);

    @Override
    public final void onFlowStopped() {
        super.onFlowStopped();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureReceiver);
    }
    
    /**
     * The key joins latitude and longitude as text, so only items with exactly equal text share a
     * group. The first item seen for a new key is flagged visible, which makes it the marker shown
     * at that point.
     */
    public final List<Item> getGroupForItem(Item item){
        String coordinates = item.getLocationDetails().getGeo().getLatitude() + ", " + item.getLocationDetails().getGeo().getLongitude();

        if(!itemsByCoordinates.containsKey(coordinates)) {
            itemsByCoordinates.put(coordinates, new ArrayList<Item>());
            item.setVisible(true);
        }

        return itemsByCoordinates.get(coordinates);
    }
}
