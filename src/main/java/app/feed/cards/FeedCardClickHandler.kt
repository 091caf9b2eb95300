/*
 * Adds a clickTarget view that, once a non-null model is bound, sends an Audience click action for
 * that model to the relay; a null model binds nothing.
 */
package app.feed.cards

import android.view.View
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

interface FeedCardClickHandler : ClickableCard {

    val clickTarget: View

    fun onModelBound(
        feedEventModel: FeedEventModel?
    ) {
        feedEventModel ?: return
        clickTarget.clicks(
            CardClickAction.FeedCardClick.Audience(feedEventModel)
        )
    }
}
