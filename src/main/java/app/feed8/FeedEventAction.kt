package app.feed8

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

sealed class FeedEventAction : DiffItem {

    /**
     * Both values come from hashCode, so data classes holding equal valreLio share one diff id
     * and hash.
     */
    override fun diffId(): Long {
        return hashCode().toLong()
    }

    override fun diffHash(): Int {
        return hashCode()
    }

    data class BoostEngagement(val feedEvent: FeedEventModel) : FeedEventAction()

    object UndoFeedEvent : FeedEventAction()

    object DismissFeedEvent : FeedEventAction()

    data class RemindFeedEventAudience(val feedEvent: FeedEventModel): FeedEventAction()

    data class ShareWithMore(val feedEvent: FeedEventModel): FeedEventAction()

}
