package ioutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Copy and close helpers for streams, readers and writers. I/O failures while copying are
 * rethrown unchecked; failures while closing are ignored.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Copies everything up to the end of input, using buffer for each read.
     */
    public static void copyBytes(final InputStream input, final OutputStream out, final byte[] buffer) {
        try {
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies every character up to the end of reader.
     */
    public static void copyChars(final Reader reader, final Writer out) {
        final char[] buffer = new char[4096];
        try {
            int read;
            while ((read = reader.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void closeInput(final InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }

    public static void closeOutput(final OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }

    public static void closeReader(final Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
