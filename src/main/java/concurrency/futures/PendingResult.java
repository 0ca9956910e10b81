package concurrency.futures;

import java.util.concurrent.ExecutionException;

/**
 * The result of a started task, to be waited for.
 */
public interface PendingResult<T> {

    /**
     * Waits for the task to end.
     *
     * @return its result; a failure of the task surfaces as ExecutionException
     */
    T get() throws InterruptedException, ExecutionException;
}
