/*
 * Renders Vimeo sections by loading a player with a URL built from the video id, plus a callback
 * that may emit the section's client action. A per-holder flag, reset on each bind, limits that
 * action to one emission per bind even if the callback fires repeatedly. The controls view is
 * shown, and its dismiss click wired, only when showControls is set. The player is stopped when
 * the holder is recycled.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.video.vimeo.VimeoView
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import player.PlayerSource
import resources.R

class VimeoCardDelegate(
    disposables: CompositeDisposable,
    clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val showControls: Boolean
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    override val clickRelay = clickRelay
    override var feedEvent: FeedEventModel? = null
    override val disposables: CompositeDisposable = disposables

    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.Vimeo

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val vimeo = items[position] as CardSection.Vimeo
        val vimeoHolder = holder as VimeoViewHolder

        val postClientAction = vimeo.postClientAction
        // The flag is reset before loading so a recycled holder that already sent an action for an
        // earlier video can send one for this video.
        vimeoHolder.clientActionSent = false

        vimeoHolder.vimeoView.load(
            PlayerSource.VimeoUrlFactory.create(vimeo.videoId, false),
            {
                // Inside this lambda, this is the delegate, so the action goes out on the
                // delegate's clickRelay.
                sendClientAction(vimeoHolder, postClientAction, this)
            },
            true
        )

        setVisible(vimeoHolder.actionView, showControls)
        // The dismiss click is wired only when the controls are visible.
        if (showControls) {
            vimeoHolder.actionView.clicks(CardClickAction.CardClick.DismissVimeo(vimeo))
        }

        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vimeoCardLayout, parent, false)
        return VimeoViewHolder(view)
    }

    /**
     * Stops the player when the holder is recycled, before the base class handles the recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as VimeoViewHolder).vimeoView.stop()
        super.onViewRecycled(holder)
    }

    inner class VimeoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vimeoView: VimeoView = view.findViewById(R.id.vimeoView)
        val actionView: View = view.findViewById(R.id.controlsView)
        /**
         * Marks whether this bind's client action has already been emitted.
         */
        var clientActionSent: Boolean = false
    }

    /**
     * Emits only when nothing has been sent yet and an action exists. A null action never sets the
     * flag, and calls after the first emission do nothing.
     */
    private fun sendClientAction(vimeoHolder: VimeoViewHolder, postClientAction: String?, p: VimeoCardDelegate) {
        if (!vimeoHolder.clientActionSent && postClientAction != null) {
            p.clickRelay.accept(
                CardClickAction.CardClick.ClientAction(postClientAction)
            )
            vimeoHolder.clientActionSent = true
        }
    }
}
