package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON array whose nested objects and arrays are TypedJsonObject and TypedJsonArray.
 */
public class TypedJsonArray extends JSONArray {

    public TypedJsonArray(final String json) throws JSONException {
        this(new JSONArray(json));
    }

    TypedJsonArray(final JSONArray source) throws JSONException {
        super();
        for (int i = 0; i < source.length(); i++) {
            put(TypedJsonObject.toTyped(source.get(i)));
        }
    }

    /**
     * @return the value at index as text, or null when there is none
     */
    @Override
    public String getString(final int index) {
        final Object value = opt(index);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    /**
     * @return the object at index, or null when there is none or it is no object
     */
    public TypedJsonObject getObject(final int index) {
        try {
            final Object value = TypedJsonObject.toTyped(opt(index));
            return value instanceof TypedJsonObject ? (TypedJsonObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
