/*
 * Typed supplier whose get may throw IOException; used by UncheckedIo.
 */
package app.function;

import java.io.IOException;

public interface ThrowingSupplier<T> {
    T get() throws IOException;
}
