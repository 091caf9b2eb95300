/*
 * Style ids as static ints: hexadecimal-named numbers, e.g. 0x7F100001 is 2131755009, then four
 * fields copied from style entries.
 */
package app.di;

/**
 * Generated resource ids.
 */
public final class StyleRes {
    public static int ID_7F100001 = 2131755009; public static int ID_7F100002 = 2131755010; public static int ID_7F100004 = 2131755012; public static int ID_7F100007 = 2131755015; public static int ID_7F10000A = 2131755018; public static int ID_7F10000B = 2131755019; public static int ID_7F10000C = 2131755020; public static int ID_7F10000D = 2131755021; public static int ID_7F10000E = 2131755022; public static int ID_7F10000F = 2131755023; public static int ID_7F100010 = 2131755024;
  /**
   * With no import, plain R resolves to R in package app.di, not the app.R that Colors2 and
   * MenuRes use.
   */
  public static int blinkAssistShape = R.style.blinkAssistShape;
  public static int blinkAssistTextAppearance = R.style.blinkAssistTextAppearance;
  public static int popupMenu = R.style.popupMenu;
  public static int storyCardShape = R.style.storyCardShape;
}
