/*
 * Provides an abstract Guava Cache whose bulk, loading, invalidation, map-view, maintenance, size
 * and stats methods all throw UnsupportedOperationException. Subclasses supply the remaining
 * members, such as getIfPresent and put.
 */
package app.cache.tiered;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;

public abstract class UnsupportedCache implements Cache {


	@Override
	public void invalidateAll(final Iterable keys) {
		throw new UnsupportedOperationException("Should not call invalidateAll() on this Cache");
	}


	@Override
	public void invalidateAll() {
		throw new UnsupportedOperationException("Should not call invalidateAll() on this Cache");
	}


	/**
	 * TieredCache's asMap and stats tolerate this exception from one tier as long as the other
	 * tier succeeds.
	 */
	@Override
	public ConcurrentMap asMap() {
		throw new UnsupportedOperationException("Should not call asMap() on this Cache");
	}

	@Override
	public void cleanUp() {
		throw new UnsupportedOperationException("Should not call cleanUp() on this Cache");
	}	


	@Override
	public Object get(Object key, Callable loader) {
		throw new UnsupportedOperationException("Should not call get() on this Cache");
		
	}

	@Override
	public ImmutableMap getAllPresent(Iterable keys) {
		throw new UnsupportedOperationException("Should not call getAllPresent() on this Cache");	}

	@Override
	public void invalidate(Object key) {
		throw new UnsupportedOperationException("Should not call invalidate() on this Cache");
		
	}
	
	@Override
	public void putAll(Map map) {
		throw new UnsupportedOperationException("Should not call putAll() on this Cache");

	}

	@Override
	public long size() {
		throw new UnsupportedOperationException("Should not call size() on this Cache");
	}

	@Override
	public CacheStats stats() {
		throw new UnsupportedOperationException("Should not call stats() on this Cache");
	}

}
