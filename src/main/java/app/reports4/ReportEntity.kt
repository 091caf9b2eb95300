/*
 * Local report record with two factories: one copies a remote resource, the other makes a loading
 * placeholder per report filter.
 */
package app.reports4

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.remote.report.ReportResource
import org.joda.time.DateTime

data class ReportEntity(
    val reportId: String,
    val resolution: ReportResolution? = null,
    val resolvedAt: DateTime? = null,
    val resolvedUserId: String? = null,
    val isDirty: Boolean,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Entities built from a resource start clean but flagged as loading, and an unrecognised
         * resolution string becomes null.
         */
        fun fromResource(report: ReportResource): ReportEntity = ReportEntity(
            reportId = report.reportId,
            resolution = ReportResolution.fromValue(report.resolution),
            resolvedAt = DateTimeConverter.fromTimestamp(report.resolvedAt),
            resolvedUserId = report.resolvedUserId,
            isDirty = false,
            isLoading = true
        )

        fun placeholderForFilter(filter: ReportFilter): ReportEntity = ReportEntity(
            reportId = loadingIdFor(filter),
            resolvedAt = when (filter) {
                ReportFilter.Actionable -> null
                ReportFilter.Actioned -> DateTime.now().withYear(1970)
            },
            isDirty = false,
            isLoading = true
        )

        /**
         * The id is the literal "loading" followed by the filter's value, so each filter with a
         * distinct value gets a distinct placeholder id.
         */
        fun loadingIdFor(filter: ReportFilter): String {
            return "loading" + filter.value
        }
    }
}
