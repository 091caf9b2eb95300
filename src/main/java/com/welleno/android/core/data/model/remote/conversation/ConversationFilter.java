package com.welleno.android.core.data.model.remote.conversation;

import Me.a_2;
import Me.b_2;

public enum ConversationFilter {
    Favourite("favourite"),
    /**
     * None maps to null, so callers of getValue() must handle a null result.
     */
    None(null);

    ConversationFilter(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }

    public static a_2<ConversationFilter> getEntries() {
        return entries;
    }

    private static final a_2<ConversationFilter> entries = b_2.a(values());
}
