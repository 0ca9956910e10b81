package app.crypto.asset;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @brief Filter out the trailing bytes of an encrypted stream.
 *
 * Reports the end of the stream as soon as fewer than the last (n > 0) bytes
 * follow the data just read.
 */
public class LookaheadInputStream extends InputStream {
    public final byte[] lookahead;
    public final InputStream source;

    /**
     * @param source
     *            The input stream to filter.
     * @param lookaheadLength
     *            The number of bytes to strip from the end of the input stream.
     * @param bufferSize
     *            Number of bytes to read when filling the buffer.
     */
    public LookaheadInputStream(final InputStream source, final int lookaheadLength, final int bufferSize) {
        // The buffer holds a full read plus the window, so the mark set in fillLookahead stays
        // valid.
        this.source = new BufferedInputStream(source, bufferSize + lookaheadLength);
        lookahead = new byte[lookaheadLength];
    }

    /**
     * @brief Fill the buffer with the lookahead window.
     *
     * Repeatedly reads data from the source stream to fill the buffer with the next n bytes. After reading,
     * the stream is rewound to ensure that effectively no data has actually been read.
     *
     * @throws java.io.IOException
     */
    public final int fillLookahead() throws IOException {
        // Peeks the next lookahead.length bytes and rewinds, so the peek consumes nothing. Returns
        // -1 when fewer bytes remain.
        source.mark(lookahead.length);
        try {
            int total = 0;
            while (total < lookahead.length) {
                int read = source.read(lookahead, total, lookahead.length - total);
                if (read < 0) {
                    return read;
                }
                total += read;
            }
            return total;
        }
        finally {
            source.reset();
        }
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public boolean markSupported() {
        // fillLookahead uses mark/reset on source itself, so callers get no marking.
        return false;
    }

    @Override
    public int read() throws IOException {
        int c = source.read();
        if (c < 0) {
            return c;
        }
        // A byte is returned only while a full window still follows it. Otherwise end of stream is
        // reported and c is dropped.
        int lookaheadResult = fillLookahead();
        return lookaheadResult < 0 ? lookaheadResult : c;
    }

    @Override
    public int read(final byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
        int count = source.read(buffer, byteOffset, byteCount);
        if (count < 0) {
            return count;
        }
        // The chunk is returned up to the last byte that a full window still follows. If no such
        // byte remains, end of stream is reported.
        source.mark(lookahead.length);
        int total = 0;
        try {
            while (total < lookahead.length) {
                int read = source.read(lookahead, total, lookahead.length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
        }
        finally {
            source.reset();
        }
        if (total == lookahead.length) {
            return count;
        }
        int valid = count - (lookahead.length - total);
        return valid > 0 ? valid : -1;
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        long skipResult = source.skip(byteCount);
        if (skipResult < 0) {
            return skipResult;
        }
        // A skip is also reported as end of stream once less than a full window remains.
        int lookaheadResult = fillLookahead();
        return lookaheadResult < 0 ? lookaheadResult : skipResult;
    }
}
