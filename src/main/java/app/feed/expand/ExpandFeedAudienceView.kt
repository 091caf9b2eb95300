package app.feed.expand

import app.ui.base.MvpView

/**
 * A screen that saves a change to a feed event through ExpandFeedAudiencePresenter.
 */
interface ExpandFeedAudienceView : MvpView {

    fun showError(e: Throwable)

    fun onSaved()
}
