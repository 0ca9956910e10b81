/*
 * Holds three AccessibilityText values fixed at construction, either wrapped from plain strings or
 * passed in ready-made. Because isSection is final, subclasses such as IndexedTripleTextItem,
 * which adds an index, also never count as sections.
 */
package app.model;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

/**
 * This class implements {@link Item2} by providing three text
 * values. It never represents a section.
 *
 */
public class TripleTextItem implements Item2 {

    public final AccessibilityText first;

    public final AccessibilityText second;

    public final AccessibilityText third;

    /**
     * Each string gets its own new wrapper, in first, second, third order.
     */
    public TripleTextItem(final String first, final String second, final String third) {

        this.first = new AccessibilityText(first);
        this.second = new AccessibilityText(second);
        this.third = new AccessibilityText(third);
    }

    public TripleTextItem(final AccessibilityText first,
                          final AccessibilityText second, final AccessibilityText third) {

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean isSection() {
        return false;
    }
}
