/*
 * Counts bytes passed to a stream obtained from streamFactory and calls listener once, the first
 * time a write would push the total past threshold. Each write checks the threshold before writing
 * and adds to bytesWritten afterwards, so the listener sees the count from before the crossing
 * write. openStream asks the factory for a stream on every call. The default factory returns
 * NullOutputStream.INSTANCE, so output is discarded.
 */
package buffers;

import app.function.ThrowingConsumer;
import app.function.ThrowingFunction;

import org.apache.commons.io.output.NullOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class ThresholdOutputStream
  extends OutputStream
  implements AutoCloseable
{

  /**
   * By default, output is sent to NullOutputStream.INSTANCE.
   */
  public final static ThrowingFunction defaultStreamFactory = (o) -> { return NullOutputStream.INSTANCE; };

  public final int threshold;
  public final ThrowingConsumer listener;
  public final ThrowingFunction streamFactory;

  public boolean thresholdReached = false;
  public long bytesWritten = 0L;

  public ThresholdOutputStream(
    final int threshold, 
    final ThrowingConsumer listener, 
    final ThrowingFunction streamFactory
  )
  {
    // Negative thresholds clamp to 0, so with threshold 0 the first non-empty write triggers the
    // listener.
    this.threshold = Math.max(0, threshold);
    this.listener = listener != null ? listener : ThrowingConsumer.empty();
    this.streamFactory = streamFactory != null ? streamFactory : defaultStreamFactory;
  }

  public void checkThreshold(final int writingCount) 
  {
    if( !this.thresholdReached ) {
      // Example: with threshold 10 and bytesWritten 8, writing 3 gives 11 > 10 and the listener
      // fires; writing 2 gives exactly 10 and does not.
      if( this.bytesWritten + writingCount > threshold ) {
        this.thresholdReached = true;
        notifyThreshold();
      }
    }
  }

  public OutputStream createStream() throws IOException
  {
    return (OutputStream)streamFactory.apply(this);
  }

  public OutputStream openStream() throws IOException 
  {
    return createStream();
  }

  @Override 
  public void close()
  { 
    try {
      // A flush failure is swallowed so that close still runs. Only a failure while closing
      // reaches the caller, rethrown unchecked through sneakyThrow.
      try {
        flush(); 
      } catch( final IOException ignored ) {
        // Ignore
      }
      openStream().close(); 
    } catch( final IOException e ) {
      throw ThresholdOutputStream.<RuntimeException>sneakyThrow(e);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
  {
    throw (T)thrown;
  }

  @Override 
  public void flush() throws IOException
  {
    openStream().flush();
  }

  public void notifyThreshold() { listener.accept(this); }

  @Override 
  public void write(final byte[] b) throws IOException
  { 
    checkThreshold(b.length); 
    openStream().write(b); 
    this.bytesWritten += (long)b.length;
  }

  @Override 
  public void write(final byte[] b, final int off, final int len) throws IOException
  { 
    checkThreshold(len); 
    openStream().write(b, off, len); 
    this.bytesWritten += (long)len;
  }

  @Override 
  public void write(final int b) throws IOException
  { 
    checkThreshold(1); 
    openStream().write(b); 
    this.bytesWritten += 1L;
  }

}
