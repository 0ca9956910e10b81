package app.lambdas;

import kotlin.Function;

/**
 * A function that takes no parameters and returns a value.
 *
 * @see UnaryFunction
 * @see BinaryFunction
 * @see TernaryFunction
 *
 * @param <R> the return type of this function
 */
public interface NullaryFunction<R> extends Function<R> {

    /**
     * Executes the function body returning whatever value is expected by implementers
     */
    R invoke();
}
