/*
 * Shows a DismissFeedEvent entry as an empty-state card with a fixed icon, title, subtitle and
 * link text. Tapping the link sends HelpAction.BoostPost to the callback given at construction.
 */
package app.boost2

import app.di.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import app.feed8.FeedEventAction
import app.feed8.FeedEventAction.DismissFeedEvent
import ui.adapters.EmptyStateAdapter

class BoostHelpEmptyStateDelegate(private val onHelpAction: (HelpAction) -> Unit) :
    EmptyStateAdapter<FeedEventAction>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is DismissFeedEvent

    override fun onBindViewHolder(item: FeedEventAction, holder: EmptyStateViewHolder, payloads: List<Any>) {
        // Only DismissFeedEvent reaches here, because isForViewType filters on it; any other item
        // would make the cast throw.
        item as DismissFeedEvent
        // isSelected is passed as true on every bind, so this card is always drawn in its selected
        // style.
        holder.emptyState.applyCardStyle(isSelected = true)
        holder.emptyState.showIcon(R.drawable.boost_empty_icon)
        holder.emptyState.setTitle(R.string.boost_empty_title)
        holder.emptyState.setSubtitle(R.string.boost_empty_subtitle)
        holder.emptyState.setLinkText(R.string.learn_more_with_arrow)
        holder.emptyState.setLinkClickListener {
            onHelpAction.invoke(HelpAction.BoostPost)
        }
    }

}
