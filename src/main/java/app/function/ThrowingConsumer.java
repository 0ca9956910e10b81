/*
 * Untyped consumer without checked exceptions, plus a shared no-op instance.
 */
package app.function;

public interface ThrowingConsumer {
    ThrowingConsumer EMPTY = obj -> {
    };

    void accept(Object obj);

    static ThrowingConsumer empty() {
        return EMPTY;
    }
}
