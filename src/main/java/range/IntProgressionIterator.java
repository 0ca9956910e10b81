/*
 * Iterates an arithmetic progression from first toward last by step, yielding ints until the value
 * equal to last has been returned once.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    public final int step;
    public int next;
    public final int last;
    public boolean hasNext;

    @SuppressWarnings("WeakerAccess")
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        boolean hasNext = false;

        // A non-positive step counts down, so the progression is non-empty only when first is at
        // least last.
        if (this.step > 0) {
            if (first <= this.last) {
                hasNext = true;
            }
        } else {
            if (first >= last) {
                hasNext = true;
            }
        }

        this.hasNext = hasNext;
        next = this.hasNext ? first : last;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        int value = next;
        // Termination relies on some value equaling last exactly. For example, first 1, last 7 and
        // step 3 yield 1, 4 and 7. When empty, next already holds last, so nextInt throws at once.
        if (value == last) {
            if (!hasNext) {
                throw new NoSuchElementException();
            } else {
                hasNext = false;
            }
        } else {
            next += step;
        }
        return value;
    }
}
