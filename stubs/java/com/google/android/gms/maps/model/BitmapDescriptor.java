// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): a marker icon, here the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
