package jsonparsing;

import logging.LogChannel;
import logging.LogChannels;

import json.JsonList;
import json.JsonMap;

import org.json.JSONException;

public abstract class JsonOptions {
    public static final LogChannel logger = LogChannels.forClass(JsonOptions.class);

    /**
     * Returns null both when the key is missing and when the value is not a list.
     */
    public static JsonList optList(JsonMap jsonObject, String str) {
        if (jsonObject.has(str)) {
            try {
                return jsonObject.getList(str);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A missing key gives z; a value that is not a JSON boolean is read through its string form.
     */
    public static boolean optBoolean(JsonMap jsonObject, String str, boolean z) {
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

    public static boolean optBooleanFromString(JsonMap jsonObject, String str, boolean z) {
        String strOptString = optString(jsonObject, str);
        // Only "true", in any letter case, gives true; any other string gives false, not z.
        return strOptString != null ? Boolean.parseBoolean(strOptString) : z;
    }

    /**
     * Returns null both when the key is missing and when the value cannot be read as a string.
     */
    public static String optString(JsonMap jsonObject, String str) {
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
