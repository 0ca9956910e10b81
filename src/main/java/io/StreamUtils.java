/*
 * Static helpers that drain an InputStream into a byte array or a String, delegating the copy
 * loops to IoUtils. The byte variants default to a 4096-byte buffer.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;

import ioutil.IoUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

/**
 * Simple utility class for streams.
 */
public abstract class StreamUtils {

    public static final Logger LOG = LoggerFactory.getLogger(StreamUtils.class);

    /**
     * Allocates a fresh buffer of bufferSize bytes on each call; a negative size throws
     * NegativeArraySizeException.
     */
    public static void copy(InputStream input, OutputStream out, int bufferSize) {
        IoUtils.copyBytes(input, out, new byte[bufferSize]);
    }

    public static byte[] readBytes(InputStream in) {
        return readBytesBuffered(in, 4096);
    }

    /**
     * Collects the copied bytes in an in-memory stream, closes that stream, and returns its
     * contents as one array.
     */
    public static byte[] readBytesBuffered(InputStream in, int bufferSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out, bufferSize);
        IoUtils.closeOutput(out);
        return out.toByteArray();
    }

    @SuppressWarnings("WeakerAccess")
    public static String readString(InputStream in, String encoding) {
        return readStringBuffered(in, encoding, 4096);
    }

    @SneakyThrows
    public static String readStringBuffered(InputStream in, String encoding, int bufferSize) {
        StringWriter out = new StringWriter();
        InputStreamReader reader = encoding == null ? new InputStreamReader(in, "UTF-8") : new InputStreamReader(in, encoding);

        try {
            IoUtils.copyChars(reader, out);
        } finally {
            IoUtils.closeReader(reader);
        }

        return out.toString();
    }
}
