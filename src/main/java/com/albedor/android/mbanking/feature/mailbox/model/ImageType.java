package com.albedor.android.mbanking.feature.mailbox.model;

import java.io.Serializable;

import org.simpleframework.xml.Text;

/**
 * A picture sent inline as base64 text, e.g. the photo of a chat recipient.
 */
public class ImageType implements Serializable {

    @Text(required = false)
    private String image;

    public String getImage() {
        return image;
    }
}
