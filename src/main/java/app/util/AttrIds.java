/*
 * Holds four fixed literal ints in mutable static fields.
 */
package app.util;

public final class AttrIds {
  public static int attrFirst = 2130772027;
  public static int attrSecond = 2130772028;
  public static int attrThird = 2130772033;
  public static int attrFourth = 2130772034;

}
