package app.lambdas;

import kotlin.Function;

/**
 * A function that takes three parameters and returns a value.
 *
 * @see NullaryFunction
 * @see UnaryFunction
 * @see BinaryFunction
 *
 * @param <T1> the first parameter type
 * @param <T2> the second parameter type
 * @param <T3> the third parameter type
 * @param <R> the return type of this function
 */
public interface TernaryFunction<T1, T2, T3, R> extends Function<R> {

    /**
     * Executes the function body using all three given arguments
     * 
     * @param p1 the first parameter
     * @param p2 the second parameter
     * @param p3 the third parameter
     * @return the return value
     */
    R invoke(T1 p1, T2 p2, T3 p3);
}
