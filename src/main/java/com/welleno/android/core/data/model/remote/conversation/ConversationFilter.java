/*
 * Filter choices for conversations, each paired with a string value. Favourite carries "favourite"
 * and None carries null, so getValue() can return null.
 */
package com.welleno.android.core.data.model.remote.conversation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationFilter {
    Favourite("favourite"),
    None(null);

    ConversationFilter(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<ConversationFilter> getEntries() {
        return entries;
    }

    private static final EnumEntries<ConversationFilter> entries = EnumEntriesKt.enumEntries(values());
}
