package com.albedor.android.mbanking.feature.cards.model;

/**
 * Represents a card feature item which extends the {@link CardFeatureItemModel} to pass in the card information for further identifying.
 * Use this when card specific feature must be created to be shown for card.
 */
public final class CreditCardFeatureItemModel extends CardFeatureItemModel {

    private boolean isBlocked;

    public CreditCardFeatureItemModel(String text, boolean isBlocked) {
        // Carries no intent (null) and requestCode 0; only the label and the blocked flag identify
        // the item.
        super(text, null);
        this.isBlocked = isBlocked;
    }

    public boolean isBlocked() {
        return isBlocked;
    }
}
