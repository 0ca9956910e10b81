package com.albedor.android.mbanking.base.service.model;

import app.common.HtmlUtils;

/**
 * This object will be escaped by HtmlUtils escapeXml method.
 * 
 */
public class MustacheReplacementStringValue implements MustacheReplacementValue {
    private String rowValue;

    public MustacheReplacementStringValue(String rowValue) {
        this.rowValue = rowValue;
    }

    /**
     * Escaping turns an already encoded line feed &#xA; into &amp;#xA;, so the
     * escaped result is changed back to &#xA;.
     * 
     */
    private String fixSpecialCharactersInEscapedValue(String value) {
        return value.replace("&amp;#xA;", "&#xA;");
    }

    @Override
    public String getReplacementValue() {
        // Null becomes an empty string before any escaping is attempted.
        if (rowValue == null) {
            return "";
        } else {
            // Escape first, then restore, because the reverse order would re-escape the line
            // feeds. For example, "a&#xA;b" escapes to "a&amp;#xA;b" and is then restored to
            // "a&#xA;b".
            return fixSpecialCharactersInEscapedValue(HtmlUtils.escapeXml(rowValue));
        }
    }
}
