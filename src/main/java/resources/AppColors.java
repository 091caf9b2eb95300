/*
 * Holds colour resource ids as non-final static ints, 24 in all: twelve colour names, each with a
 * 01 and a 02 variant. They are listed in alphabetical order, not grouped by hue, and each is read
 * from R when the class loads.
 */
package resources;

/**
 * Reaction colors.
 */
public final class AppColors {
  /**
   * Each of the six plain hues has a Dark counterpart elsewhere in the list, for example Blue01
   * with DarkBlue01 and Red02 with DarkRed02.
   */
  public static int Blue01 = R.color.Blue01;
  public static int Blue02 = R.color.Blue02;
  public static int DarkBlue01 = R.color.DarkBlue01;
  public static int DarkBlue02 = R.color.DarkBlue02;
  public static int DarkGreen01 = R.color.DarkGreen01;
  public static int DarkGreen02 = R.color.DarkGreen02;
  public static int DarkMagenta01 = R.color.DarkMagenta01;
  public static int DarkMagenta02 = R.color.DarkMagenta02;
  public static int DarkOrange01 = R.color.DarkOrange01;
  public static int DarkOrange02 = R.color.DarkOrange02;
  public static int DarkRed01 = R.color.DarkRed01;
  public static int DarkRed02 = R.color.DarkRed02;
  public static int DarkYellow01 = R.color.DarkYellow01;
  public static int DarkYellow02 = R.color.DarkYellow02;
  public static int Green01 = R.color.Green01;
  public static int Green02 = R.color.Green02;
  public static int Magenta01 = R.color.Magenta01;
  public static int Magenta02 = R.color.Magenta02;
  public static int Orange01 = R.color.Orange01;
  public static int Orange02 = R.color.Orange02;
  public static int Red01 = R.color.Red01;
  public static int Red02 = R.color.Red02;
  public static int Yellow01 = R.color.Yellow01;
  public static int Yellow02 = R.color.Yellow02;
}
