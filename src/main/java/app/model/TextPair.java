/*
 * Non-section list entry that wraps two strings in AccessibilityText. The class stays open for
 * subclasses such as SingleTextPairItem, which passes an empty second text.
 */
package app.model;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

/**
 * An item holding two texts.
 *
 */
public class TextPair implements Item2 {

    public final AccessibilityText first;

    public final AccessibilityText second;

    public TextPair(final String firstText, final String secondText) {
        first = new AccessibilityText(firstText);
        second = new AccessibilityText(secondText);
    }

    @Override
    public final boolean isSection() {
        return false;
    }
}
