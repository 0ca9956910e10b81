package app.cache.tiered;

import ch.boye.httpclientandroidlib.Header;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A cached resource: its bytes, the time it was stored and the response headers it came with.
 */
public class CacheEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] bytes;
    private final long timestamp;
    private final HashMap<String, String> headers;

    public CacheEntry(final byte[] bytes, final long timestamp, final Map<String, String> headers) {
        this.bytes = bytes;
        this.timestamp = timestamp;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<String, String>(headers);
    }

    /**
     * @return the headers by name; null headers give an empty map
     */
    public static Map<String, String> fromHeaders(final Header[] headers) {
        final Map<String, String> result = new HashMap<String, String>();
        if (headers != null) {
            for (final Header header : headers) {
                result.put(header.getName(), header.getValue());
            }
        }
        return result;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * @return the time the entry was stored, in milliseconds since the epoch
     */
    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getEtag() {
        return getHeader("ETag");
    }

    public String getLastModified() {
        return getHeader("Last-Modified");
    }

    public String getContentType() {
        return getHeader("Content-Type");
    }

    /**
     * @return true when more than maxAge milliseconds have passed between storing and now
     */
    public boolean isExpired(final long now, final long maxAge) {
        return now - timestamp > maxAge;
    }

    /**
     * Header names are compared without regard to case.
     */
    private String getHeader(final String name) {
        for (final Map.Entry<String, String> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }
}
