package com.welleno.android.core.data.model.remote.group;

import Me.a_2;
import Me.b_2;

public enum GroupMembershipParam {
    /**
     * Every constant has a non-null snake_case string, e.g. NotMember gives "not_member".
     */
    All("all"),
    Member("member"),
    NotMember("not_member")
    ;

    GroupMembershipParam(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static a_2<GroupMembershipParam> getEntries() {
        return entries;
    }

    private static final a_2<GroupMembershipParam> entries = b_2.a(values());
}
