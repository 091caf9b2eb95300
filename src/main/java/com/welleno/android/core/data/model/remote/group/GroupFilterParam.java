package com.welleno.android.core.data.model.remote.group;

import Me.a_2;
import Me.b_2;

public enum GroupFilterParam {

    Default("default"),
    /**
     * None maps to null, so callers of getValue() must handle a null result.
     */
    None(null)
    ;

    GroupFilterParam(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static a_2<GroupFilterParam> getEntries() {
        return entries;
    }

    private static final a_2<GroupFilterParam> entries = b_2.a(values());
}
