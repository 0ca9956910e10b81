package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One message of a response, with its level: ERROR, WARNING or INFO.
 */
@Root(name = "messages", strict = false)
public class Messages implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String level;

    @Attribute(required = false)
    private String message;

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
