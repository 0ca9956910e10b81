package app.file;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Helpers for {@link Charset}.
 */
public abstract class CharsetUtils {

	/** Standard charsets by name, case-insensitive. */
	public static final SortedMap CHARSETS_BY_NAME;

	static {
		// Case-insensitive ordering lets "utf-8" and "UTF-8" find the same entry.
		final TreeMap charsets = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final Charset iso88591 = StandardCharsets.ISO_8859_1;
		charsets.put(iso88591.name(), iso88591);
		final Charset usAscii = StandardCharsets.US_ASCII;
		charsets.put(usAscii.name(), usAscii);
		final Charset utf16 = StandardCharsets.UTF_16;
		charsets.put(utf16.name(), utf16);
		final Charset utf16be = StandardCharsets.UTF_16BE;
		charsets.put(utf16be.name(), utf16be);
		final Charset utf16le = StandardCharsets.UTF_16LE;
		charsets.put(utf16le.name(), utf16le);
		final Charset utf8 = StandardCharsets.UTF_8;
		charsets.put(utf8.name(), utf8);
		// Only the unmodifiable view escapes, and the backing map is never referenced again, so
		// the contents are fixed.
		CHARSETS_BY_NAME = Collections.unmodifiableSortedMap(charsets);
	}

	/** @see StandardCharsets#ISO_8859_1 */
	public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
	/** @see StandardCharsets#US_ASCII */
	public static final Charset US_ASCII = StandardCharsets.US_ASCII;
	/** @see StandardCharsets#UTF_16 */
	public static final Charset UTF_16 = StandardCharsets.UTF_16;
	/** @see StandardCharsets#UTF_16BE */
	public static final Charset UTF_16BE = StandardCharsets.UTF_16BE;
	/** @see StandardCharsets#UTF_16LE */
	public static final Charset UTF_16LE = StandardCharsets.UTF_16LE;
	/** @see StandardCharsets#UTF_8 */
	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	/**
	 * Returns its input {@link Charset} or {@link Charset#defaultCharset()} if the input is {@code null}.
	 */
	public static Charset orDefault(final Charset charset) {
		// The default charset depends on the running platform, so results can differ between
		// devices.
		return charset == null ? Charset.defaultCharset() : charset;
	}

}
