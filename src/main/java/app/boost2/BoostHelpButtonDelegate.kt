/*
 * Shows an UndoFeedEvent entry as a footer with fixed help text and icon. Tapping its link sends
 * HelpAction.BoostPost to the callback, and the entry's own data is never read.
 */
package app.boost2

import app.di.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import app.feed8.FeedEventAction
import app.feed8.FeedEventAction.UndoFeedEvent
import ui.adapters.FooterAdapter

class BoostHelpButtonDelegate(private val onHelpAction: (HelpAction) -> Unit) :
    FooterAdapter<FeedEventAction>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is UndoFeedEvent

    override fun onBindViewHolder(item: FeedEventAction, holder: FooterViewHolder, payloads: List<Any>) {
        // The cast holds because isForViewType accepts only UndoFeedEvent; after it the item goes
        // unused.
        item as UndoFeedEvent
        val footerView = holder.footer
        footerView.setText(R.string.boost_help_text)
        footerView.setIcon(R.drawable.boost_help_icon)
        footerView.setLinkTextRes(R.string.boost_help_action) {
            onHelpAction.invoke(HelpAction.BoostPost)
        }
    }

}
