package app.file;

import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class RandomAccessUtils {

	/** Reads up to {@code length} bytes starting at the given position. */
	public static byte[] readBytesAt(final RandomAccessFile raf, final long channelPosition, final int length) throws IOException {
		// Reading starts at the current file pointer, and afterwards that pointer is left past the
		// bytes read.
		raf.seek(channelPosition);
		return StreamUtils.toByteArray((array, offset, len) -> raf.read(array, offset, len), length);
	}

}
