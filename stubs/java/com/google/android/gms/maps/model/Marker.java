// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): a marker on the map; it keeps its place and whether it shows, and opens its info window on its map.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final MarkerOptions options;
    private final Consumer<Marker> infoWindowOpener;
    private boolean visible = true;

    public Marker(MarkerOptions options, Consumer<Marker> infoWindowOpener) {
        this.options = options;
        this.infoWindowOpener = infoWindowOpener;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Opens this marker's info window, if the marker shows; the map shows one at a time. */
    public void showInfoWindow() {
        if (visible) {
            infoWindowOpener.accept(this);
        }
    }
}
