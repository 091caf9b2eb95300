/*
 * Holds nine fixed literal ints in mutable static fields. Because they are non-final, reads are
 * not inlined at compile time.
 */
package app.util;

public final class ThemeIds {
  public static int themeFirst = 2131951918;
  public static int themeSecond = 2131952342;
  public static int themeThird = 2131953215;
  public static int themeFourth = 2131954138;
  public static int themeFifth = 2131954298;
  public static int themeSixth = 2131954299;
  public static int themeSeventh = 2131954444;
  public static int themeEighth = 2131954472;
  public static int themeNinth = 2131954589;

}
