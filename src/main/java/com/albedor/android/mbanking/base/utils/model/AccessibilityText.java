package com.albedor.android.mbanking.base.utils.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * An object that represents a text that a view can include and at the same time, having its own content description.
 */
public class AccessibilityText implements Serializable {

    private String text;
    private String contentDescription;

    public AccessibilityText(final String text, final String contentDescription) {
        this.text = text;
        this.contentDescription = contentDescription;
    }

    public AccessibilityText(final String text) {
        // Leaves contentDescription null, so getContentDescription decides between it and the
        // text.
        this.text = text;
    }

    /**
     * Returns the accessibility label, or the text if no label is set.
     */
    public String getContentDescription() {
        // The text is the fallback, so a description set to null later still yields a value.
        if (StringUtils.isNotBlank(contentDescription)) {
            return this.contentDescription;
        }
        return this.text;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
