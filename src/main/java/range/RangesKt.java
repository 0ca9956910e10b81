/*
 * Int and long clamping helpers, plus builders for a descending Kotlin IntProgression and a
 * half-open IntRange.
 */
package range;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

@SuppressWarnings("WeakerAccess")
public abstract class RangesKt extends RangesBase {

    /**
     * Raises only values below the minimum: coerceAtLeast(-5, 0) is 0, while coerceAtLeast(7, 0)
     * stays 7.
     */
    public static int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    public static long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    /**
     * Rejects an empty range before clamping. For example, coerceIn(15, 0, 10) returns 10,
     * coerceIn(-3, 0, 10) returns 0, and coerceIn(5, 10, 0) throws IllegalArgumentException.
     */
    public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + Integer.valueOf(maximumValue) + " is less than minimum " + Integer.valueOf(minimumValue) + '.');
        } else if ($this$coerceIn < minimumValue) {
            return minimumValue;
        } else {
            return $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
        }
    }

    public static long coerceIn(long $this$coerceIn, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + Long.valueOf(maximumValue) + " is less than minimum " + Long.valueOf(minimumValue) + '.');
        } else if ($this$coerceIn < minimumValue) {
            return minimumValue;
        } else {
            return $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
        }
    }

    /**
     * Counts down with step -1; when to is above the start, the progression is empty.
     */
    public static IntProgression downTo(int $this$downTo, int to) {
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    /**
     * The upper bound is excluded: until(2, 5) is 2..4, and until(3, 3) gives the empty IntRange
     * 3..2. Because to - 1 would overflow at Integer.MIN_VALUE, that case returns the shared empty
     * range instead.
     */
    public static IntRange until(int $this$until, int to) {

        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }

        return new IntRange($this$until, to - 1);
    }

}
