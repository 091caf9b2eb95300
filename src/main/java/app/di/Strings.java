package app.di;

/**
 * String resources of the report modes.
 */
public final class Strings {
  public static int report_comment = R.string.report_comment;
  public static int report_content = R.string.report_content;
}
