/*
 * Matches only ReportItem entries whose nested reportId contains the substring "loading",
 * case-sensitively; it adds only this match test to BindingAdapter.
 */
package report.delegates

import app.reports.ReportListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.BindingAdapter

class ReportLoadingDelegate : BindingAdapter<ReportListItem>() {
    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        return item is ReportListItem.ReportItem && item.report.report.reportId.contains("loading")
    }
}
