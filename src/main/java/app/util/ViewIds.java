/*
 * Holds three fixed literal ints in mutable static fields.
 */
package app.util;

public final class ViewIds {
  public static int viewFirst = 2131361895;
  public static int viewSecond = 2131362099;
  public static int viewThird = 2131362252;

}
