package app.cache.tiered;

import com.google.common.cache.Cache;

/**
 * A cache that holds resources of its own (files, other caches), released by close.
 */
public interface CacheView extends Cache {

    void close();
}
