/*
 * Shows a ShareWithMore entry as a row with a fixed title, subtitle and icon. Tapping it sends
 * BoostAction.Insights with that entry's feedEvent to the callback.
 */
package app.boost2

import app.di.R
import app.feed8.BoostAction
import app.feed8.FeedEventAction
import app.feed8.FeedEventAction.ShareWithMore
import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem

class BoostInsightsDelegate(private val onBoostAction: (BoostAction) -> Unit) :
    GenericListAdapter<FeedEventAction>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is ShareWithMore

    override fun onBindViewHolder(item: FeedEventAction, holder: ViewHolder, payloads: List<Any>) {
        // This relies on isForViewType having matched only ShareWithMore; any other
        // FeedEventAction throws ClassCastException here.
        item as ShareWithMore
        val v = holder.view
        v.setTitle(R.string.boost_insights_title)
        v.setSubtitle(R.string.boost_insights_subtitle)
        v.setIcon(R.drawable.insights_icon)
        v.setOnClickListener {
            onBoostAction.invoke(BoostAction.Insights(item.feedEvent))
        }
    }

}
