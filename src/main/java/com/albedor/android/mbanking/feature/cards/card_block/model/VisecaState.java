package com.albedor.android.mbanking.feature.cards.card_block.model;

/**
 * Outcome reported by Viseca for a credit card request, read from the visecaState element.
 */
public enum VisecaState {
    SUCCESSFUL,
    SUCCESSFUL_STILL_SUSPENDED
}
