/*
 * Events a report row emits: opening a report, or resolving it with a chosen resolution.
 */
package app.reports

import app.reports4.ReportResolution

sealed class ReportEvent(val reportId: String) {
    class ReportSelected(reportId: String) : ReportEvent(reportId)
    class ReportResolved(reportId: String, val reportResolution: ReportResolution) : ReportEvent(reportId)
}
