/*
 * Holds four attribute id numbers as public, non-final static ints, ascending from attrOne to
 * attrFour.
 */
package com.welleno.android.core.ui;

// Android resource ids.
public final class StyleableAttrIds {
  public static int attrOne = 2130772026;
  public static int attrTwo = 2130772029;
  public static int attrThree = 2130772031;
  public static int attrFour = 2130772035;
}
