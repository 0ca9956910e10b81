package app.crypto.asset;

import java.util.Arrays;

/**
 * @brief A ring buffer for bytes.
 */
public class ByteRingBuffer {
    public final byte[] buffer;
    /**
     * writeIndex counts every stored byte and is taken modulo capacity when used. totalWritten
     * also counts bytes that were dropped.
     */
    public int writeIndex;
    public int totalWritten;

    public ByteRingBuffer(int capacity) {
        buffer = new byte[capacity];
    }

    /**
     * @brief Write data into the buffer.
     *
     * Writes all data from the source buffer into this ring buffer. If the size of the source buffer
     * exceeds the capacity of this ring buffer, only the last bytes fitting into this buffer are stored.
     *
     * @param data Data to insert.
     * @param index Index within data to start writing from.
     * @param count Number of bytes to write.
     */
    public void write(byte[] data, int index, int count) {

        // Only the last capacity bytes of a chunk can survive, so earlier ones are skipped.
        // Example: capacity 16, count 4096, copying starts at index + 4080.
        int actualCount = count > buffer.length ? buffer.length : count;

        int sourceIndex = index + (count - actualCount);
        while (sourceIndex < index + count) {
            buffer[writeIndex++ % buffer.length] = data[sourceIndex++];
        }

        totalWritten += count;
    }

    /**
     * @brief Copy the content of the buffer into the given target.
     *
     * Copies the content of the buffer into the given destination. The content in the buffer is
     * copied from oldest to newest element.
     *
     * @param destination Target to write the buffer content to.
     */
    public void drainTo(byte[] destination) {
        // Once the buffer has wrapped, the next write slot holds the oldest byte. Example:
        // capacity 16 after 20 bytes gives writeIndex 20 and oldest slot 4. destination needs at
        // least capacity bytes.
        int oldestIndex = writeIndex % buffer.length;
        int destinationIndex = 0;

        for (int i = oldestIndex; i < buffer.length; i++) {
            destination[destinationIndex++] = buffer[i];
        }

        for (int i = 0; i < oldestIndex; i++) {
            destination[destinationIndex++] = buffer[i];
        }
    }

    /**
     *
     * @brief Fill the buffer with a specific byte value.
     *
     * Replaces each byte in the buffer with the given byte value.
     *
     * @param b Byte value to fill the buffer with.
     */
    public void fill(byte b) {
        // Used to wipe stream contents after use.
        Arrays.fill(buffer, b);
    }
}
