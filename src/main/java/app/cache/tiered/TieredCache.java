/*
 * Layers a required primary Guava cache over an optional secondary one and exposes both through
 * CacheView. Every operation is wrapped as a ValueCallable over one shared CachePair and handed to
 * holder, whose getInput returns that pair, and the calling method waits for its result. Reads
 * check primary first and copy secondary hits into primary, while writes and invalidations go to
 * both tiers. The read and maintenance methods turn failures into null, zero or nothing. The
 * writes and invalidations rethrow them as RuntimeException.
 */
package app.cache.tiered;

import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import concurrency.futures.CallableRunner;
import concurrency.futures.PendingResult;
import concurrency.futures.ValueCallable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

public class TieredCache  implements CacheView {

	public static final Logger logger = LoggerFactory
			.getLogger(TieredCache.class);
	
	/**
	 * Runs every operation against the single CachePair captured in the constructor; it is
	 * assigned only there.
	 */
	public CallableRunner holder;
	
	public TieredCache(Cache primary, Cache secondary) {
		// Only primary is required; secondary may be null, and every method below checks for that
		// before touching it.
		Preconditions.checkNotNull(primary);
		final CachePair pair = new CachePair(primary, secondary);
		holder = new CallableRunner() {
		
			@Override
			public CachePair getInput() {
				return pair;
			}
		};
		
	}
	
	/**
	 * Holds the two tiers; the code reads them through the static accessors rather than the
	 * fields.
	 */
	public class CachePair {
		public CachePair(Cache primary, Cache secondary) {
			super();
			this.primary = primary;
			this.secondary = secondary;
		}
		public Cache primary;
		public Cache secondary;
		
		public static Cache getPrimary(CachePair pair) {
			return pair.primary;
		}
		public static Cache getSecondary(CachePair pair) {
			return pair.secondary;
		}
	}
	
	public static Object lookup(Object key, Callable loader, CachePair pair) throws ExecutionException {
		return lookupInTiers(key,loader,pair);
	}
		
	/**
	 * Example: primary misses key k and secondary holds v, so v is copied into primary and
	 * returned. If secondary also misses, its get runs loader and caches the result, which is then
	 * put into primary. With no secondary, primary's own get loads and stores the value. A checked
	 * exception from loader surfaces as ExecutionException from Guava's get.
	 */
	public static Object lookupInTiers(final Object key, final Callable loader, final CachePair pair)throws ExecutionException {
		Object result = CachePair.getPrimary(pair).getIfPresent(key);
		if (result == null) {
			if (CachePair.getSecondary(pair) != null) {
				result = CachePair.getSecondary(pair).getIfPresent(key);
				if (result == null) {
					result = CachePair.getSecondary(pair).get(key, loader);
				}
				// Runs for both a secondary hit and a freshly loaded value, so the next lookup is
				// served by primary.
				CachePair.getPrimary(pair).put(key, result);
				return result;
			} else {
				return CachePair.getPrimary(pair).get(key, loader);
			}
		}
		return result;
	}
	
	
	@Override
	public ConcurrentMap asMap() {
		try {
			PendingResult<ConcurrentMap> futureMap = holder.startAsync(new ValueCallable<CachePair, ConcurrentMap>() {
				@Override
				public ConcurrentMap apply(CachePair pair) {
					
					// A failure from one tier's asMap, such as the UnsupportedOperationException
					// from UnsupportedCache, is tolerated as long as the other tier succeeds.
					if (CachePair.getSecondary(pair) != null) {
						ConcurrentMap secondaryLookup = null;
						ConcurrentMap primaryLookup = null;
						try {
							secondaryLookup = CachePair.getSecondary(pair).asMap();
						} catch (RuntimeException e) {
							// ok try with primary
						}
						try {
							primaryLookup = CachePair.getPrimary(pair).asMap();
						} catch (RuntimeException e) {
							// Both tiers failed, so the primary error propagates and the outer
							// catch turns it into null.
							if (secondaryLookup == null) {
								throw e;
							}
						}

						if (secondaryLookup != null) {
							if (primaryLookup != null) {
								// Writes primary's entries into secondary's map view, so for a key
								// held by both, the primary value is the one returned.
								secondaryLookup.putAll(primaryLookup);
							}
							
						} else {
							secondaryLookup = primaryLookup;
						}
						return secondaryLookup; // can be either
					} else {
						return CachePair.getPrimary(pair).asMap();
					}
				}
			});
			return futureMap.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
			// Any failure, including interruption, yields null rather than an exception.
			return null;
		}
	}

	public void releaseCaches() {
		try {
			PendingResult<Void> result = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						// Secondary is released before primary; any error from either is ignored.
						CacheUtil.release(CachePair.getSecondary(pair));
					}
					if (CachePair.getPrimary(pair) != null) {
						CacheUtil.release(CachePair.getPrimary(pair));
					}
					return null;
				}

				
			});
			result.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}		
	}

	@Override
	public void cleanUp() {
		// Unlike the write methods, cleanUp swallows every failure, so an exception from either
		// tier is not reported.
		try {
			PendingResult<Void> result = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).cleanUp();
					}
					CachePair.getPrimary(pair).cleanUp();
					return null;
				}
				
				
			});
			result.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}
	}	

	@Override
	public void close() {
		// Delegates to releaseCaches, so closing reports no failure either.
		releaseCaches();
	}

	@Override
	public Object get(final Object key, final Callable loader) {

		try {
			// Uses holder.run rather than startAsync; any exception, including one from loader, is
			// swallowed and the method returns null.
			Object value = holder.run(new ValueCallable<CachePair, Object>() {
				@Override
				public Object apply(CachePair pair) throws ExecutionException {
			
					return lookup(key,loader,pair);
					
					
				}
			});
			return value;
		} catch (Exception e) {
			
		}
		return null;
		
		
	}

	@Override
	public ImmutableMap getAllPresent(final Iterable keys) {
		try {
			PendingResult<ImmutableMap> futureVal = holder.startAsync(new ValueCallable<CachePair, ImmutableMap>() {
				@Override
				public ImmutableMap apply(CachePair pair) {
				
					ImmutableMap primaryLookup = CachePair.getPrimary(pair).getAllPresent(keys);
					if (CachePair.getSecondary(pair) != null) {
						// When primary holds none of the keys, secondary's result is returned as
						// is and not copied into primary.
						if (primaryLookup == null || primaryLookup.isEmpty()) {
							return CachePair.getSecondary(pair).getAllPresent(keys); 	
						} else {
							// work on a copy so the caller's keys are left untouched
							Iterable missingKeys = Lists.newArrayList(keys);
							// Removing primary's keys ensures the two maps share no key, which the
							// builder needs because build rejects duplicates. Example: keys [a, b,
							// c], primary has a, secondary has b: missingKeys becomes [b, c], b is
							// copied into primary and the result is {a, b}.
							Iterables.removeAll(missingKeys, primaryLookup.keySet());

							ImmutableMap secondaryLookup = CachePair.getSecondary(pair).getAllPresent(missingKeys);
							CachePair.getPrimary(pair).putAll(secondaryLookup);
							
							return ImmutableMap.builder().putAll(primaryLookup).putAll(secondaryLookup).build();
						}
					} else {
						return primaryLookup;
					}
				
				}
			});
			return futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}
		return null;
	}
	@Override
	public Object getIfPresent(final Object key) {
		try {
			PendingResult<Object> futureVal = holder.startAsync(new ValueCallable<CachePair, Object>() {
				@Override
				public Object apply(CachePair pair) {
					Object foundVal = CachePair.getPrimary(pair).getIfPresent(key);
					if (foundVal == null) {
						if (CachePair.getSecondary(pair) != null) {
							foundVal = CachePair.getSecondary(pair).getIfPresent(key);
							if (foundVal != null) {
								// A secondary hit is promoted into primary; a miss in both tiers
								// returns null without loading.
								CachePair.getPrimary(pair).put(key, foundVal);
							}
						}
						
					}
					return foundVal;
				}
			});
			return futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}
		return null;
		
	}
	
	@Override
	public void invalidate(final Object key) {
		
		try {
			PendingResult<Void> futureVal = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).invalidate(key);
					}
					CachePair.getPrimary(pair).invalidate(key);
					return null;
				}
			});
			futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			// Restores the interrupt flag before wrapping, so callers further up can still see the
			// interruption; the write and invalidate methods below follow the same pattern.
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new RuntimeException(e);
			
		}
		
	}

	@Override
	public void invalidateAll(final Iterable keys) {

		try {
			PendingResult<Void> futureVal = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).invalidateAll(keys);
					}
					CachePair.getPrimary(pair).invalidateAll(keys);
					return null;
				}
			});
			futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new RuntimeException(e);
			
		}
		
	}


	@Override
	public void invalidateAll() {
		try {
			PendingResult<Void> futureVal = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).invalidateAll();
					}
					CachePair.getPrimary(pair).invalidateAll();
					return null;
				}
			});
			futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new RuntimeException(e);
			
		}
	}
	
	@Override
	public void put(final Object key, final Object value) {
		try {
			PendingResult<Void> futureVal = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					// Primary is written before secondary, so if secondary's put fails, primary
					// already holds the value when the error is rethrown.
					CachePair.getPrimary(pair).put(key, value);
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).put(key, value);
					}
					return null;
				}
			});
			futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new RuntimeException(e);
			
		}
		
		
	}

	@Override
	public void putAll(final Map map) {
		try {PendingResult<Void> futureVal = holder.startAsync(new ValueCallable<CachePair, Void>() {
				@Override
				public Void apply(CachePair pair) {
					CachePair.getPrimary(pair).putAll(map);
					if (CachePair.getSecondary(pair) != null) {
						CachePair.getSecondary(pair).putAll(map);
					}
					return null;
				}
			});
		futureVal.get();
		} catch ( RuntimeException | InterruptedException | ExecutionException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new RuntimeException(e);
			
		}
		
	}

	@Override
	public long size() {
		try {
			PendingResult<Long> futureVal = holder.startAsync(new ValueCallable<CachePair, Long>() {
				
				@Override
				public Long apply(CachePair pair) {
					// Reports secondary's size alone, not the sum of both tiers.
					if (CachePair.getSecondary(pair) != null) {
						return CachePair.getSecondary(pair).size();
					} else {
						return Long.valueOf(CachePair.getPrimary(pair).size());
					}
				}
			});
			
			return futureVal.get().longValue();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}
		// A failure reports zero, the same as an empty cache.
		return 0;
	}

	@Override
	public CacheStats stats() {
		try {
			PendingResult<CacheStats> futureVal = holder.startAsync(new ValueCallable<CachePair, CacheStats>() {
				
				@Override
				public CacheStats apply(CachePair pair) {
					if (CachePair.getSecondary(pair) != null) {
						CacheStats pstat;
						try {
							pstat = CachePair.getPrimary(pair).stats();
						} catch (RuntimeException e) {
							pstat = null;
						}
						CacheStats sstat;
						try {
							sstat = CachePair.getSecondary(pair).stats();
						} catch (RuntimeException e) {
							// Both tiers' stats failed, so the error propagates and the outer
							// catch returns null.
							if (pstat == null) {
								throw e;
							}
							sstat = null;
						}
						if (pstat != null && sstat != null) {
							// Hits are summed across tiers, while misses, loads, load time and
							// evictions come from secondary alone. Example: primary with 3 hits
							// and secondary with 5 hits and 2 misses give 8 hits and 2 misses.
							return new CacheStats(pstat.hitCount() + sstat.hitCount(), sstat.missCount(), sstat.loadSuccessCount(), sstat.loadExceptionCount(), sstat.totalLoadTime(), sstat.evictionCount());
						} else {
							if (pstat != null) {
								return pstat;
							} else if (sstat != null) {
								return sstat;
							} 
						}
					}
					// Reached only when there is no secondary. In the branch above, sstat is null
					// only when pstat is not, so one of those returns is always taken.
					return CachePair.getPrimary(pair).stats();
					
				}
			});
			return futureVal.get();
		} catch (RuntimeException | InterruptedException | ExecutionException e) {
			
		}
		
		return null;	
	}

}
