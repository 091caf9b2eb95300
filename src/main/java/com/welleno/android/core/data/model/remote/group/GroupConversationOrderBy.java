package com.welleno.android.core.data.model.remote.group;

import Me.a_2;
import Me.b_2;

public enum GroupConversationOrderBy {

    Membership("membership"),
    Subject("subject"),
    /**
     * None maps to null, so getValue() returns null for it; callers must handle that.
     */
    None(null)
    ;

    GroupConversationOrderBy(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static a_2<GroupConversationOrderBy> getEntries() {
        return entries;
    }

    private static final a_2<GroupConversationOrderBy> entries = b_2.a(values());
}
