package app.reports2

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.welleno.android.core.data.model.ui.reports.UserReport

/**
 * The resolved header of a report; one per report, so it is keyed on the report id.
 */
data class ReportHeaderItem(val report: ReportUiModel) : DiffItem {
    override fun diffId(): Long = "header:${report.report.reportId}".hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}

/**
 * The "view full" button row of an unresolved report.
 */
data class ReportViewFullItem(val report: ReportUiModel) : DiffItem {
    override fun diffId(): Long = "viewFull:${report.report.reportId}".hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}

/**
 * One user's report of the item, keyed on that user report's id and user.
 */
data class UserReportItem(val userReport: UserReport) : DiffItem {
    override fun diffId(): Long = "user:${userReport.reportId}:${userReport.userId}".hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}
