package app.util.bytes;

public abstract class ByteArrays {

    /**
     * Reverses the first {@code chunkCount * chunkLength} bytes of the given array in place.
     *
     * @param data the bytes to reverse: this is modified in place
     * @param chunkCount the number of chunks to reverse
     * @param chunkLength the chunk length
     * @return the same byte array reference
     */
    public static byte[] reverseBytes(byte[] data, int chunkCount, int chunkLength) {
        int firstPos = 0;
        // The bytes are reversed as one block, not per chunk: count 2 and length 3 turn bytes 1..6
        // into 6..1. A product of zero or less leaves data untouched.
        int lastPos = chunkCount * chunkLength - 1;

        while (firstPos < lastPos) {

            byte temp = data[firstPos];
            data[firstPos] = data[lastPos];
            data[lastPos] = temp;

            lastPos--;
            firstPos++;
        }

        return data;
    }

}
