/*
 * Membership choices for group queries. Every constant here has a non-null value ("all", "member"
 * and "not_member"), and getEntries() lists them in that order.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupMembershipParam {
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

    public static EnumEntries<GroupMembershipParam> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupMembershipParam> entries = EnumEntriesKt.enumEntries(values());
}
