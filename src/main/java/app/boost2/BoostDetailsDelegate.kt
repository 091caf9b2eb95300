/*
 * Shows a RemindFeedEventAudience entry as a row with a fixed title, subtitle and icon. Tapping it
 * sends BoostAction.Details with that entry's feedEvent to the callback given at construction.
 */
package app.boost2

import app.di.R
import app.feed8.BoostAction
import app.feed8.FeedEventAction
import app.feed8.FeedEventAction.RemindFeedEventAudience
import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem

class BoostDetailsDelegate(private val onBoostAction: (BoostAction) -> Unit) :
    GenericListAdapter<FeedEventAction>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is RemindFeedEventAudience

    override fun onBindViewHolder(item: FeedEventAction, holder: ViewHolder, payloads: List<Any>) {
        // This relies on isForViewType having matched only RemindFeedEventAudience; any other
        // FeedEventAction here throws ClassCastException.
        item as RemindFeedEventAudience
        val v = holder.view
        v.setTitle(R.string.boost_details_title)
        v.setSubtitle(R.string.boost_details_subtitle)
        v.setIcon(R.drawable.details_icon)
        v.setOnClickListener {
            onBoostAction.invoke(BoostAction.Details(item.feedEvent))
        }
    }

}
