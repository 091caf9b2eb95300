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
  public static int exitDialogCancel = R.string.survey_exit_dialog_cancel;
  public static int exitDialogConfirm = R.string.survey_exit_dialog_confirm;
  public static int exitDialogMessage = R.string.survey_exit_dialog_message;
  public static int exitDialogTitle = R.string.survey_exit_dialog_title;
  public static int feedEventClosed = R.string.report_feed_event_closed;
  public static int feedEventDeleted = R.string.report_feed_event_deleted;
  public static int genericError = R.string.genericError;
  public static int loadError = R.string.survey_load_error;
  public static int messageClosed = R.string.report_message_closed;
  public static int messageDeleted = R.string.report_message_deleted;
  public static int nextLabel = R.string.survey_next_label;
  public static int questionCounter = R.string.survey_question_counter;
  public static int startLabel = R.string.survey_start_label;
  public static int submitLabel = R.string.survey_submit_label;
  public static int viewFullLabel = R.string.report_view_full;
}
