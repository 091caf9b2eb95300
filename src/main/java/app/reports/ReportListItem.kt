/*
 * Rows for the reports list, each giving the diffing adapter an identity and a content hash.
 */
package app.reports

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel

sealed class ReportListItem : DiffItem {
    override fun diffId(): Long = hashCode().toLong()

    override fun diffHash(): Int = hashCode()

    data class ReportItem(val report: ReportUiModel) : ReportListItem() {
        // Identity follows the report id, so a changed report updates in place while its
        // data-class hash changes.
        override fun diffId(): Long = report.report.reportId.hashCode().toLong()
    }

    data object LoadingItem : ReportListItem(), com.welleno.android.core.data.model.ui.base.LoadingItem
}
