/*
 * OutputStream backed by GrowableByteBuffer's chain of arrays. The constructor allocates the first
 * array at the requested size. Writes are bounds-checked here and then passed to writeBytes or
 * writeByte. contents copies everything written into one array. BufferFactory builds instances
 * using the buffer size from AbstractStreamOptions.
 */
package buffers;

import io.options.AbstractStreamOptions;

/**
 * {@linkplain java.io.OutputStream} implementation that uses a list of buffers 
 * to grow.
 */
public final class ByteBufferOutputStream
  extends GrowableByteBuffer
{

  public static class BufferFactory
    extends AbstractStreamOptions
  {
    public BufferFactory() { super(); }

    @Override 
    public ByteBufferOutputStream get()
    {
     return new ByteBufferOutputStream(getBufferSize());
    }
  }

  public ByteBufferOutputStream(final int initialSize)
  {
    super();

    if( initialSize < 0 ) throw new IllegalArgumentException(
      "Negative initial size: " + initialSize
    );

    addBuffer(initialSize);
  }

  public static BufferFactory factory() { return new BufferFactory(); }

  @Override
  public byte[] contents() { return toByteArray(); }

  @Override
  public void write(final byte[] b, final int off, final int len) 
  { 
    // The (off + len) < 0 test catches int overflow: off=10 with len=Integer.MAX_VALUE wraps
    // negative, which the greater-than-length check alone would let through.
    if(off < 0 || off > (b.length) || len < 0 || ((off + len) > b.length) || ((off + len) < 0) ) 
      throw new IndexOutOfBoundsException( 
        String.format("offset=%,d, length=%,d", off, len)
      );

    else if(len == 0) return;

    writeBytes(b, off, len);
  }

  @Override public void write(final int b) { writeByte(b); }

}
