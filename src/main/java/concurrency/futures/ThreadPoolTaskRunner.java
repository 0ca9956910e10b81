package concurrency.futures;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * Task runner backed by its own fixed pool of ten threads.
 */
public class ThreadPoolTaskRunner extends TaskRunner {
    public ThreadPoolTaskRunner(CallbackExecutorFactory callbackExecutorFactory) {
        // Each instance creates its own pool. Tasks beyond the ten running ones wait in the pool's
        // unbounded queue.
        super(MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(10)), callbackExecutorFactory);
    }
}
