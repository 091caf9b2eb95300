/*
 * Menu resource ids: numeric constants named by their hexadecimal value, then three fields copied
 * from app.R.menu.
 */
package app.di;

/**
 * Generated resource ids.
 */
public final class MenuRes {
    /**
     * 0x7F0F0000 is 2131689472, so ID_7F0F0002 holds 2131689474; a name and its value must change
     * together.
     */
    public static int ID_7F0F0002 = 2131689474; public static int ID_7F0F0003 = 2131689475; public static int ID_7F0F0004 = 2131689476; public static int ID_7F0F0005 = 2131689477; public static int ID_7F0F0006 = 2131689478; public static int ID_7F0F0007 = 2131689479; public static int ID_7F0F0009 = 2131689481; public static int ID_7F0F000A = 2131689482; public static int ID_7F0F000C = 2131689484; public static int ID_7F0F000D = 2131689485; public static int ID_7F0F000F = 2131689487;
    public static int search = app.R.menu.search;
    public static int postOptions = app.R.menu.post_options;
    public static int scheduledPosts = app.R.menu.scheduled_posts;
}
