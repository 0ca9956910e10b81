package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A JSON object whose nested objects and arrays are JsonObject2 and TypedJsonArray, with typed getters.
 */
public class JsonObject2 extends JSONObject {

    public JsonObject2() {
        super();
    }

    public JsonObject2(final String json) throws JSONException {
        this(new JSONObject(json));
    }

    JsonObject2(final JSONObject source) throws JSONException {
        super();
        final Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            put(key, toTyped(source.get(key)));
        }
    }

    /**
     * Turns parsed JSON objects and arrays, at any depth, into JsonObject2 and TypedJsonArray.
     */
    static Object toTyped(final Object value) throws JSONException {
        if (value instanceof JSONObject && !(value instanceof JsonObject2)) {
            return new JsonObject2((JSONObject) value);
        }
        if (value instanceof JSONArray && !(value instanceof TypedJsonArray)) {
            return new TypedJsonArray((JSONArray) value);
        }
        return value;
    }

    /**
     * @return the object under key, or null when the key is missing or holds no object
     */
    public JsonObject2 getObject(final String key) {
        try {
            final Object value = toTyped(opt(key));
            return value instanceof JsonObject2 ? (JsonObject2) value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * @return the object under key
     * @throws JSONException when the key is missing or holds no object
     */
    public JsonObject2 getMap(final String key) throws JSONException {
        final Object value = toTyped(get(key));
        if (value instanceof JsonObject2) {
            return (JsonObject2) value;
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
