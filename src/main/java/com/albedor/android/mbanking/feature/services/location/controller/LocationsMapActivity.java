/*
 * Runs a map view through the screen flow. onFlowStarted creates the map view, fills the static
 * zoom, head office and camera target from config or defaults, and creates the location source.
 * onFlowReady resumes the map, and onFlowStopped pauses it, saves the camera and map type, and
 * stops location updates. The map is set up only once the coarse location permission is held, and
 * a grant retries the setup. After a tap on the my-location control, location fixes frame the user
 * and the nearest item until a fix of 10 m accuracy or better arrives.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.typesafe.config.ConfigException;

import app.contact.ContactActionActivity;

import java.util.List;

import app.resources.DrawableIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.location.helper.LocationDistance;
import app.location.helper.LocationSourceHelper;

import app.common.PermissionUtils;

import app.base.BaseApplication;

import app.errors.ErrorHandler;

public abstract class LocationsMapActivity extends ContactActionActivity {


    public static final LatLng DEFAULT_CENTER = new LatLng(46.8, 8.24);
    /**
     * Because this is static, once it is filled it is kept for the rest of the process and the
     * config is not read again.
     */
    public static LatLng headOfficeLocation = null;

    public MapView mapView;

    /**
     * These fields are static, so zoom, target and map type outlive the activity for the whole
     * process. They are saved in onFlowStopped.
     */
    public static Float zoomLevel;
    public static LatLng cameraTarget;
    public static int mapType = GoogleMap.MAP_TYPE_NORMAL;

    /**
     * This is not assigned in this class. While it is null, onFlowStopped saves no camera state
     * and moveCameraToNearestItem moves nothing.
     */
    public GoogleMap map;
    public LocationSourceHelper locationSource;
    /**
     * The my-location tap sets this. Fixes move the camera only while it is true, and a fix
     * accurate to 10 m or better clears it.
     */
    public boolean waitingForLocation = false;

    /**
     * This limits the permission prompt to once per activity instance, so a denial does not bring
     * the prompt back on every onFlowReady.
     */
    public boolean permissionRequested = false;


    @Override
    public void onFlowStarted() {

        super.onFlowStarted();
        this.mapView = findViewById(ViewIds.location_map_view);
        // Passing a null bundle means the map view restores no saved state of its own; the camera
        // comes from the static fields instead.
        this.mapView.onCreate(null);

        // location.mapZoom overrides the default of 13, but only on the first start in the
        // process, because zoomLevel is kept after that.
        if (zoomLevel == null) {
            if (BaseApplication.getInstance().getConfig().hasPath("location.mapZoom")) {
                zoomLevel = BaseApplication.getInstance().getConfig().getNumber("location.mapZoom").floatValue();
            } else {
                zoomLevel = 13.0f;
            }
        }

        if (headOfficeLocation == null) {
            // A missing or mistyped location.headOfficeCoordinates throws ConfigException, which
            // is swallowed. A list with fewer than two values is also ignored, and both cases fall
            // back to DEFAULT_CENTER below. The first value is latitude and the second is
            // longitude.
            try {
                List<Double> ho = BaseApplication.getInstance().getConfig().getDoubleList("location.headOfficeCoordinates");
                if (ho.size() >= 2)
                    headOfficeLocation = new LatLng(ho.get(0), ho.get(1));
            } catch (ConfigException ce) {
                int ignored = ErrorHandler.logLevel;
            }
        }
        if (headOfficeLocation == null) {
            headOfficeLocation = DEFAULT_CENTER;
        }

        if (cameraTarget == null) {
            cameraTarget = headOfficeLocation;
        }

        // The location source is created before initMapIfPermitted because both the async map
        // callback and onFlowStopped use it.
        locationSource = new LocationSourceHelper(this, locationChangedListener);

        initMapIfPermitted();
    }

    public final void initMapIfPermitted() {
        // Without the permission nothing is set up. After a grant, onRequestPermissionsResult
        // calls this method again.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (!permissionRequested) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 13);
                permissionRequested = true;
            }
            return;
        }

        // onMapReady runs before the location layer is switched on, so the subclass receives the
        // map first.
        mapView.getMapAsync(lm -> {
            onMapReady(lm);

            /* map is now ready */
            lm.setLocationSource(locationSource);
            locationSource.activate(locationChangedListener);
            lm.setMyLocationEnabled(true);
        });
    }


    @Override
    public void onFlowStopped() {
        super.onFlowStopped();

        mapView.onPause();

        // Save zoom and coords
        if (map != null) {
            zoomLevel = map.getCameraPosition().zoom;
            cameraTarget = map.getCameraPosition().target;
            mapType = map.getMapType();
        }

        // Updates stay stopped until onFlowReady reaches the map callback again through
        // initMapIfPermitted.
        locationSource.deactivate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public final int getHomeIconResource() {
        return DrawableIds.location_home_icon;
    }

    @Override
    public void onFlowReady() {
        super.onFlowReady();
        mapView.onResume();
        initMapIfPermitted();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * This starts updates and lets the next fixes move the camera. If the GPS provider is off, or
     * there is no LocationManager, the user is offered the location settings.
     */
    public void onMyLocationClick(View view) {
        waitingForLocation = true;
        locationSource.activate(locationChangedListener);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        if (locationManager != null) {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        if (!gpsEnabled) showLocationSettingsDialog();
    }


    /**
     * Every fix from the location source goes to moveCameraToNearestItem, which ignores it unless
     * a my-location request is pending.
     */
    public final LocationSource.OnLocationChangedListener locationChangedListener = LocationsMapActivity.this::moveCameraToNearestItem;

    public abstract void onMapReady(GoogleMap map);// Called when the google map is initialized

    public void moveCameraToNearestItem(Location location) {

        if (!waitingForLocation || location == null) return;

        // The cast requires the concrete activity to be a LocationsListActivity; any other
        // subclass throws ClassCastException here.
        List<Item> locations = ((LocationsListActivity) this).locations;

        CameraUpdate cameraUpdate = null;

        // With no items, the camera centres on the user at zoom 15.
        if (locations == null || locations.size() == 0) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15);
        } else {
            Item nearestItem = locations.get(0);
            // Only a strictly smaller distance replaces the current nearest item, so ties keep the
            // earlier item in list order.
            float minDistance = Float.MAX_VALUE;
            for (Item p : locations) {
                float d = LocationDistance.distanceTo(p, location);
                if (d < minDistance) {
                    nearestItem = p;
                    minDistance = d;
                }
            }

            // The bounds are centred on the user and reach the nearest item's offset on each side,
            // so both points stay in view. For example, a user at 47.0/8.0 and an item at 47.1/7.9
            // give latitudes 46.9 to 47.1 and longitudes 7.9 to 8.1.
            LatLngBounds bounds = new LatLngBounds(
                    new LatLng(location.getLatitude() - Math.abs(nearestItem.getLocationDetails().getGeo().getLatitude() - location.getLatitude()), location.getLongitude() - Math.abs(nearestItem.getLocationDetails().getGeo().getLongitude() - location.getLongitude())),
                    new LatLng(location.getLatitude() + Math.abs(nearestItem.getLocationDetails().getGeo().getLatitude() - location.getLatitude()), location.getLongitude() + Math.abs(nearestItem.getLocationDetails().getGeo().getLongitude() - location.getLongitude())));

            // The 80 px padding keeps both points away from the map edges.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 80);

        }

        if (cameraUpdate != null && map != null)
            map.animateCamera(cameraUpdate, null);

        // Fixes coarser than 10 m keep updates running, and each one can move the camera again.
        // The first fix of 10 m or better stops them.
        if (location.getAccuracy() <= 10) {
            locationSource.deactivate();
            waitingForLocation = false;
        }


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the permission is not fully granted, the map stays unset. Later onFlowReady calls
        // return early without prompting, because permissionRequested is already true.
        if (PermissionUtils.allGranted(requestCode, permissions, grantResults)) {
            initMapIfPermitted();
        }
    }

    public final void showLocationSettingsDialog() {
        // Any failure while building or showing the dialog is swallowed, and the location request
        // already started stays active.
        try {
            // show dialog and start Settings when user approves
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setMessage(this.getString(StringIds2.location_settings_message))
                    .setPositiveButton(this.getString(StringIds2.location_settings_open), (dialog, id) -> {
                        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                    })
                    .setNegativeButton(this.getString(StringIds2.location_settings_cancel), (dialog, id) -> dialog.dismiss());
            alertDialogBuilder.show();
        } catch (Exception e) {
            int ignored = ErrorHandler.logLevel;
            return;
        }
    }
}
