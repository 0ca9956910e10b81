package com.albedor.android.mbanking.base.service.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The bank's corporate image for the screen resolution, as Base64 text.
 */
@Root(name = "corporateImage", strict = false)
public class CorporateImage {

    @Text(required = false)
    private String value;

    public String getValue() {
        return value;
    }
}
