/*
 * Renders a feed card's social-state row in Compose for CardSection.SocialState items. Each bind
 * takes the event carried by the section itself. Taps on reactions or comments become
 * CardClickAction values on clickRelay.
 */
package feed.comments

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.foundation.layout.fillMaxWidth
import app.di.ColorRes
import app.feed.cards.ClickableCard
import app.feed.social.FeedCardSocialState
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction.FeedCardClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable

class FeedCardSocialStateDelegate(
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    override val disposables: CompositeDisposable,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), FeedItemStateHandler, ClickableCard {

    /**
     * Required by FeedItemStateHandler. Binding here reads the event from the SocialState section,
     * not from this property.
     */
    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.SocialState
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val castHolder = holder as SocialStateViewHolder
        // The cast matches the check isForViewType made for this same position. Any other section
        // type here would throw ClassCastException.
        val state = items[position] as CardSection.SocialState
        castHolder.bind(state.feedEvent)
        applyPreviewState(holder.itemView)
    }

    /**
     * Declared inner so the click lambdas can reach the delegate's clickRelay without the holder
     * storing it.
     */
    inner class SocialStateViewHolder(
        private val view: ComposeView,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(event: FeedEventModel) {
            view.setContent {
                // A reactions tap emits OpenLikes with only the event id, while a comments tap
                // emits OpenComments with the whole event. Icon and text take their colors from
                // ColorRes.
                FeedCardSocialState(
                    modifier = Modifier.fillMaxWidth(),
                    event = event,
                    iconColor = ColorRes.socialStateBackground,
                    textColor = ColorRes.socialStateLikes,
                    onClickReactions = { clickRelay.accept(FeedCardClick.OpenLikes(event.eventId)) },
                    onClickComments = { clickRelay.accept(FeedCardClick.OpenComments(event)) }
                )
            }
        }
    }

    /**
     * Each holder gets its own ComposeView, built from the parent's context. Its content is set
     * later, in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return SocialStateViewHolder(composeView)
    }
}
