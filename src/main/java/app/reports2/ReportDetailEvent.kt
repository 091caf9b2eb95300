package app.reports2

/**
 * Requests of the report detail screen, each for one report: load it from storage or sync it from
 * the server.
 */
sealed class ReportDetailEvent(val reportId: String) {
    class LoadReportEvent(reportId: String) : ReportDetailEvent(reportId)
    class SyncReportEvent(reportId: String) : ReportDetailEvent(reportId)
}
