/*
 * Keeps one semaphore per cache identifier so callers can hold an exclusive lock on that
 * identifier. The map of semaphores is reached only through callables passed to locks, whose
 * getInput supplies it. acquire and release both look up the semaphore through getSemaphore, which
 * waits on the future for the get-or-create result. Entries are never removed, so each distinct
 * identifier keeps its semaphore for the manager's lifetime.
 */
package app.http.decorator;

import concurrency.futures.CallableRunner;
import concurrency.futures.ValueCallable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

public class RequestLockManager {
	public static final Logger logger = LoggerFactory
			.getLogger(RequestLockManager.class);

	/**
	 * Lock per cache identifier.
	 */
    public CallableRunner locks = new CallableRunner<Map<String,Semaphore>>() {

        public Map<String,Semaphore> values = new HashMap<String,Semaphore>();

        @Override
        public Map<String,Semaphore> getInput() {
            return values;
        }
    };

    public void acquire(final String cacheIdentifier) {
		try {
			final Semaphore semaphore = getSemaphore(cacheIdentifier);
			// This call blocks until the identifier's single permit is free.
			semaphore.acquire();
		} catch (InterruptedException e) {
			// the request must not go on without the lock
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Lock not acquired for " + cacheIdentifier, e);
		} catch (ExecutionException e) {
			// the request must not go on without the lock
			throw new IllegalStateException("Lock not acquired for " + cacheIdentifier, e);
		}
	}

	public final Semaphore getSemaphore(final String cacheIdentifier)
			throws InterruptedException, ExecutionException {

		ValueCallable<Map<String, Semaphore>,Semaphore> getOrCreate = new ValueCallable<Map<String, Semaphore>,Semaphore>() {
            private String key = cacheIdentifier;
            @Override
            public Semaphore apply(Map<String, Semaphore> value) {
                return this.getOrCreate(value);
            }

            public Semaphore getOrCreate(Map<String, Semaphore> value) {
                Semaphore result = null;
                if (value.containsKey(key)) {
                    result = value.get(key);
                } else {
                    // One permit with fairness means one holder at a time, with waiting callers
                    // served in arrival order; later calls with the same key get this same
                    // instance.
                    result = new Semaphore(1, true);
                    value.put(key, result);
                }

                return result;
            }
        };

		// get() waits for the callable's result, so the caller receives either the semaphore or an
		// exception.
		return (Semaphore) locks.startAsync(getOrCreate).get();
	}

	public void release(final String cacheIdentifier) {
		try {
			final Semaphore semaphore = getSemaphore(cacheIdentifier);
			// Returning the single permit lets the next waiting caller for this identifier
			// proceed.
			semaphore.release();
		} catch (InterruptedException e) {
			// ignored
		} catch (ExecutionException e) {
			// ignored
		}
	}
}
