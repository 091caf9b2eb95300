/*
 * Holds drawable resource ids for the task and survey list rows, read when a row picks its icon.
 * The fields are non-final statics, so a reassignment changes what every later reader gets; two
 * fields reading the same chevron drawable stay independent.
 */
package app.feed;

import app.R;

/**
 * Drawable resources of the task list rows.
 */
public final class BadgeStyle {
  public static int o = R.drawable.hub_empty;
  public static int q = R.drawable.ic_chevron_right;
  public static int h = R.drawable.ic_help;
  public static int i = R.drawable.home_tasks_icon;
  public static int l = R.drawable.ic_post_report;
  public static int e = R.drawable.ic_arrow_right;
  public static int actionedIcon = R.drawable.ic_check_circle_24px;
  public static int backIcon = R.drawable.ic_arrow_back;
  public static int remainingTime = R.drawable.survey_time_remaining;
  public static int imagePlaceholder = R.drawable.ic_survey;
  // The surveys list's separator row.
  public static int packedIcon = R.drawable.ic_chevron_right;
}
