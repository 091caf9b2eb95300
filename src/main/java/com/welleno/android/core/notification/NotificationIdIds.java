package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationIdIds {
    public static int idOne = 2131361884;
    public static int idTwo = 2131361893;
    public static int idThree = 2131361896;
}
