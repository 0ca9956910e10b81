/*
 * Two-text non-section entry shaped like TextPair, but final and unrelated to it, so code typed to
 * TextPair does not accept it. Its second constructor takes ready-made AccessibilityText values
 * instead of wrapping strings.
 */
package app.model;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

/**
 * An item holding two texts.
 *
 */
public final class TextPairItem implements Item2 {

    public final AccessibilityText first;

    public final AccessibilityText second;

    public TextPairItem(final String firstText, final String secondText) {
        first = new AccessibilityText(firstText);
        second = new AccessibilityText(secondText);
    }

    public TextPairItem(AccessibilityText firstText, AccessibilityText secondText) {
        first = firstText;
        second = secondText;
    }

    @Override
    public final boolean isSection() {
        return false;
    }
}
