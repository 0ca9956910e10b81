// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): a map without tiles. It keeps the markers added, the
// camera (a move or an animation lands at once; bounds are shown as they are) and the listeners, and plays the taps on a marker and its info window.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private LatLngBounds visibleBounds = new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180));
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnCameraIdleListener cameraIdleListener;
    private Marker infoWindowMarker;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, opened -> infoWindowMarker = opened);
        markers.add(marker);
        return marker;
    }

    /**
     * Plays a tap on the marker that shows at a place, as the SDK does: the marker-click listener
     * hears of it and, unless it takes the tap (returns true), the marker's info window opens.
     */
    public void tapMarker(LatLng place) {
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (marker.isVisible() && position.latitude == place.latitude && position.longitude == place.longitude) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        throw new IllegalStateException("no marker shows at " + place.latitude + "," + place.longitude);
    }

    /** Plays a tap on the info window that shows: the info-window listener hears of its marker. */
    public void tapInfoWindow() {
        if (infoWindowMarker == null || !infoWindowMarker.isVisible()) {
            throw new IllegalStateException("no info window shows");
        }
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            visibleBounds = update.bounds;
            LatLng center = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
            cameraPosition = new CameraPosition(center, cameraPosition.zoom);
        } else {
            cameraPosition = new CameraPosition(update.target, update.zoom);
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(new VisibleRegion(visibleBounds));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * With a location source set, switching this on starts it; the last position it reports is
     * the map's own position.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(location -> myLocation = location);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
