/*
 * Holds two fixed literal ints in mutable static fields.
 */
package app.util;

public final class StringIds {
  public static int stringFirst = 2131100754;
  public static int stringSecond = 2131100762;

}
