/*
 * Selectable row with four texts that passes its labels to SelectableItem and reads them back
 * through accessors named for each corner.
 */
package app.orders;

import app.model.SelectableItem;

public final class CardTextRow extends SelectableItem {
    public CardTextRow(String topRightText, String bottomLeftText, String bottomRightText, String topLeftText) {
        // Arguments are forwarded in the constructor's own order, and the final flag is always
        // false.
        super(topRightText, bottomLeftText, bottomRightText, topLeftText, false);
    }

    public final String topRightLabel() {
        return super.getTopRightText();
    }

    public final String bottomLeftLabel() {
        return super.getBottomLeftText();
    }

    public final String bottomRightLabel() {
        return super.getBottomRightText();
    }

    public final String topLeftLabel() {
        return super.getTopLeftText();
    }
}
