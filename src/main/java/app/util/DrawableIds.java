/*
 * Holds one fixed literal int in a mutable static field.
 */
package app.util;

public final class DrawableIds {
  public static int drawableFirst = 2131231251;

}
