/*
 * Holds shared time constants: a FileTime at the Unix epoch, and tick counts per second and per
 * millisecond.
 */
package filetime;

import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

public abstract class FileTimeConstants {
    public static final FileTime EPOCH_FILE_TIME = FileTime.from(Instant.EPOCH);
    // counts of 100-nanosecond intervals
    public static final long SECOND_TICKS = TimeUnit.SECONDS.toNanos(1) / 100;
    /**
     * 1 000 000 ns / 100 gives 10 000 ticks per millisecond, and the line above gives 10 000 000
     * per second.
     */
    public static final long MILLIS_TICKS = TimeUnit.MILLISECONDS.toNanos(1) / 100;
}
