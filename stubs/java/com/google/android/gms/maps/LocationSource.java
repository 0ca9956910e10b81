// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): gives the map the device position.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
