/*
 * Local record of one user's report, built from remote reporter data. listFromReport turns each
 * reporter of a report into one entity stored under that report's id.
 */
package app.reports4

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.report.ReportResource
import com.welleno.android.core.data.model.remote.report.UserReportResource
import org.joda.time.DateTime

data class UserReportEntity(
    val reportId: String,
    val userId: String,
    val reportReason: String?,
    val description: String?,
    val reportedAt: DateTime?
) {
    companion object {
        fun fromResource(reportId: String, userReportResource: UserReportResource) = UserReportEntity(
            reportId = reportId,
            userId = userReportResource.userId,
            reportReason = userReportResource.reason,
            description = userReportResource.description,
            reportedAt = DateTimeConverter.fromTimestamp(userReportResource.reportedAt)
        )

        /**
         * The output keeps the reporters' order, and an empty reporter list gives an empty list.
         */
        fun listFromReport(report: ReportResource) = report.reporters.map {
            fromResource(
                reportId = report.reportId,
                userReportResource = it
            )
        }
    }
}
