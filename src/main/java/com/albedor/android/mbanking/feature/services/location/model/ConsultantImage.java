package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Where the photo of a consultant is found.
 */
public class ConsultantImage implements Serializable {

    @Attribute(required = false)
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
