package app.directory.adapter

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectReportsItem
import com.welleno.android.core.ui.avatar.AvatarCard
import com.welleno.android.core.ui.avatar.bindDirectReports
import directory.DirectoryAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.DirectoryIds
import app.carousel.DirectoryLayouts
import app.carousel.DirectoryStrings
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Binds [DirectReportsItem] as an avatar card in the directory adapter.
 * Clicks request the list of direct reports.
 */
internal class DirectReportsAdapterDelegate(
    private val style: AvatarCard.AvatarCardStyle,
    private val onItemClicked: (DirectoryAction) -> Unit
) : AbsListItemAdapterDelegate<DirectReportsItem, DiffItem, DirectReportsAdapterDelegate.ViewHolder>() {
    companion object {
        // Arbitrary view type derived from the companion's hash code.
        val VIEW_TYPE = hashCode()
    }

    /**
     * Matches on the item itself, so the type check alone decides that this delegate handles it.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is DirectReportsItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself. Passing the
        // parent still gives the view the right layout params.
        val view = LayoutInflater.from(parent.context).inflate(
            DirectoryLayouts.item, parent, /* attachToRoot = */ false
        )
        return ViewHolder(view).apply {
            // Size is set once per holder because style is fixed for this delegate. D never resets
            // it.
            avatarCard.setSize(style)
        }
    }

    override fun onBindViewHolder(item: DirectReportsItem, holder: ViewHolder, payloads: List<Any>) {
        // Bind the click listener so we launch the list
        bindClickListener(holder, item)

        // Set the title as reports using the directory strings
        holder.avatarCard.setTitle(DirectoryStrings.reports)

        // Bind the direct reports information
        holder.avatarCard.bindDirectReports(item)
    }

    private fun bindClickListener(viewHolder: ViewHolder, item: DirectReportsItem) {
        viewHolder.itemView.setOnClickListener {
            // The counts come from the item bound at bind time. A rebind replaces this listener
            // with one for the new item.
            onItemClicked(
                DirectoryAction.OpenDirectReports(
                    totalReportCount = item.reportCount,
                    unactivatedReportCount = item.unactivatedReportCount
                )
            )
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws NullPointerException when the holder is built if the layout has no avatarCard
         * view.
         */
        val avatarCard: AvatarCard = itemView.findViewById(DirectoryIds.avatarCard)
    }
}
