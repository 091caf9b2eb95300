/*
 * Inputs for the reports presenter: syncs, flagged when restarting at the first page, and local
 * fetches.
 */
package app.reports

import com.welleno.android.core.data.model.remote.report.ReportFilter

sealed class ReportsEvent {
    data class ReportsSyncEvent(val firstPage: Boolean, val filter: ReportFilter): ReportsEvent()
    data class ReportsFetchEvent(val filter: ReportFilter): ReportsEvent()
}
