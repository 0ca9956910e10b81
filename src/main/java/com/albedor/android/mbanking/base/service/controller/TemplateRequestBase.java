/*
 * Shared helpers for template-driven requests: a Mustache compiler and template cache, conversion
 * of replacement maps into plain string maps, and the common headers and template values that
 * subclasses add to each request.
 */
package com.albedor.android.mbanking.base.service.controller;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import app.base.BaseApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class TemplateRequestBase {

    /**
     * HTML escaping is off, so replacement values are inserted into templates verbatim; characters
     * such as < or & are not turned into entities.
     */
    static final Mustache.Compiler TEMPLATE_COMPILER
       = Mustache.compiler().escapeHTML(false);

    /**
     * The limit counts cached entries, not bytes: with a 256 MB heap, 268435456 / 16 allows
     * 16777216 templates.
     */
    static final Cache<java.lang.String, Template> TEMPLATE_CACHE = CacheBuilder
       .newBuilder()
       .maximumSize(Runtime.getRuntime().maxMemory() / 16)
       .build();


    static final String DEACTIVATE_EXCEPTION_CODE = "0010";
    public static final String CSRF_TOKEN_HEADER = "X-CSRF-TOKEN";
    public static final String CSRF_TOKEN_COOKIE = "CSRF-TOKEN";
    static final String LOGOUT_EXCEPTION_CODE = "0007";

    static final String LOG_TAG = TemplateRequestBase.class.toString();

    /**
     * These must stay compile-time constants, because HttpServiceBase uses them as switch labels.
     */
    protected static final String POST_METHOD = "POST";
    protected static final String PUT_METHOD = "PUT";
    protected static final String DELETE_METHOD = "DELETE";
    protected static final String GET_METHOD = "GET";

    public Map<String, String> mapMustacheReplacementValueToString(
       final Map<String, MustacheReplacementValue> mustacheReplacementValueMap) {

        // A null map yields an immutable empty map, so callers must not add to the result; a null
        // value inside the map becomes an empty string.
        if (mustacheReplacementValueMap == null) {
            return Collections.EMPTY_MAP;
        }
        final Map<String, String> stringStringMap = new HashMap<>(mustacheReplacementValueMap.size());

        for (final Map.Entry<String, MustacheReplacementValue> mustacheReplacementValueEntry : mustacheReplacementValueMap.entrySet()) {
            final String replacementValue = mustacheReplacementValueEntry.getValue() != null
               ? mustacheReplacementValueEntry.getValue().getReplacementValue() : "";
            stringStringMap.put(mustacheReplacementValueEntry.getKey(), replacementValue);
        }
        return stringStringMap;
    }

    public void putCommonHeaders(final Map<String, MustacheReplacementValue> replacements) {
        replacements.put("Accept", new MustacheReplacementStringValue("text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"));

        // Accept-Language gets the locale's language code, for example en, while
        // putCommonTemplateReplacements sends the three-letter form, for example eng.
        final String currentLang = BaseApplication.getInstance().getLocale().getLanguage();
        replacements.put("Accept-Language", new MustacheReplacementStringValue(currentLang));
    }

    public void putCommonTemplateReplacements(final Map<String, MustacheReplacementValue> replacements) {
        replacements.put("resolution", new MustacheReplacementStringValue(BaseApplication.getInstance().getScreenSizeText()));
        replacements.put("language", new MustacheReplacementStringValue(BaseApplication.getInstance().getLocale().getISO3Language()));
        replacements.put("version", new MustacheReplacementStringValue(ServiceControllers.getServicesVersion()));
    }

}
