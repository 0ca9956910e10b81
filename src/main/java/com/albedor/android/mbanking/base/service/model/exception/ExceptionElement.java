package com.albedor.android.mbanking.base.service.model.exception;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The exception a server reports in a response: an id such as "0007" (session ended) or "0010"
 * (device deactivated), and the message for the user.
 */
@Root(name = "exception", strict = false)
public class ExceptionElement implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String id;

    @Attribute(required = false)
    private String message;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
