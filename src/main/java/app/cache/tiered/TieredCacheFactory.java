package app.cache.tiered;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

/**
 * Creates the default cache of the HTTP responses.
 */
public final class TieredCacheFactory {

    /**
     * Number of responses kept in memory.
     */
    private static final int MAXIMUM_SIZE = 100;

    private TieredCacheFactory() {
    }

    /**
     * @return a cache with one tier, in memory, keeping the most recently used responses
     */
    public static Cache create() {
        return new TieredCache(CacheBuilder.newBuilder().maximumSize(MAXIMUM_SIZE).build(), null);
    }
}
