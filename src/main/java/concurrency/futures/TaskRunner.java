package concurrency.futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

/**
 * Class for starting tasks in a thread pool.
 * <p>
 * It also stores callback execution strategy that should be used, returning such a {@link TaskHandle} that when callbacks are attached - they are executed in that strategy.
 * </p>
 *
 * @see CallbackExecutorFactory
 * @see TaskHandle
 */
public abstract class TaskRunner {

    public final ListeningExecutorService executor;
    public final CallbackExecutorFactory callbackExecutors;

    public TaskRunner(ListeningExecutorService executor, CallbackExecutorFactory callbackExecutors) {
        this.executor = executor;
        this.callbackExecutors = callbackExecutors;
    }

    /**
     * The task starts as soon as it is submitted, whether or not a callback is ever attached.
     * callbackExecutors is used only when a callback is added to the returned handle.
     */
    public static TaskHandle startTask(final Callable<?> callable, final ListeningExecutorService executor, CallbackExecutorFactory callbackExecutors) {
        final ListenableFuture<?> future = executor.submit(callable);
        return new TaskHandle(future, executor, callbackExecutors);
    }

    /**
     * Runs on this runner's own executor.
     */
    public TaskHandle submit(Callable< ? > callable) {
        return submitWith(callable, getExecutor());
    }

    /**
     *
     * @return a new handle to use when starting async task and attaching callback to it.
     */
    public TaskHandle submitWith(Callable< ? > callable, ListeningExecutorService executor) {
        // Lets the caller choose the executor, but callbacks still follow this runner's callback
        // strategy.
        return startTask(callable, executor, getCallbackExecutors());
    }

    public CallbackExecutorFactory getCallbackExecutors() {
        return callbackExecutors;
    }

    public ListeningExecutorService getExecutor() {
        return executor;
    }

}
