// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): a marker icon, which the map without tiles doesn't draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
