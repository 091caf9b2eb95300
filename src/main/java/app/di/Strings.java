/*
 * Holds string ids for the report flow and the post-type sheet; submit holds the report_submit id
 * under a shorter name.
 */
package app.di;

/**
 * String resources of the report modes.
 */
public final class Strings {
  public static int report_comment = R.string.report_comment;
  public static int report_content = R.string.report_content;
  public static int post_type_sheet_subtitle = R.string.post_type_sheet_subtitle;
  public static int post_type_sheet_title = R.string.post_type_sheet_title;
  public static int comment_reported = R.string.comment_reported;
  public static int content_reported = R.string.content_reported;
  public static int submit = R.string.report_submit;
}
