package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * One location of the locations feed. visible tells whether it passes the current search and map
 * bounds; it is not part of the feed.
 */
public class Item implements Serializable {

    @Element(required = false)
    private String title;

    @Element(required = false)
    private String description;

    @Element(required = false)
    private LocationDetails locationDetails;

    private boolean visible = true;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public LocationDetails getLocationDetails() {
        return locationDetails;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
