package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A JSON object whose nested objects and arrays are TypedJsonObject and TypedJsonArray, with typed getters.
 */
public class TypedJsonObject extends JSONObject {

    public TypedJsonObject() {
        super();
    }

    public TypedJsonObject(final String json) throws JSONException {
        this(new JSONObject(json));
    }

    TypedJsonObject(final JSONObject source) throws JSONException {
        super();
        final Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            put(key, toTyped(source.get(key)));
        }
    }

    /**
     * Turns parsed JSON objects and arrays, at any depth, into TypedJsonObject and TypedJsonArray.
     */
    static Object toTyped(final Object value) throws JSONException {
        if (value instanceof JSONObject && !(value instanceof TypedJsonObject)) {
            return new TypedJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray && !(value instanceof TypedJsonArray)) {
            return new TypedJsonArray((JSONArray) value);
        }
        return value;
    }

    /**
     * @return the object under key, or null when the key is missing or holds no object
     */
    public TypedJsonObject getObject(final String key) {
        try {
            final Object value = toTyped(opt(key));
            return value instanceof TypedJsonObject ? (TypedJsonObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * @return the object under key
     * @throws JSONException when the key is missing or holds no object
     */
    public TypedJsonObject getMap(final String key) throws JSONException {
        final Object value = toTyped(get(key));
        if (value instanceof TypedJsonObject) {
            return (TypedJsonObject) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
    }

    /**
     * @return the array under key
     * @throws JSONException when the key is missing or holds no array
     */
    public TypedJsonArray getArray(final String key) throws JSONException {
        final Object value = toTyped(get(key));
        if (value instanceof TypedJsonArray) {
            return (TypedJsonArray) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONArray.");
    }
}
