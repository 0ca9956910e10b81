package concurrency.futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a submitted future. consumed records whether its outcome was asked for through get() or a
 * callback.
 */
public class TaskHandle implements PendingResult {
    public final ListenableFuture<?> future;

    public final ListeningExecutorService executor;
    public final AtomicBoolean consumed = new AtomicBoolean(false);

    public final CallbackExecutorFactory callbackExecutors;

    public TaskHandle(ListenableFuture<?> future, ListeningExecutorService executor, CallbackExecutorFactory callbackExecutors) {
        this.future = future;
        this.executor = executor;
        this.callbackExecutors = callbackExecutors;
    }

    /**
     * Waits for the task completion.
     *
     * @return task result, or throws exception if task fails with {@link ExecutionException#getCause()} as its cause.
     * @throws InterruptedException if it is interrupted while waiting
     */
    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Marked before blocking, so a waiter that is interrupted still counts as consumed.
        consumed.set(true);
        return future.get();
    }

    /**
     * Attaches a callback that is run on the executor supplied by the callback executor factory.
     */
    public CallbackDispatcher addCallback(FutureCallback callback) {
        // Each call creates a new dispatcher with a fresh executor from the factory, so
        // callbackExecutors must be non-null here. Guava passes the cause of a failed task to
        // onFailure.
        final CallbackDispatcher dispatcher = new CallbackDispatcher(callback, callbackExecutors.createExecutor());
        Futures.addCallback(future, dispatcher, MoreExecutors.directExecutor());
        consumed.set(true);
        return dispatcher;
    }

    /**
     * If an unconsumed handle is collected, a callback is attached so a task failure is rethrown
     * on a callback executor instead of being lost. A success is ignored.
     */
    @Override public void finalize() throws Throwable {
        if ( !consumed.get()) {
            addCallback(new FutureCallback() {
                @Override public void onFailure(Throwable e) {
                    // Rethrow the exception wrapped so the original one is kept as its cause.
                    throw new RuntimeException("Rethrowing unhandled exception.", e);
                }

                @Override
                public void onSuccess(Object result) {

                }
            });
        }
        super.finalize();
    }

}
