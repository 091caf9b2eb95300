/*
 * Adapter delegate that claims every ReportListItem.ReportItem and draws it as a Compose
 * ReportCard inside a ComposeView holder. It passes each card's clicks to the onClickReport
 * callback given to the constructor.
 */
package report.delegates

import app.reports.ReportEvent
import app.reports.ReportListItem
import app.reports3.ReportCard
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReportDelegate(
    private val onClickReport: (ReportEvent) -> Unit,
) : AbsListItemAdapterDelegate<ReportListItem.ReportItem, DiffItem, ReportDelegate.ReportViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: List<DiffItem?>,
        position: Int,
    ): Boolean {
        return item is ReportListItem.ReportItem
    }

    override fun onBindViewHolder(
        item: ReportListItem.ReportItem,
        holder: ReportViewHolder,
        payloads: MutableList<Any?>
    ) {
        // Payloads are ignored, so every bind, partial or full, recomposes the whole card.
        holder.bind(item.report, onClickReport)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ReportViewHolder {
        val context = parent.context
        return ReportViewHolder(ComposeView(context))
    }

    class ReportViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(
        composeView

    ) {
        fun bind(
            reports: ReportUiModel,
            onClick: (ReportEvent) -> Unit
        ){
            // clipToPadding set to false lets the card draw into the view's padding.
            composeView.clipToPadding = false
            // setContent replaces the previous composition, so a recycled holder shows only the
            // latest report.
            composeView.setContent {
                ReportCard(reports = reports, onClickReport = onClick)
            }

        }

    }
}
