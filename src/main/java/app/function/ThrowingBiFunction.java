/*
 * Two-argument function on untyped objects that may throw IOException.
 */
package app.function;

import java.io.IOException;

public interface ThrowingBiFunction {
    Object apply(Object t, Object u) throws IOException;
}
