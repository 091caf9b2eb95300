/*
 * Holds one fixed literal int in a mutable static field.
 */
package app.util;

public final class LayoutIds {
  public static int layoutFirst = 2131427413;

}
