/*
 * Member ordering choices with string values. IsAdmin carries "is_admin", while None carries null,
 * which getValue() passes straight through.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupMemberOrderBy {

    IsAdmin("is_admin"),
    None(null)
    ;

    GroupMemberOrderBy(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<GroupMemberOrderBy> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupMemberOrderBy> entries = EnumEntriesKt.enumEntries(values());
}
