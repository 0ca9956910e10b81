package app.cache.tiered;

import app.base2.BaseApplication;

import io.StreamUtils;
import ioutil.IoUtils;

import json.TypedJsonObject;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline resources shipped with the app, as a cache keyed by URL. A URL under the API base
 * URL is looked up in the mapping file (a JSON object from the path after the base URL to the
 * asset file name) or, without a mapping, taken as the file name itself, inside the resources
 * folder. Entries put into the store replace the shipped file until they are invalidated.
 */
public class CacheStore extends UnsupportedCache {

    private final CacheStoreSettings settings;
    private final Map<Object, Object> replaced = new ConcurrentHashMap<Object, Object>();
    private Map<String, String> mappings;

    public CacheStore(final CacheStoreSettings settings) {
        this.settings = settings;
    }

    @Override
    public Object getIfPresent(final Object key) {
        final Object value = replaced.get(key);
        if (value != null) {
            return value;
        }
        final String file = findFile(String.valueOf(key));
        if (file == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = BaseApplication.getInstance2().getAssets().open(settings.getLocalResourcesPath() + "/" + file);
            return new CacheEntry(StreamUtils.readBytes(in), settings.getTimeSource().currentTimeMillis(), null);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeInput(in);
        }
    }

    @Override
    public void put(final Object key, final Object value) {
        replaced.put(key, value);
    }

    @Override
    public void invalidate(final Object key) {
        replaced.remove(key);
    }

    private String findFile(final String url) {
        final String baseUrl = settings.getApiBaseUrl();
        if (baseUrl == null || !url.startsWith(baseUrl)) {
            return null;
        }
        String path = url.substring(baseUrl.length());
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (settings.getMappingsFile() == null) {
            return path;
        }
        return getMappings().get(path);
    }

    private synchronized Map<String, String> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, String>();
            InputStream in = null;
            try {
                in = BaseApplication.getInstance2().getAssets().open(settings.getMappingsFile());
                final TypedJsonObject json = new TypedJsonObject(StreamUtils.readString(in, "UTF-8"));
                final java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    final String path = keys.next();
                    mappings.put(path, json.getString(path));
                }
            } catch (IOException | JSONException e) {
                // without a readable mapping no shipped file is found
            } finally {
                IoUtils.closeInput(in);
            }
        }
        return mappings;
    }
}
