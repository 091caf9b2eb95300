/*
 * Single-constant enum that keeps a private Kotlin EnumEntries list of its values.
 */
package com.welleno.android.core.data.managers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InboxAction {
    OpenAction,
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
