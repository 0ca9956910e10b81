package app.lambdas;

import kotlin.Function;

/**
 * A function that takes two parameters and returns a value.
 *
 * @see NullaryFunction
 * @see UnaryFunction
 * @see TernaryFunction
 *
 * @param <T1> the first parameter type
 * @param <T2> the second parameter type
 * @param <R> the return type of this function
 */
public interface BinaryFunction<T1, T2, R> extends Function<R> {

    /**
     * Executes the function body using both given arguments
     * 
     * @param p1 the first parameter
     * @param p2 the second parameter
     * @return the return value
     */
    R invoke(T1 p1, T2 p2);
}
