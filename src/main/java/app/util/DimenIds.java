/*
 * Holds four fixed literal ints in mutable static fields.
 */
package app.util;

public final class DimenIds {
  public static int dimenFirst = 2131165269;
  public static int dimenSecond = 2131165270;
  public static int dimenThird = 2131165294;
  public static int dimenFourth = 2131165295;

}
