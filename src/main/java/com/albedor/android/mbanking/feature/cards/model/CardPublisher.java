package com.albedor.android.mbanking.feature.cards.model;

/**
 * Publisher of a card as named in the card's publisher attribute. Card.getPublisher gives UNKNOWN
 * for a missing or unknown name.
 */
public enum CardPublisher {
    VISECA,
    SIX,
    UNKNOWN
}
