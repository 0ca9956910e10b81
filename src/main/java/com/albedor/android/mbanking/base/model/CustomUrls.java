/*
 * Maps a <urls> XML element whose optional leadImageUrl child supplies a lead image URL per locale
 * and an enabled flag; without that child the URL lookup returns null and isEnabled() returns
 * false.
 */
package com.albedor.android.mbanking.base.model;

import java.io.Serializable;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "urls")
public class CustomUrls implements Serializable {
    @Element(name = "leadImageUrl", required = false)
    private LeadImageUrls leadImageUrls;

    public String getLeadImageUrlForLocale(Locale locale) {
        if (leadImageUrls == null) {
            return null;
        } else {
            return leadImageUrls.getLeadImageUrlForLocale(locale);
        }
    }

    public boolean isEnabled() {
        return leadImageUrls != null && leadImageUrls.isEnabled();
    }
}
