package app.util;

import app.R;

/**
 * Default colour resources of the text helpers.
 */
public final class DefaultColor {
  public static int primary = R.color.colorPrimary;
}
