package concurrency.futures;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serialises access to getInput(). Every task runs on this instance's single thread, so tasks on
 * one runner never overlap.
 */
public abstract class CallableRunner<T> {

    // At most one thread, which ends once idle, so runners left behind keep no thread alive.
    public ListeningExecutorService executor = MoreExecutors.listeningDecorator(new ThreadPoolExecutor(0, 1,
            1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));

    abstract public T getInput();

    public Object run(final ValueCallable callable) throws InterruptedException, ExecutionException {
        // Blocks the caller until the task ends, and a task exception surfaces as
        // ExecutionException. Calling this from a task already running on the same runner would
        // wait forever on its own thread.
        return startAsync(callable).get();
    }

    public TaskHandle startAsync(final ValueCallable callable) {
        // The callable's own storedValue field is ignored; apply receives getInput(). The null
        // factory means this handle must never get a callback.
        return TaskRunner.startTask(new Callable<Object>() {
            @Override public Object call() throws ExecutionException {
                return callable.apply(getInput());
            }
        }, this.executor, null);
    }

}
