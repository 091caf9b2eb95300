/*
 * String resource ids for the report, survey and tasks screens, held as non-final statics that
 * callers read when setting texts. Survey step labels, exit dialog texts, report actions with
 * their confirmations, list titles and task list texts each get their own field. A few fields read
 * resources that carry no screen prefix.
 */
package app.feed;

import app.R;

/**
 * String resources of the report and survey screens.
 */
public final class ReportTexts {
  public static int closeLabel = R.string.survey_close_label;
  public static int closeReport = R.string.report_close_button;
  public static int deleteReport = R.string.report_delete_button;
  public static int doneLabel = R.string.survey_done_label;
  /**
   * Cancel, confirm, message and title of the survey exit dialog; AnalyticsContract names that
   * dialog's back stack entry.
   */
  public static int exitDialogCancel = R.string.survey_exit_dialog_cancel;
  public static int exitDialogConfirm = R.string.survey_exit_dialog_confirm;
  public static int exitDialogMessage = R.string.survey_exit_dialog_message;
  public static int exitDialogTitle = R.string.survey_exit_dialog_title;
  public static int feedEventClosed = R.string.report_feed_event_closed;
  public static int feedEventDeleted = R.string.report_feed_event_deleted;
  /**
   * This reads a resource with no report or survey prefix, as do close, cancel and retry below.
   */
  public static int genericError = R.string.genericError;
  public static int loadError = R.string.survey_load_error;
  public static int messageClosed = R.string.report_message_closed;
  public static int messageDeleted = R.string.report_message_deleted;
  public static int nextLabel = R.string.survey_next_label;
  public static int questionCounter = R.string.survey_question_counter;
  public static int startLabel = R.string.survey_start_label;
  public static int submitLabel = R.string.survey_submit_label;
  public static int viewFullLabel = R.string.report_view_full;
  public static int viewActionedReports = R.string.reports_view_actioned;
  /**
   * Title and message pairs for the delete and close confirmations. The confirm labels delete and
   * close follow each pair, and close reads the unprefixed close string.
   */
  public static int deleteReportTitle = R.string.reports_delete_title;
  public static int deleteReportMessage = R.string.reports_delete_message;
  public static int delete = R.string.reports_delete;
  public static int closeReportTitle = R.string.reports_close_title;
  public static int closeReportMessage = R.string.reports_close_message;
  public static int close = R.string.close;
  public static int cancel = R.string.cancel;
  /**
   * These are the titles of the actionable and actioned report lists, separate from the
   * viewActionedReports link text above.
   */
  public static int actionableReportsTitle = R.string.reports_actionable_title;
  public static int actionedReportsTitle = R.string.reports_actioned_title;
  public static int reportDeleted = R.string.reports_report_deleted;
  public static int reportClosed = R.string.reports_report_closed;
  public static int retry = R.string.retry;
  public static int loadReportsFailed = R.string.reports_load_failed;
  public static int h0 = R.string.tasks_empty_title;
  public static int m = R.string.tasks_empty_subtitle;
  public static int u = R.string.tasks_mandatory_read_label;
  public static int S = R.string.tasks_help_title;
  public static int D = R.string.tasks_help_subtitle;
  public static int X = R.string.tasks_more_reads_title;
  public static int l = R.string.tasks_more_reads_subtitle;
  public static int a0 = R.string.tasks_reports_title;
  public static int v = R.string.tasks_mandatory_reads_header;
  public static int A = R.string.tasks_show_all;
  public static int M = R.string.tasks_surveys_header;
  // The surveys list's separator row, a tertiary button with the packed icon.
  public static int packedIconLabel = R.string.tasks_show_all;
}
