/*
 * Holds three literal view id numbers, then three ids copied from R.id when the class initializes;
 * conversationTab reads R.id.messagesTab and folderTab reads R.id.hubTab.
 */
package com.welleno.android.core.notification;

// Android resource ids.
public final class NotificationIdIds {
    public static int idOne = 2131361884;
    public static int idTwo = 2131361893;
    public static int idThree = 2131361896;
    public static int feedTab = R.id.feedTab;
    public static int conversationTab = R.id.messagesTab;
    public static int folderTab = R.id.hubTab;
}
