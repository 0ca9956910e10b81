package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.file.CharsetUtils;

/**
 * Reads LF-terminated lines from a stream, dropping a CR just before the LF. Only a charset equal
 * to CharsetUtils.US_ASCII is accepted.
 */
public class LineReader implements Closeable {

   private final InputStream stream;
   private final Charset charset;

   private byte[] buffer;
   private int position;
   private int limit;

   public LineReader(InputStream stream, Charset charset) {
      this(stream, 8 * 1024, charset); // Default is 8 KB.
   }

   public LineReader(InputStream stream, int capacity, Charset charset) {
      if (stream == null || charset == null) {
         throw new NullPointerException();
      }
      if (capacity < 0) {
         throw new IllegalArgumentException("capacity <= 0");
      }
      if (!charset.equals(CharsetUtils.US_ASCII)) {
         throw new IllegalArgumentException("Unsupported encoding");
      }

      this.stream = stream;
      this.charset = charset;
      this.buffer = new byte[capacity];
   }

   private void fillBuffer() throws IOException {
      // Each fill starts over at index 0, so bytes not yet consumed must be copied out before this
      // is called.
      int result = stream.read(buffer, 0, buffer.length);
      if (result == -1) {
         throw new EOFException();
      }
      position = 0;
      limit = result;
   }

   public String readLine() throws IOException {
      // Locking on the stream makes readLine and close run one at a time. A null buffer marks the
      // reader as closed.
      synchronized (stream) {
         if (buffer == null) {
            throw new IOException("LineReader is closed");
         }
         // Read more data if the buffer is empty
         if (position >= limit) {
            // At end of stream this throws EOFException; readLine never returns null.
            fillBuffer();
         }

         // Try to find LF in the buffer
         for (int end = position; end != limit; ++end) {
            if (buffer[end] == '\n') {
               String res;
               // A CR is stripped only when it sits before the LF in this buffer. The end !=
               // position check keeps end - 1 from pointing before the line. Example: "ab\r\n"
               // from position 0 gives end 3, lineEnd 2, returns "ab", position 4.
               int lineEnd = (end != position && buffer[end - 1] == '\r') ? end - 1 : end;
               res = new String(buffer, position, lineEnd - position, this.charset.name());
               this.position = end + 1;
               return res;
            }
         }

         // Collect the line over several buffer fills
         ByteArrayOutputStream baos = new ByteArrayOutputStream(limit - position + 80) {
            @Override
            public String toString() {
               // A CR may end up in an earlier fill than the LF, so it is stripped from the
               // collected bytes instead.
               int len = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
               try {
                  return new String(buf, 0, len, charset.name());
               } catch (UnsupportedEncodingException e) {
                  // The charset was validated in the constructor
                  // so this should never happen.
                  throw new AssertionError(e);
               }
            }

         };
         while (true) {
            // The first pass copies the unscanned tail. Later passes copy the whole fill, because
            // it held no LF.
            baos.write(buffer, position, limit - position);
            // Apparently there isn't a line in this buffer.
            // Invalidate the buffer, filling it again.
            limit = -1;
            // If the stream ends before an LF, this throws and the bytes collected so far are
            // dropped.
            fillBuffer();

            // Try to find LF in the buffer
            for (int i = position; i != limit; ++i) {
               if (buffer[i] == '\n') {
                  // When the LF is the first byte of the fill, there is nothing to append.
                  if (i != position) {
                     baos.write(buffer, position, i - position);
                  }
                  position = i + 1;
                  return baos.toString();
               }
            }
         }
      }
   }

   @Override
   public void close() throws IOException {
      synchronized (stream) {
         // A second close does nothing.
         if (buffer != null) {
            buffer = null;
            stream.close();
         }
      }
   }

}
