package com.albedor.android.mbanking.feature.cards.util;

/**
 * How the texts are laid over a card face. The value is the view type CardAdapter picks its
 * holder by; every value other than one or two column gets the compact holder.
 */
public enum CardTextOverlayLayout {
    LAYOUT_COMPACT(0),
    LAYOUT_ONE_COLUMN(1),
    LAYOUT_TWO_COLUMN(2);

    private final int value;

    CardTextOverlayLayout(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reads the layout from its configured name ("LAYOUT_ONE_COLUMN", ...); an unknown or missing
     * name gives the compact layout.
     */
    public static CardTextOverlayLayout fromName(String name) {
        for (CardTextOverlayLayout layout : values()) {
            if (layout.name().equals(name)) {
                return layout;
            }
        }
        return LAYOUT_COMPACT;
    }
}
