package app.feed;

import app.R;

/**
 * Plural resources of the report screens.
 */
public final class ReportPlurals {
  public static int userReportCount = R.plurals.user_report_count;
  public static int actionableReports = R.plurals.reports_actionable_count;
  public static int d = R.plurals.tasks_reports_count;
}
