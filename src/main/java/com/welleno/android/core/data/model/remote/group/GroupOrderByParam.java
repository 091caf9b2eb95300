/*
 * Group ordering choices, each holding a non-null string ("membership_desc", "name_asc",
 * "teams_first"). getEntries() returns them in declaration order.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupOrderByParam {
    MembershipDesc("membership_desc"),
    NameAsc("name_asc"),
    TeamsFirst("teams_first")
    ;

    GroupOrderByParam(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<GroupOrderByParam> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupOrderByParam> entries = EnumEntriesKt.enumEntries(values());
}
