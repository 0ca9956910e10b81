/*
 * Turns varargs into a Stream, giving an empty stream when the array itself is null.
 */
package app.streams;

import java.util.stream.Stream;

public abstract class StreamUtils {

    public static Stream streamOf(final Object... values) {
        if (values == null) {
            return Stream.empty();
        }
        return Stream.of(values);
    }
}
