/*
 * Order choices carrying string values. Membership gives "membership" and Subject gives "subject",
 * while None gives null, so a caller reading getValue() must handle null.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupConversationOrderBy {

    Membership("membership"),
    Subject("subject"),
    None(null)
    ;

    GroupConversationOrderBy(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<GroupConversationOrderBy> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupConversationOrderBy> entries = EnumEntriesKt.enumEntries(values());
}
