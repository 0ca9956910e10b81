package app.file;

import app.function.UncheckedIo;

import org.apache.commons.io.file.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.Objects;

/**
 * Helpers for {@link File} and {@link Path}.
 */
public abstract class FileUtils {

	/** One KiB. */
	public static final BigInteger ONE_KB = BigInteger.valueOf(1024);

	/** One MiB. */
	public static final BigInteger ONE_MB = ONE_KB.multiply(ONE_KB);

	/** One GiB. */
	public static final BigInteger ONE_GB = ONE_KB.multiply(ONE_MB);

	/** One TiB. */
	public static final BigInteger ONE_TB = ONE_KB.multiply(ONE_GB);

	/** One PiB. */
	public static final BigInteger ONE_PB = ONE_KB.multiply(ONE_TB);

	/** One EiB. */
	public static final BigInteger ONE_EB = ONE_KB.multiply(ONE_PB);

	/** One ZiB. */
	public static final BigInteger ONE_ZB = BigInteger.valueOf(1024).multiply(BigInteger.valueOf(1152921504606846976L));
	/** One YiB. */
	public static final BigInteger ONE_YB = ONE_KB.multiply(ONE_ZB);

	/**
	 * A zero-length array cannot be changed, so one shared instance serves every caller.
	 */
	public static final File[] EMPTY_FILE_ARRAY = {};

	/**
	 * Tests if the specified {@link File} was modified after the given {@link Instant}.
	 * 
	 * @param file the {@link File} to test
	 * @param instant the date to the test
	 * @return whether the specified {@link File} was modified after the given {@link Instant}
	 */
	public static boolean isModifiedAfter(final File file, final Instant instant) {
		// Only instant is checked up front; a null file fails at file.toPath().
		Objects.requireNonNull(instant, "instant");
		// Routing through UncheckedIo keeps checked exceptions out of this method's signature.
		return UncheckedIo.getUnchecked(() -> {
			return PathUtils.isNewer(file.toPath(), instant);
		});
	}

	/**
	 * Gets the last modified time in milliseconds since the epoch of the given {@link File}.
	 * 
	 * @param file the {@link File} to test
	 * @return the last modified time in milliseconds since the epoch
	 * @throws IOException if an I/O error occurs
	 */
	public static long getLastModifiedMillis(final File file) throws IOException {
		return getLastModifiedTime(file).toMillis();
	}

	/**
	 * Gets the last modified time of the given {@link File}.
	 * 
	 * @param file the {@link File} to test
	 * @return the last modified time
	 * @throws IOException if an I/O error occurs
	 */
	public static FileTime getLastModifiedTime(final File file) throws IOException {
		// A null file throws here, before the check below, which only catches a null path.
		final Path path = file.toPath();
		Objects.requireNonNull(path, "file");
		return Files.getLastModifiedTime(path);
	}

	/**
	 * Gets the last modified time in milliseconds since the epoch of the given {@link File}.
	 * 
	 * @param file the {@link File} to test
	 * @return the last modified time in milliseconds since the epoch
	 */
	public static long readLastModifiedMillis(final File file) {
		// Same value as getLastModifiedMillis, without a checked IOException in the signature.
		return UncheckedIo.applyUnchecked(FileUtils::getLastModifiedMillis, file);
	}

	/**
	 * Checks that the given {@link File} exists and is a directory.
	 *
	 * @throws FileNotFoundException if the directory does not exist
	 */
	public static void requireDirectory(final File directory, final String name) throws FileNotFoundException {
		Objects.requireNonNull(directory, name);
		// A missing path gives FileNotFoundException, while an existing non-directory gives
		// IllegalArgumentException. A null directory fails earlier with name as the message.
		if (!directory.isDirectory()) {
			if (directory.exists()) {
				throw new IllegalArgumentException("Parameter '" + name + "' is not a directory: '" + directory + "'");
			}
			throw new FileNotFoundException("Directory '" + directory + "' does not exist.");
		}
	}

	/**
	 * Returns the size of the given directory.
	 *
	 * @param directory directory to inspect
	 * @return size of directory
	 * @throws UncheckedIOException if the directory does not exist
	 */
	public static long sizeOfDirectory(final File directory) {
		try {
			requireDirectory(directory, "directory");
		} catch (final FileNotFoundException e) {
			// Only a missing directory becomes UncheckedIOException; an existing file still
			// escapes as IllegalArgumentException.
			throw new UncheckedIOException(e);
		}
		return UncheckedIo.getUnchecked(() -> {
			return PathUtils.sizeOfDirectory(directory.toPath());
		});
	}

}
