package com.albedor.android.mbanking.base.service.model;

import app.common.HtmlUtils;

/**
 * This object will be parsed and escaped by HtmlUtils escapeXml method based on
 * the replacement template value and its replacement values.
 * 
 */
public class MustacheReplacementXmlElementValue implements MustacheReplacementValue {
    private String template;
    private String[] values;

    /**
     * Calling with no values gives an empty array. Only an explicit null array makes
     * getReplacementValue return null.
     */
    public MustacheReplacementXmlElementValue(String template, String... values) {
        this.values = values;
        this.template = template;
    }

    private String[] getEscapedValues() {
        String[] escapedValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            escapedValues[i] = HtmlUtils.escapeXml(values[i]);
        }
        return escapedValues;
    }

    @Override
    public String getReplacementValue() {
        // Unlike the other implementations, a null values array yields null, not "".
        if (values == null) {
            return null;
        } else {
            String[] escapedValues = getEscapedValues();
            // Only the values are escaped; the template goes in as-is and must already be valid
            // markup. Extra values are ignored, but fewer values than %s specifiers throws
            // MissingFormatArgumentException.
            return String.format(template, escapedValues);
        }
    }
}
