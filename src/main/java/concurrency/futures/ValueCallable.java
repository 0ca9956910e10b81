package concurrency.futures;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Callable that hands a stored value to apply. storedValue must be set before call().
 * CallableRunner calls apply directly with its own input instead. The field is not named
 * "value", so that it does not hide the variables named value that anonymous subclasses use from
 * their enclosing methods.
 */
public abstract class ValueCallable<I, O> implements Callable<Object> {
    public Object storedValue;

    @SuppressWarnings("unchecked")
    @Override public final Object call() throws ExecutionException {
        return apply((I) storedValue);
    }

    /** Receives the stored value and returns some result. */
    public abstract O apply(I value) throws ExecutionException;
}
