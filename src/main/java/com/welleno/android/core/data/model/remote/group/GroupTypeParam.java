/*
 * Group type choices, each with a non-null string value ("standard", "community",
 * "reporting_team"). getEntries() lists the three constants in declaration order.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupTypeParam {
    Standard("standard"),
    Community("community"),
    ReportingTeam("reporting_team")
    ;

    GroupTypeParam(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<GroupTypeParam> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupTypeParam> entries = EnumEntriesKt.enumEntries(values());
}
