package app.lambdas;

import kotlin.Function;

/**
 * A function that takes six parameters and returns a value.
 */
public interface SenaryFunction<T1, T2, T3, T4, T5, T6, R> extends Function<R> {
    /**
     * The return type R comes last here, unlike UnaryFunction where R comes first.
     */
    R invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5, T6 p6);
}
