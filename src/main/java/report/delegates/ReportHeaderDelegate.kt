/*
 * Matches only ReportListItem.LoadingItem entries; this class adds nothing else to
 * DiffItemAdapter.
 */
package report.delegates

import app.reports.ReportListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.DiffItemAdapter

class ReportHeaderDelegate : DiffItemAdapter<ReportListItem>() {
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return item is ReportListItem.LoadingItem
    }
}
