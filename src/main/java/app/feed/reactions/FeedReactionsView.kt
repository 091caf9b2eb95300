package app.feed.reactions

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.feed.ReactionListItem

/**
 * A list of the people who reacted to a feed event, as FeedReactionsPresenter fills it.
 */
interface FeedReactionsView : MvpView {

    fun showReactions(uiModel: List<ReactionListItem>)

    fun showError(throwable: Throwable)
}
