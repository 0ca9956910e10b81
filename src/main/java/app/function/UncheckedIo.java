/*
 * Runs a ThrowingFunction or ThrowingSupplier and rethrows any IOException wrapped in
 * UncheckedIOException, with the original as its cause, so the call fits where checked exceptions
 * cannot be declared. Other exceptions pass through untouched.
 */
package app.function;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class UncheckedIo {
    public static <T, R> R applyUnchecked(ThrowingFunction<T, R> throwingFunction, T obj) {
        try {
            return throwingFunction.apply(obj);
        } catch (IOException e) {
            throw toUnchecked(e);
        }
    }

    public static <T> T getUnchecked(ThrowingSupplier<T> throwingSupplier) {
        try {
            return throwingSupplier.get();
        } catch (IOException e) {
            throw toUnchecked(e);
        }
    }

    public static UncheckedIOException toUnchecked(IOException iOException) {
        return new UncheckedIOException(iOException);
    }

}
