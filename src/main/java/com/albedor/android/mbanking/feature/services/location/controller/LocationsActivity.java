/*
 * Shows the loaded locations both as a list and on a map, with tabs to switch between the two, a
 * search field, and a footer button that widens the search area. Whenever the map camera settles,
 * the visible region becomes fullBounds. updateItems then filters the current items to that
 * region, caps how many markers are shown, regroups items by coordinates and rebuilds the list
 * through updateList. After that, the list is sorted by distance from the user once the map
 * reports a position. The footer button repeatedly doubles a box around the view until more items
 * fall inside, then refreshes the list and zooms to those items.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import app.common.AccessibilityHelper;
import app.base.BaseActivity3;
import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.location.helper.LocationDistance;
import app.location.sort.DistanceComparator;
import app.resources.ActivityLayoutIds;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import keyboard.KeyboardUtils;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.albedor.android.mbanking.feature.services.location.model.Geo;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationDetails;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;
import com.albedor.android.mbanking.feature.services.location.view.KeyboardDetectorRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity which shows locations in a list and on a map
 */
public class LocationsActivity extends LocationsListActivity {

    /**
     * Enum of actions which can be performed on search in {@link LocationsActivity#handleSearchState(SearchStateAction)}.
     */
    public enum SearchStateAction {

        /** Hiding the keyboard and clearing the focus of the search text field. */
        hide,

        /** Showing the search text field and the keyboard. */
        show,

        /** Hiding the keyboard only. */
        collapse,
    }

    public ListView listView;

    public LocationItemAdapter adapter;

    public TextView listViewTab;

    public TextView mapViewTab;

    /**
     * The visible map region from the last camera idle. It is null until then, and while it is
     * null, updateItems and updateList do no bounds filtering.
     */
    public LatLngBounds fullBounds;

    /**
     * The box widened by the footer button. It is reset to null on each camera idle, so the next
     * press starts again from fullBounds.
     */
    public LatLngBounds searchBounds;

    public Button footerButton;

    /**
     * True when some current items lie outside the bounds in use. Together with the search text,
     * it decides whether the footer button shows.
     */
    public boolean hasFilteredOut;

    /**
     * The number of rows last put in the list. The footer button compares against it to tell
     * whether a widening gained any items.
     */
    public int visibleCount;

    public KeyboardDetectorRelativeLayout keyboardLayout;

    public EditText searchField;

    public final LocationDistance clusterHelper = new LocationDistance();

    /**
     * Returns a box with the same centre but twice the height and width, because half of each span
     * is added on every side. For example, latitudes 10..12 and longitudes 20..24 become 9..13 and
     * 18..26.
     */
    public static LatLngBounds expandBounds(LatLngBounds bounds) {
        LatLng northEastCorner = bounds.northeast;
        LatLng southWestCorner = bounds.southwest;
        double latChange = (northEastCorner.latitude - southWestCorner.latitude) / 2;
        double lngChange = longitudeSpan(bounds) / 2;
        southWestCorner = new LatLng(southWestCorner.latitude - latChange, southWestCorner.longitude - lngChange);
        northEastCorner = new LatLng(northEastCorner.latitude + latChange, northEastCorner.longitude + lngChange);
        return new LatLngBounds(southWestCorner, northEastCorner);
    }

    /** The box's width in degrees of longitude; a box crossing the antimeridian has its east edge below its west edge. */
    private static double longitudeSpan(LatLngBounds bounds) {
        // For example, west 170 and east -170 give -340, which plus 360 is a span of 20 degrees.
        double span = bounds.northeast.longitude - bounds.southwest.longitude;
        return span < 0 ? span + 360 : span;
    }

    public void onInfoClick(View v) {

    }

    /**
     * Switch to list view.
     * 
     * @param view
     *            the view that was clicked.
     */
    public void onListViewClicked(View view) {
        // The list is already showing, so nothing is changed or restyled.
        if (listView.getVisibility() == View.VISIBLE) {
            return;
        }
        listView.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.GONE);
        setToggleStyle(listViewTab, mapViewTab);
    }

    /**
     * Switch to map view.
     * 
     * @param view
     *            the view that was clicked.
     */
    public void onMapViewClicked(View view) {
        // The map is already showing, so nothing is changed or restyled.
        if (listView.getVisibility() == View.GONE) {
            return;
        }
        listView.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);
        setToggleStyle(mapViewTab, listViewTab);
    }

    @Override
    public void onMyLocationClick(View view) {
        super.onMyLocationClick(view);
    }

    /**
     * Sets styling for toggle tabs above map / list. Sets accessibility description for views.
     * 
     * @param active
     *            active tab TextView
     * @param inactive
     *            inactive tab TextView
     */
    public final void setToggleStyle(TextView active, TextView inactive) {
        active.setBackgroundResource(DrawableIds.tabActiveBackground);
        active.setTextColor(getResources().getColor(ColorRes.tabActiveText));
        inactive.setBackgroundResource(DrawableIds.tabInactiveBackground);
        inactive.setTextColor(getResources().getColor(ColorRes.tabInactiveText));
        AccessibilityHelper.setDescriptionWithPrefix(active, true);
        AccessibilityHelper.setDescriptionWithPrefix(inactive, false);
        active.invalidate();
        inactive.invalidate();
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        // Only MAP and LIST are accepted here. Any other configured value is reported through
        // ErrorHandler, and no tab switch is scheduled.
        final String defaultView = BaseApplication.getInstance().getConfig().getString("location.defaultView");
        if ("MAP".equals(defaultView)) {
            // The switch runs 200 ms later, because the runnable uses listView and the tab views,
            // which are only assigned further down in this method.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    onMapViewClicked(mapViewTab);
                }

            }, 200);
        } else if ("LIST".equals(defaultView)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    onListViewClicked(listViewTab);
                }

            }, 200);

        } else {
            ErrorHandler.handleRuntimeException(this, new RuntimeException("The default view for the locations can be MAP or LIST, but the configuration was set to " + defaultView + "."), "");
        }

        mapViewTab = findViewById(ViewIds.mapViewTab);
        mapViewTab.setText(getUpperString(StringIds2.mapView));

        listViewTab = findViewById(ViewIds.listViewTab);

        keyboardLayout = findViewById(ViewIds.keyboardDetectorLayout);

        listViewTab.setText(getUpperString(StringIds2.listView));
        keyboardLayout.setPadding(0, 0, 0, BaseActivity3.bottomInset);

        setToggleStyle(mapViewTab, listViewTab);

        listView = findViewById(ViewIds.locationsList);
        // Taps on list rows open the details screen through onItemClick.
        listView.setOnItemClickListener(this::onItemClick);
        footerButton = createMoreButton();
        listView.addFooterView(footerButton);

        // A blank, non-selectable footer of three newlines adds empty space below the last row and
        // is hidden from accessibility services.
        TextView footerTextView = new TextView(this);
        footerTextView.setText("\n\n\n");
        footerTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        listView.addFooterView(footerTextView, null, false);

        searchField = findViewById(ViewIds.searchField);
        searchField.addTextChangedListener(new LocationSearchWatcher(this));

        // Losing focus hides the field. handleSearchState(hide) clears focus, and that is what
        // triggers this.
        searchField.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                v.setVisibility(View.GONE);
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including NONE and UNSPECIFIED, or an Enter key-down counts
                // as submitting the search.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS
                        || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    applySearch();
                }
                // Returning false leaves the action unconsumed, so the default keyboard handling
                // still runs.
                return false;
            }
        });
        KeyboardDetectorRelativeLayout layout = keyboardLayout;
        ActivityHolder watcher = new ActivityHolder(this);
        layout.listeners.add(watcher);
    }

    @Override
    public final int getLayoutResId() {
        return StringIds.locationsActivity;
    }

    @Override
    public final void onMapReady(final GoogleMap map) {

        this.map = map;
        try {
            // A RuntimeException from initialisation is swallowed, so map setup continues
            // regardless.
            MapsInitializer.initialize(this);
        } catch (final RuntimeException e) {
            // ignored
        }

        // Only the scroll, zoom and rotate gestures stay enabled. The compass, the built-in
        // my-location button, the zoom controls and tilt are all turned off.
        final UiSettings mapSettings = this.map.getUiSettings();
        mapSettings.setCompassEnabled(false);
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setScrollGesturesEnabled(true);
        mapSettings.setTiltGesturesEnabled(false);
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setRotateGesturesEnabled(true);
        this.map.setMapType(mapType);
        // Without a stored cameraTarget, the camera keeps the map's default position.
        if (cameraTarget != null) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, zoomLevel));
        }
        // Markers are added for all locations, and updateItems then decides which of them are
        // visible.
        addMarkers(locations);
        updateItems(visibleLocations);

        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);

        // Requests the locations from the service, and LocationsLoadCallback handles the response.
        PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
        controller.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl(),
                controller.httpClient, LocationsServiceResponse.class).completeOrAttach(new LocationsLoadCallback(this));

        // Each time the camera settles, any widened search box is dropped and the visible region
        // becomes the new filter. It is applied to all locations, or to the current results while
        // a search is active.
        map.setOnCameraIdleListener(() -> {
            searchBounds = null;
            fullBounds = map.getProjection().getVisibleRegion().latLngBounds;
            updateItems(getCurrentItems());

        });
    }

    @Override
    public final int getTitleResId() {
        return ActivityLayoutIds.locations;
    }

    /**
     * Rebuilds the list from items, keeping only those inside visibleBounds once fullBounds
     * exists. The footer button shows only when items were left outside and no search text is
     * entered. For example, with 50 current items and 12 in view, the list shows 12 rows plus the
     * button.
     */
    public final void updateList(List<Item> items, LatLngBounds visibleBounds) {
        EditText searchEditText = LocationsActivity.this.findViewById(ViewIds.searchField);
        boolean isSearch = searchEditText != null && !TextUtils.isEmpty(searchEditText.getText());
        footerButton.setVisibility(hasFilteredOut && !isSearch ? View.VISIBLE : View.GONE);

        if (fullBounds != null)
            items = LocationDistance.filterInBounds(items, visibleBounds);
        visibleCount = items.size();
        // A new adapter is built on every call, so the adapter field always matches the rows on
        // screen.
        adapter = new LocationItemAdapter(this, items.toArray(new Item[items.size()]), StringIds.locationListItem);
        listView.setAdapter(adapter);

        // Sorting waits for the map, because the user's position is read from it.
        mapView.getMapAsync(this::onMapReadyForSort);

    }

    /**
     * Does nothing unless the my-location layer is on. With no fix yet, the rows keep their order,
     * but the adapter's lastLocation is still set, to null.
     */
    public final void onMapReadyForSort(GoogleMap googleMap) {
        if (googleMap.isMyLocationEnabled()) {
            Location location = googleMap.getMyLocation();
            if (adapter != null) {
                if (location != null) {
                    adapter.sort(new DistanceComparator(location));
                }
                adapter.lastLocation = location;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Items are filtered to the visible region. hasFilteredOut records whether any fell outside,
     * and visibleLocations becomes the filtered list that searching and grouping read.
     */
    @Override
    public final void updateItems(List<Item> items) {
        List<Item> visible;
        if (fullBounds != null)
            visible = LocationDistance.filterInBounds(items, fullBounds);
        else
            visible = items;

        hasFilteredOut = items.size() != visible.size();
        visibleLocations = visible;

        // Only the first location.maxNumberOfLocations visible items keep a marker. For example,
        // with a limit of 100 and 250 visible items, items 101 to 250 get hidden markers but still
        // appear in the list.
        int limit = BaseApplication.getInstance().getConfig().getInt("location.maxNumberOfLocations");
        List<Item> limitedVisible = visible.size() > limit ? visible.subList(0, limit) : visible;

        // A marker shows only if its item is among the capped items and the item itself is flagged
        // visible. onMarkerClick toggles that flag for items sharing coordinates.
        for (Map.Entry<Item, Marker> e : markers.entrySet()) {
            boolean vis = limitedVisible.contains(e.getKey());
            if (e.getKey() != null) {
                // show marker only if the item itself is visible
                vis = vis && e.getKey().isVisible();
            }
            e.getValue().setVisible(vis);
        }

        // Groups are rebuilt from scratch on every update. An item joins its coordinate group
        // unless an item with the same title and location type is already there, so duplicates at
        // one spot collapse into a single entry.
        itemsByCoordinates = new HashMap<String, List<Item>>();

        for (Item item : visibleLocations) {
            List<Item> group = getGroupForItem(item); // creates an empty group for new coordinates
            boolean contains = false;

            for (Item i : group) {
                if (i.getTitle().equals(item.getTitle()) && i.getLocationDetails().getType().equals(item.getLocationDetails().getType())) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                group.add(item);
            }

        }
        // The list gets every filtered item, not only the capped ones that have visible markers.
        updateList(visible, this.fullBounds);
    }

    /**
     * Returns visibleLocations while non-blank search text is entered, and all locations
     * otherwise. Text made only of whitespace counts as no search.
     */
    public final List<Item> getCurrentItems() {
        String search = null;
        if (searchField.getText() != null) {
            search = searchField.getText().toString().trim();
        }
        return !TextUtils.isEmpty(search) ? visibleLocations : locations;
    }

    /**
     * With an empty field, the keyboard is hidden and focus is cleared, which also hides the field
     * through its focus listener. With text present, only the keyboard is hidden, so the field and
     * its text stay.
     */
    public final void applySearch() {
        if (TextUtils.isEmpty(searchField.getText())) {
            handleSearchState(SearchStateAction.hide);
        } else {
            handleSearchState(SearchStateAction.collapse);

        }
    }

    public final Button createMoreButton() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Button footerButton = (Button) inflater.inflate(StringIds.moreLocationsButton, listView, false);
        footerButton.setOnClickListener(view -> {

            // The first press widens fullBounds. Later presses keep widening the previous box
            // until the next camera idle resets it.
            if(searchBounds == null)
                searchBounds = expandBounds(fullBounds);
            else
                searchBounds = expandBounds(searchBounds);

            List<Item> items = getCurrentItems();
            ArrayList<Item> newItems = LocationDistance.filterInBounds(items, searchBounds);

            // If a widening added no items while some are still outside, it doubles again. For
            // example, with 12 of 50 items shown, a box still holding 12 keeps growing until it
            // holds more, all 50 are inside, or the longitude span would reach a full turn.
            while(visibleCount == newItems.size() && visibleCount != items.size()) {
                // Doubling past a full turn would wrap the longitudes, so the box stops growing here.
                if (longitudeSpan(searchBounds) * 2 >= 360)
                    break;
                searchBounds = expandBounds(searchBounds);
                newItems = LocationDistance.filterInBounds(items, searchBounds);
            }

            // The new count becomes the baseline for the next press, and once every item is
            // inside, the footer button hides.
            visibleCount = newItems.size();
            hasFilteredOut = items.size() != visibleCount;

            updateList(newItems, searchBounds);
            // The camera animation ends in a camera idle, which resets searchBounds and refilters
            // to the newly visible region.
            zoomToItems(newItems);
        });

        return footerButton;
    }

    /**
     * Builds the smallest box around every item that has coordinates, skipping items without
     * details or geo. A span thinner than the minimum is widened around its midpoint: a single
     * point at 48.2, 16.37 gives latitudes 48.1999..48.2001 and longitudes 16.3692..16.3708. With
     * no coordinates at all, the camera is not moved.
     */
    public final void zoomToItems(ArrayList<Item> items) {
        LatLngBounds bounds = null;
        if (items.size() > 0) {
            double westBound = Double.MAX_VALUE;
            double eastBound = -Double.MAX_VALUE;
            double southBound = Double.MAX_VALUE;
            double northBound = -Double.MAX_VALUE;
            boolean hasGeo = false;
            for (Item item : items) {
                LocationDetails lDetails = item.getLocationDetails();
                if (lDetails != null) {
                    Geo geo = lDetails.getGeo();
                    if (geo != null) {
                        LatLng latLng = geo.toLatLng();
                        hasGeo = true;
                        northBound = Math.max(latLng.latitude, northBound);
                        southBound = Math.min(latLng.latitude, southBound);
                        eastBound = Math.max(latLng.longitude, eastBound);
                        westBound = Math.min(latLng.longitude, westBound);
                    }
                }
            }

            if (hasGeo) {
                double latSpan = northBound - southBound;
                double lonSpan = eastBound - westBound;

                if (latSpan < 0.0001) {
                    double latMid = latSpan / 2 + southBound;
                    southBound = latMid - 0.0001;
                    northBound = latMid + 0.0001;
                }

                if (lonSpan < 0.0008) {
                    double lonMid = lonSpan / 2 + westBound;
                    westBound = lonMid - 0.0008;
                    eastBound = lonMid + 0.0008;
                }

                bounds = new LatLngBounds(new LatLng(southBound, westBound), new LatLng(northBound, eastBound));
            }
        }

        if (bounds != null) {
            try {
                // 80 is the padding around the box. An IllegalStateException from building or
                // animating the update is swallowed, so the camera simply stays where it is.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 80);
                if (map != null) {
                    map.animateCamera(cameraUpdate, null);
                }
            } catch (IllegalStateException ex) {
                // ignored
            }
        }
    }

    @Override
    public final void moveCameraToNearestItem(Location location) {
        // After the parent moves the camera, the list is re-sorted by distance from location, the
        // same way onMapReadyForSort does it.
        super.moveCameraToNearestItem(location);
        if (adapter != null) {
            if (location != null) {
                adapter.sort(new DistanceComparator(location));
            }
            adapter.lastLocation = location;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles showing/hiding of frame layout containing the search text field.
     *
     * @param showAction
     *            the action to perform
     */
    public final void handleSearchState(SearchStateAction showAction) {
        if (showAction == SearchStateAction.show) {
            searchField.setVisibility(View.VISIBLE);
            searchField.requestFocus();
            KeyboardUtils.showKeyboard(searchField);
        } else if (showAction == SearchStateAction.collapse) {
            KeyboardUtils.hideKeyboard(searchField);
        } else if (showAction == SearchStateAction.hide) {
            KeyboardUtils.hideKeyboard(searchField);
            searchField.clearFocus();
        }
    }

    /**
     * The first click reveals the field and opens the keyboard. A click while the field is visible
     * submits the search, as an editor action would.
     */
    public void onSearchClick(View view) {
        if (searchField.getVisibility() != View.VISIBLE) {
            handleSearchState(SearchStateAction.show);
        } else {
            applySearch();
        }
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is passed to LocationDetailsActivity under the extra key
        // locations.locationItem. Whether the screen actually starts is decided by
        // startIntentIfAllowed.
        Item item = (Item) parent.getItemAtPosition(position);

        Intent detail = new Intent(this, LocationDetailsActivity.class);
        detail.putExtra("locations.locationItem", item);
        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(this, detail, true);
    }
}
