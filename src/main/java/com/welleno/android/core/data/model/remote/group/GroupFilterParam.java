/*
 * Group filter choices with a string value each. Default carries "default" and None carries null,
 * so getValue() may be null.
 */
package com.welleno.android.core.data.model.remote.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupFilterParam {

    Default("default"),
    None(null)
    ;

    GroupFilterParam(String value) {
        this.value = value;
    }

    private final String value;
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<GroupFilterParam> getEntries() {
        return entries;
    }

    private static final EnumEntries<GroupFilterParam> entries = EnumEntriesKt.enumEntries(values());
}
