/*
 * Holds a location's latitude and longitude, read as XML attributes, and turns them into a Maps
 * LatLng.
 */
package com.albedor.android.mbanking.feature.services.location.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * The coordinates of a location.
 */
public class Geo implements Serializable {

    /**
     * A missing attribute leaves 0.0, which reads as a real coordinate.
     */
    @Attribute(required = false)
    private double latitude;

    @Attribute(required = false)
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Builds a new LatLng on each call.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
