package com.albedor.android.mbanking.base.model;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;

/**
 * This class wraps mappings of languages to the URLs for the corresponding
 * lead image.
 */
class LeadImageUrls implements Serializable {

    /**
     * To know if the functionality is enabled or not.
     */
    @Attribute(required = false)
    private boolean enabled;

    /**
     * Holds the mapping between language and URLs.
     */
    @ElementMap(entry = "link", key = "lang", attribute = true, inline = true, required = false)
    private Map<String, String> urlMappings;

    /**
     * The XML deserializer creates instances through this no-argument constructor.
     */
    public LeadImageUrls() {
    }

    /**
     * Looks up by language code only, so "de_CH" and "de_DE" both use the "de" link entry. Returns
     * null when no mappings were read or the language has no entry.
     */
    public String getLeadImageUrlForLocale(final Locale aLocale) {
        String url = null;
        if (urlMappings != null) {
            url = urlMappings.get(aLocale.getLanguage());
        }
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
