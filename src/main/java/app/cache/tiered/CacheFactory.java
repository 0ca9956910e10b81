package app.cache.tiered;

import com.google.common.cache.Cache;

/**
 * Creates the cache of the offline resources.
 */
public final class CacheFactory {

    private CacheFactory() {
    }

    /**
     * @param disk  the downloaded resources, looked up first
     * @param store the resources shipped with the app, looked up when the disk has none; what it
     *              gives is copied to the disk
     */
    public static Cache create(final Cache disk, final Cache store) {
        return new TieredCache(disk, store);
    }
}
