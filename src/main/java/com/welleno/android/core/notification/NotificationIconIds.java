/*
 * Holds three icon id numbers as public, non-final static ints, ascending from iconOne.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationIconIds {
    public static int iconOne = 2131231526;
    public static int iconTwo = 2131231579;
    public static int iconThree = 2131232345;
}
