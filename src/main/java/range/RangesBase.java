package range;

/**
 * Base of the range helpers.
 */
public abstract class RangesBase {
}
