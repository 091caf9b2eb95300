/*
 * Shows a fixed scheduled-posts card whose whole view calls the click callback passed to the
 * constructor. The item carries no data, so binding only attaches the listener.
 */
package app.feed11

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import res.R

class ScheduledPostsDelegate(
    private val clickListener: () -> Unit
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, ScheduledPostsDelegate.ScheduledPostsViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is FeedListItem.ScheduledPosts

    override fun onCreateViewHolder(parent: ViewGroup): ScheduledPostsViewHolder =
        ScheduledPostsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_scheduled_posts, parent, false))

    /**
     * Setting the listener on each bind replaces any earlier one, so a recycled holder calls the
     * callback only once per click.
     */
    override fun onBindViewHolder(
        item: FeedListItem,
        holder: ScheduledPostsViewHolder,
        payloads: List<Any>
    ) = holder.run { itemView.setOnClickListener { clickListener() } }

    /**
     * The holder keeps no fields; the inflated view is all it holds.
     */
    inner class ScheduledPostsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
