package com.welleno.android.core.data.model.remote.group;

import Me.a_2;
import Me.b_2;

public enum GroupMemberOrderBy {

    IsAdmin("is_admin"),
    /**
     * None maps to null, so callers of getValue() must handle a null result.
     */
    None(null)
    ;

    GroupMemberOrderBy(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static a_2<GroupMemberOrderBy> getEntries() {
        return entries;
    }

    private static final a_2<GroupMemberOrderBy> entries = b_2.a(values());
}
