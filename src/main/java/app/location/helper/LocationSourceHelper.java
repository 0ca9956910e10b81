/*
 * Implements the map's LocationSource by registering itself as a LocationListener with the system
 * LocationManager and forwarding each fix to the map's OnLocationChangedListener. activate stores
 * the listener and then, only if coarse location permission is granted, requests updates with no
 * minimum time or distance from whichever of the network and GPS providers exist. It also pushes
 * each provider's last known fix at once. deactivate removes all updates for this listener, and
 * the status and provider callbacks do nothing.
 */
package app.location.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.LocationSource;

/**
 * Gives the map the device position from the location service (GPS and network), once the
 * location permission is granted. The last known position is passed on at once.
 */
public final class LocationSourceHelper implements LocationSource, LocationListener {

    public final Activity activity;
    public OnLocationChangedListener listener;

    public LocationSourceHelper(Activity activity, OnLocationChangedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        this.listener = listener;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without permission the listener is still stored but no updates start, so activate
            // has to run again once permission is granted.
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // Providers the device does not have are skipped rather than requested.
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, this);
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && listener != null) {
                    listener.onLocationChanged(last);
                }
            }
        }
    }

    @Override
    public void deactivate() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The null check covers a listener that was never set or was set to null.
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
