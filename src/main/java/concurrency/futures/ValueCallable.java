package concurrency.futures;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Callable that hands a stored value to apply. value must be set before call(). CallableRunner
 * calls apply directly with its own input instead.
 */
public abstract class ValueCallable implements Callable<Object> {
    public Object value;

    @Override public final Object call() throws ExecutionException {
        return apply(value);
    }

    /** Receives the stored value and returns some result. */
    public abstract Object apply(Object value) throws ExecutionException;
}
