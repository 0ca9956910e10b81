/*
 * Defines three blocking states, each with a fixed integer code read through getValue: ACTIVE 0,
 * BLOCKED 1, TEMPORARY_ACTIVE 2. getEntries returns the constants as a Kotlin EnumEntries list
 * built once from values().
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BlockingState {
    ACTIVE(0),
    BLOCKED(1),
    TEMPORARY_ACTIVE(2);

    private static final EnumEntries<BlockingState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    BlockingState(int i) {
        value = i;
    }

    private final int value;

    public static EnumEntries<BlockingState> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
