package com.welleno.android.core.data.managers;

import Me.a_2;
import Me.b_2;

/**
 * This enum has one constant; add new actions above the terminating semicolon.
 */
public enum InboxAction {
    OpenAction,
    ;

    private static final a_2 entries = b_2.a(values());
}
