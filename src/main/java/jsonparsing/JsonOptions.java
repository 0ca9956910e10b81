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
    public static TypedJsonArray optList(TypedJsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getArray(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A missing key gives defaultValue; a value that is not a JSON boolean is read through its string form.
     */
    public static boolean optBoolean(TypedJsonObject jsonObject, String key, boolean defaultValue) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getBoolean(key);
            } catch (JSONException e) {
                // not a JSON boolean, fall back to its string form
                return optBooleanFromString(jsonObject, key, defaultValue);
            }
        }
        return defaultValue;
    }

    public static boolean optBooleanFromString(TypedJsonObject jsonObject, String key, boolean defaultValue) {
        String value = optString(jsonObject, key);
        // Only "true", in any letter case, gives true; any other string gives false, not defaultValue.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /**
     * Returns null both when the key is missing and when the value cannot be read as a string.
     */
    public static String optString(TypedJsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
