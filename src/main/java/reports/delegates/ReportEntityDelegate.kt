/*
 * Renders each ReportListItem.ReportItem in a RecyclerView as a ComposeView that hosts
 * ReportEntityWidget, as one delegate of an AdapterDelegates adapter over DiffItem lists. The
 * adapter asks isForViewType whether an item belongs here. onCreateViewHolder makes a bare
 * ComposeView. onBindViewHolder hands the item's report to the holder, whose bind sets the Compose
 * content.
 */
package reports.delegates

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import app.feed.ColorRes
import app.reports.ReportListItem
import app.reports3.ReportEntityWidget
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import extensions.quarterPadding

class ReportEntityDelegate :
    AbsListItemAdapterDelegate<ReportListItem.ReportItem, DiffItem, ReportEntityDelegate.ReportViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        // Only the runtime type is checked; position and the rest of the list play no part, so
        // every ReportItem lands in this delegate.
        return item is ReportListItem.ReportItem
    }

    class ReportViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(reports: ReportUiModel) {
            // Lets the widget draw into the view's padding area instead of being clipped at its
            // edge.
            composeView.clipToPadding = false
            // setContent replaces the previous composition, so a recycled holder shows only the
            // most recently bound report.
            composeView.setContent {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(ColorRes.background)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Modifier.align on the child overrides the Box's TopStart contentAlignment,
                    // so the widget sits centred inside the full-width background.
                    ReportEntityWidget(
                        modifier = Modifier.align(Alignment.Center),
                        reports = reports,
                        trailingPadding = quarterPadding()
                    )
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup): ReportViewHolder {
        return ReportViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        item: ReportListItem.ReportItem,
        holder: ReportViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so any rebind, even a partial one, recomposes the whole widget
        // from the report.
        holder.bind(item.report)
    }
}
