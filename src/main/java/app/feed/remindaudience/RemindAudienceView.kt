package app.feed.remindaudience

import app.ui.base.MvpView

/**
 * A screen that reminds a feed event's audience: told when the reminder went out or failed.
 */
interface RemindAudienceView : MvpView {

    fun onSuccess()

    fun onError(e: Throwable)
}
