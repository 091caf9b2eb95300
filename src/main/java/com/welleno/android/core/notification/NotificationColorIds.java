/*
 * Holds two color id numbers as public static ints that are not final.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationColorIds {
    public static int colorOne = 2131099696;
    public static int colorTwo = 2131100767;
}
