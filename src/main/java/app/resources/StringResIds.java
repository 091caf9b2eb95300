/*
 * Collects string resource ids in non-final static fields, each set once from R when the class
 * initializes; reassigning one changes the value every reader sees.
 */
package app.resources;

/**
 * String resource ids.
 */
public final class StringResIds {
  public static int stringTitle = R.string.string_title;
  public static int stringError = R.string.string_error;
  public static int stringSubtitle = R.string.string_subtitle;
  public static int stringHint = R.string.string_hint;
  public static int stringLabel = R.string.string_label;
  public static int stringAction = R.string.string_action;
}
