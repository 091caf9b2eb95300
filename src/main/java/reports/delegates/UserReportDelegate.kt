/*
 * Renders a UserReportItem by composing UserReportHeader from its userReport inside a ComposeView.
 * The adapter picks this delegate by item type, and onCreateViewHolder makes the empty view. Each
 * bind replaces the Compose content, so a recycled holder shows only its current item.
 */
package reports.delegates

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.reports2.UserReportItem
import app.reports3.UserReportHeader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem

class UserReportDelegate :
    AbsListItemAdapterDelegate<UserReportItem, DiffItem, UserReportDelegate.ReportViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        // Only the item's runtime type decides whether this delegate handles it.
        return item is UserReportItem
    }

    class ReportViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(report: UserReportItem) {
            composeView.clipToPadding = false
            composeView.setContent {
                // A bare Modifier is passed, so size, padding and background are left entirely to
                // UserReportHeader.
                UserReportHeader(modifier = Modifier, report = report.userReport)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup): ReportViewHolder {
        return ReportViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        item: UserReportItem,
        holder: ReportViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored; each bind rebuilds the header from the full item.
        holder.bind(item)
    }
}
