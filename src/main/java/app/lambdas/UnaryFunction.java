package app.lambdas;

import kotlin.Function;

/**
 * A function that takes one argument and returns a value.
 *
 * @see NullaryFunction
 * @see BinaryFunction
 * @see TernaryFunction
 *
 */
public interface UnaryFunction<R, T> extends Function<R> {

    /**
     * @param item the single argument
     * @return the return value
     */
    R invoke(T item);
}
