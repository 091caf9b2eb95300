/*
 * Renders YouTube sections as cards with an embedded player, plus a dismiss control when the
 * dismissible flag from construction is set. Binding loads the player with a URL built from the
 * video id. The section's post client action is pushed to the shared relay at most once per bind,
 * tracked by a flag on the holder. Unlike the Vimeo cards, player events here push nothing else,
 * and no action button is wired.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import app.youtube.YouTubeOptions
import extensions.setVisible
import com.welleno.android.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.video.youtube.YouTubeView
import io.reactivex.disposables.CompositeDisposable

class YouTubeDelegate(
    private val compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val dismissible: Boolean,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(),
    ClickableCard,
    FeedItemStateHandler {

    /**
     * Assigned from outside; only applyPreviewState reads it, to dim and disable items of preview
     * or failed events.
     */
    override var feedEvent: FeedEventModel? = null
    override val disposables = compositeDisposable

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.YouTube
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feed_youtube, parent, false)
        return YouTubeViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val youTube = items[position] as CardSection.YouTube
        val youTubeHolder = holder as YouTubeViewHolder
        val postAction = youTube.postClientAction

        // Cleared on each bind so a reused holder can send the client action for the section it
        // now shows.
        youTubeHolder.actionSent = false

        // The trailing lambda runs on player events. Only the first event with a non-null
        // postAction sends anything. For example, two events with postAction "x" send
        // ClientAction("x") once. A null postAction sends nothing.
        youTubeHolder.youTubeView.load(
            url = YouTubeOptions.Factory.createUrl(youTube.videoId)
        ) {
            // The post client action is sent only once per bind.
            if (!youTubeHolder.actionSent && postAction != null) {
                clickRelay.accept(CardClickAction.CardClick.ClientAction(postAction))
                youTubeHolder.actionSent = true
            }
        }

        // The dismiss view is hidden for non-dismissible cards, and only dismissible ones get a
        // dismiss action carrying the section.
        youTubeHolder.dismissView.setVisible(dismissible)
        if (dismissible) {
            youTubeHolder.dismissView.clicks(CardClickAction.CardClick.DismissYouTube(youTube))
        }

        // Applied after the player is set up so reused holders drop or take the preview dimming of
        // the current event.
        applyPreviewState(holder.itemView)
    }

    inner class YouTubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val youTubeView: YouTubeView = itemView.findViewById(R.id.feedYouTubePlayer)
        val dismissView: View = itemView.findViewById(R.id.vimeoEventCardDismissContainer)
        /**
         * Per-holder, so each visible card tracks its own client action separately.
         */
        var actionSent = false
    }
}
