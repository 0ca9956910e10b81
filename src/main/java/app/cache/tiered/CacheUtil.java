package app.cache.tiered;

import com.google.common.cache.Cache;

/**
 * Helpers for caches.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /**
     * Releases what a cache holds. Only a CacheView holds anything; other caches are left as they
     * are.
     */
    public static void release(final Cache cache) {
        if (cache instanceof CacheView) {
            ((CacheView) cache).close();
        }
    }
}
