/*
 * Lists five topic kinds and exposes them as a Kotlin EnumEntries list built once from values(),
 * in declaration order.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TopicsType {
    ASSETS,
    PAYMENTS,
    MESSAGES,
    TRADE,
    DOCUMENTS;

    private static final EnumEntries<TopicsType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TopicsType> getEntries() {
        return ENTRIES;
    }
}
