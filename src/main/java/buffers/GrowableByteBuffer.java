/*
 * Abstract OutputStream that stores written bytes across a growing list of arrays instead of
 * reallocating one. currentBuffer is the array being filled, bufferOffset is the total length of
 * the arrays before it, and size counts the bytes written, so size - bufferOffset is the write
 * position in currentBuffer. writeByte and writeBytes call addBuffer when the current array fills,
 * and toByteArray joins the arrays up to size.
 */
package buffers;

import app.file.StreamUtils;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility OutputStream, intended to be used when the size of the output is not known before
 * writing.
 */
public abstract class GrowableByteBuffer
  extends OutputStream
  implements AutoCloseable
{

  public boolean open = true;
  public final List buffers = new ArrayList();

  public byte[] currentBuffer;
  public int currentIndex;
  public int bufferOffset;
  public int size;

  public GrowableByteBuffer() { super(); }

  public abstract byte[] contents();

  @Override 
  public void close()
  {
    // nothing to release
  }

  public byte[] toByteArray()
  {
    // Nothing written returns the shared StreamUtils.EMPTY_BYTE_ARRAY instead of allocating.
    if( this.size == 0 )
      return StreamUtils.EMPTY_BYTE_ARRAY;

    final byte[] result = StreamUtils.byteArray(this.size);
    int offset = 0;
    int remainingSize = this.size;

    for( final Iterator i=this.buffers.iterator(); i.hasNext(); ) {
      final byte[] buffer = (byte[])i.next();
      // The last array may be only partly filled, so each copy is capped by the bytes still owed.
      final int copyLength = Math.min(buffer.length, remainingSize);
      System.arraycopy(buffer, 0, result, offset, copyLength);
      offset += copyLength;
      remainingSize -= copyLength;

      if( remainingSize == 0 ) break;
    }

    return result;
  }

  @Override 
  public String toString() { return new String(contents(), Charset.defaultCharset()); }

  public void writeByte(int b)
  {
    int offset = this.size - this.bufferOffset;

    // A position equal to the array length means the array is full, so a new one is added before
    // storing.
    if( offset == this.currentBuffer.length ) {
      addBuffer(this.size + 1);
      offset = 0;
    }

    this.currentBuffer[offset] = (byte)b;
    ++(this.size);
  }

  public void writeBytes(byte[] b, int off, int len)
  {
    final int newcount = this.size + len;
    int remainingLen = len;
    int outOffset = this.size - this.bufferOffset;

    while( remainingLen > 0 ) {
      final int copyLen = Math.min(remainingLen, this.currentBuffer.length - outOffset);
      // off+len-remainingLen moves the source position forward by each chunk already copied.
      System.arraycopy(b, off+len-remainingLen, this.currentBuffer, outOffset, copyLen);

      remainingLen -= copyLen;

      if( remainingLen > 0 ) {
        addBuffer(newcount);
        outOffset = 0;
      }
    }

    this.size = newcount;
  }

  public void addBuffer(int minimumSize)
  {
    if( (this.currentIndex < this.buffers.size()-1) ) {

      this.bufferOffset += this.currentBuffer.length;
      this.currentBuffer = ((byte[])this.buffers.get(++(this.currentIndex)));

    } else {
      
      int newBufferSize;

      if( this.currentBuffer== null ) {
        newBufferSize = minimumSize;
        this.bufferOffset = 0;
      } else {
        // Takes the larger of double the current length and minimumSize minus the not-yet-updated
        // bufferOffset; e.g. a 16-byte array at offset 0 with minimumSize 50 gives max(32, 50) =
        // 50.
        newBufferSize = Math.max(this.currentBuffer.length << 1, minimumSize - this.bufferOffset);
        this.bufferOffset += this.currentBuffer.length;
      }
      
      ++(this.currentIndex);
      this.currentBuffer = StreamUtils.byteArray(newBufferSize);
      this.buffers.add(this.currentBuffer);
    }
  }
}
