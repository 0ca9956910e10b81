package app.file;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOTriFunction;

import java.io.IOException;

/**
 * Byte array helpers of the file utilities, as Commons IO's IOUtils gives them.
 */
public abstract class StreamUtils {

    public static final byte[] EMPTY_BYTE_ARRAY = IOUtils.EMPTY_BYTE_ARRAY;

    public static byte[] byteArray(final int size) {
        return IOUtils.byteArray(size);
    }

    /**
     * Reads exactly size bytes through input, which is called as (array, offset, length) and
     * returns the count read, or -1 at the end.
     *
     * @throws IOException if the input ends before size bytes
     */
    public static byte[] toByteArray(final IOTriFunction<byte[], Integer, Integer, Integer> input, final int size)
            throws IOException {
        if (size < 0) {
            throw new IllegalArgumentException("Size must be equal or greater than zero: " + size);
        }
        if (size == 0) {
            return EMPTY_BYTE_ARRAY;
        }
        final byte[] data = byteArray(size);
        int offset = 0;
        int read;
        while (offset < size && (read = input.apply(data, offset, size - offset)) != -1) {
            offset += read;
        }
        if (offset != size) {
            throw new IOException("Unexpected read size, current: " + offset + ", expected: " + size);
        }
        return data;
    }
}
