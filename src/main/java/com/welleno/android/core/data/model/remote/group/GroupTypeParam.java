package com.welleno.android.core.data.model.remote.group;

import Me.a_2;
import Me.b_2;

public enum GroupTypeParam {
    /**
     * All three constants map to non-null snake_case strings, e.g. ReportingTeam gives
     * "reporting_team".
     */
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

    public static a_2<GroupTypeParam> getEntries() {
        return entries;
    }

    private static final a_2<GroupTypeParam> entries = b_2.a(values());
}
