package io.options;

import org.apache.commons.io.file.PathUtils;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.util.function.IntUnaryOperator;

/**
 * A partial builder of Stream.
 */
public abstract class AbstractStreamOptions extends AbstractStreamBase {


    /**
     * Default open options.
     *
     * @see PathUtils#EMPTY_OPEN_OPTION_ARRAY
     */
    public static final OpenOption[] DEFAULT_OPTIONS = PathUtils.EMPTY_OPEN_OPTION_ARRAY;
    /**
     * Buffer size (applies to reading).
     */
    public int readBufferSize;
    /**
     * Buffer size (applies to writing).
     */
    public int writeBufferSize;
    /**
     * Maximum buffer/array lengths. Used to limit data read or written.
     *
     * @see #rejectOversize(int, int)
     * @see #sizeLimiter
     */
    public int maxLength;
    /**
     * The Charset for input operations.
     */
    public Charset inputCharset;
    /**
     * The Charset for output operations.
     */
    public Charset outputCharset;
    /**
     * Open options.
     */
    public OpenOption[] openOptions;

    /**
     * Operator applied to requested sizes. Default implementation is
     * {@link #sizeLimiter}.
     */
    public IntUnaryOperator sizeOperator;

    /**
     * The limiter for buffer/array sizes. Ensures size &le; {@link #maxLength}.
     */
    public final IntUnaryOperator sizeLimiter = size -> {
        // maxLength is read on every call, so changes made after construction take effect. A size
        // equal to maxLength passes.
        if (size > maxLength) {
            return rejectOversize(size, maxLength);
        }
        return size;
    };

    /**
     * Constructs an instance with 8192 byte buffers, no length limit and the default character set.
     */
    public AbstractStreamOptions() {
        // Integer.MAX_VALUE means no int size can exceed the limit, so the limiter never rejects
        // by default.
        this.maxLength = Integer.MAX_VALUE;
        this.inputCharset = Charset.defaultCharset();
        this.outputCharset = Charset.defaultCharset();
        // The same array instance is assigned, so changing its elements through openOptions also
        // changes DEFAULT_OPTIONS.
        this.openOptions = DEFAULT_OPTIONS;
        this.readBufferSize = 8192;
        this.writeBufferSize = 8192;
        // A replacement sizeOperator skips the maxLength check unless it applies sizeLimiter
        // itself.
        this.sizeOperator = sizeLimiter;
    }

    /**
     * Gets the read buffer size.
     *
     * @return the read buffer size.
     */
    public int getBufferSize() {
        // Returns only the read size; writeBufferSize is not consulted.
        return readBufferSize;
    }

    /**
     * Rejects a requested size.
     *
     * @param requestedSize the requested size.
     * @param maximum       the maximum.
     * @return never returns normally.
     * @throws IllegalArgumentException always.
     */
    public final int rejectOversize(final int requestedSize, final int maximum) {
        // %,d groups digits by the default locale; 10000 prints as "10,000" in an English locale.
        throw new IllegalArgumentException(String.format("Request %,d exceeds maximum %,d", requestedSize, maximum));
    }

}
