/*
 * Shows a ReportHeaderItem as a header row with a full-width divider under it, inside a
 * ComposeView created per holder. isForViewType claims items by type. onCreateViewHolder builds
 * the empty ComposeView. onBindViewHolder passes the whole item to bind, which unwraps its report
 * for ReportHeader. No state is kept beyond the composed content, which each bind replaces.
 */
package reports.delegates

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import app.feed.ColorRes
import app.reports2.ReportHeaderItem
import app.reports3.ReportHeader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.defaultPadding

class ReportHeaderDelegate :
    AbsListItemAdapterDelegate<ReportHeaderItem, DiffItem, ReportHeaderDelegate.ReportViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        // The type check alone decides, whatever the position or the surrounding items.
        return item is ReportHeaderItem
    }

    class ReportViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(report: ReportHeaderItem) {
            // Allows the composed header to draw over the padding edge rather than be clipped.
            composeView.clipToPadding = false
            composeView.setContent {
                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The arguments are positional, so their order must match ReportHeader's
                    // parameter list. If that signature were reordered with matching types, the
                    // null and the two boolean values would take new meanings without a compile
                    // error.
                    ReportHeader(
                        null,
                        report.report,
                        defaultPadding(),
                        false,
                        true
                    )
                    // The divider spans the full width below the header and separates it from the
                    // next row.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ColorRes.divider)
                    )
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup): ReportViewHolder {
        return ReportViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        item: ReportHeaderItem,
        holder: ReportViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The whole item goes to bind, which reads report itself; payloads are ignored, so every
        // bind rebuilds the row.
        holder.bind(item)
    }
}
