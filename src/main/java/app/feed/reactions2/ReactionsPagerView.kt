package app.feed.reactions2

import app.ui.base.MvpView

/**
 * The reactions pager, as ReactionsPagerPresenter fills it: one page for all reactions, then one
 * per reaction type.
 */
interface ReactionsPagerView : MvpView {

    fun showReactions(model: ReactionsPagerUiModel)

    fun showReactionsError(throwable: Throwable)
}
