package app.feed8

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * What a tap on a boost row asks for, with the feed event the row is about.
 */
sealed class BoostAction {

    data class Engagement(val feedEvent: FeedEventModel) : BoostAction()

    data class Insights(val feedEvent: FeedEventModel) : BoostAction()

    data class Details(val feedEvent: FeedEventModel) : BoostAction()
}
