package app.model;

/**
 * Text pair implementation with empty second value
 *
 */
public final class SingleTextPairItem extends TextPair {

    public SingleTextPairItem(final String first) {
        // The second text wraps an empty string rather than null.
        super(first, "");
    }
}
