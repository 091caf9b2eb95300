/*
 * Holds five drawable id numbers as public, non-final static ints, listed in ascending order from
 * drawableOne to drawableFive.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationDrawableIds {
    public static int drawableOne = 2131165267;
    public static int drawableTwo = 2131165268;
    public static int drawableThree = 2131165349;
    public static int drawableFour = 2131165488;
    public static int drawableFive = 2131166345;
}
