package com.albedor.android.mbanking.base.service.model;

/**
 * Holds a value that is already escaped and is used as it is.
 * 
 */
public class MustacheReplacementEscapedStringValue implements MustacheReplacementValue {
    /**
     * Inserted verbatim, so the caller is responsible for its escaping.
     */
    private String escapedValue;

    public MustacheReplacementEscapedStringValue(String escapedValue) {
        this.escapedValue = escapedValue;
    }

    @Override
    public String getReplacementValue() {
        // Null renders as nothing instead of the text "null".
        return (escapedValue == null) ? "" : escapedValue;
    }
}
