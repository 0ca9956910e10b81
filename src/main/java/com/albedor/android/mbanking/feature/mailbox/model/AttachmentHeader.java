package com.albedor.android.mbanking.feature.mailbox.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The description of one mail attachment; its content is fetched separately by attachmentId.
 * size is the size in KB as text, e.g. "12.5".
 */
public class AttachmentHeader implements Serializable {

    @Attribute(required = false)
    private String attachmentId;

    @Attribute(required = false)
    private String filename;

    @Attribute(required = false)
    private String extension;

    @Attribute(required = false)
    private String size;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getFilename() {
        return filename;
    }

    public String getExtension() {
        return extension;
    }

    public String getSize() {
        return size;
    }
}
