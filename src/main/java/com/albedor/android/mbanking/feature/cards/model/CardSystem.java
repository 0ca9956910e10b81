package com.albedor.android.mbanking.feature.cards.model;

/**
 * Card system codes as sent in a card's cardSystem attribute. Card.getCardSystem returns INVALID
 * when the attribute is missing.
 */
public enum CardSystem {
    /**
     * Invalid card system when there is no systemId available for card or it could not be parsed to {@link CardSystem}.
     */
    INVALID(-1),

    /**
     * Card is owned by the bank
     */
    BANK_OWN_CARD(1),

    /**
     * Maestro card system
     */
    MAESTRO_CARD(2),

    /**
     * Viseca card system
     */
    VISECA_CARD(3),

    /**
     * V-Pay card system
     */
    V_PAY_CARD(4),

    /**
     * Swiss Bankers card system
     */
    SWISS_BANKERS(5),
    ;

    private static final String TAG = CardSystem.class.getSimpleName();

    private final int cardSystem;

    CardSystem(int value) {
        cardSystem = value;
    }

    /**
     * Returns the {@link CardSystem} for the given value, otherwise {@link CardSystem#INVALID}.
     *
     * @param value The value
     * @return the {@link CardSystem}
     */
    public static CardSystem fromInt(int value) {
        // Every value outside 1 to 5, including -1, maps to INVALID.
        switch (value) {
            case 1:
                return BANK_OWN_CARD;
            case 2:
                return MAESTRO_CARD;
            case 3:
                return VISECA_CARD;
            case 4:
                return V_PAY_CARD;
            case 5:
                return SWISS_BANKERS;
            default:
                return INVALID;
        }
    }

    public int getValue() {
        return cardSystem;
    }

}
