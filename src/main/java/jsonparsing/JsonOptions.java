package jsonparsing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import json.TypedJsonArray;
import json.TypedJsonObject;

import org.json.JSONException;

public abstract class JsonOptions {
    public static final Logger logger = LoggerFactory.getLogger(JsonOptions.class);

    /**
     * Returns null both when the key is missing and when the value is not a list.
     */
    public static TypedJsonArray optList(TypedJsonObject jsonObject, String str) {
        if (jsonObject.has(str)) {
            try {
                return jsonObject.getArray(str);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A missing key gives z; a value that is not a JSON boolean is read through its string form.
     */
    public static boolean optBoolean(TypedJsonObject jsonObject, String str, boolean z) {
        if (jsonObject.has(str)) {
            try {
                return jsonObject.getBoolean(str);
            } catch (JSONException e) {
                // not a JSON boolean, fall back to its string form
                return optBooleanFromString(jsonObject, str, z);
            }
        }
        return z;
    }

    public static boolean optBooleanFromString(TypedJsonObject jsonObject, String str, boolean z) {
        String strOptString = optString(jsonObject, str);
        // Only "true", in any letter case, gives true; any other string gives false, not z.
        return strOptString != null ? Boolean.parseBoolean(strOptString) : z;
    }

    /**
     * Returns null both when the key is missing and when the value cannot be read as a string.
     */
    public static String optString(TypedJsonObject jsonObject, String str) {
        if (jsonObject.has(str)) {
            try {
                return jsonObject.getString(str);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
