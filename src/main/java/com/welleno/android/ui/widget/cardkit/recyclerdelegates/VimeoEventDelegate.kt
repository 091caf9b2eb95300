/*
 * Renders Vimeo event sections as cards with an embedded player plus either a dismiss control or
 * an action button, chosen by the dismissible flag given at construction. Each bind builds an
 * OpenMicroApp action whose id is the event URL from the config manager. Player events and the
 * action button both push that action to the shared relay. The section's post client action is
 * pushed at most once per bind, guarded by a flag on the holder. Recycling a holder releases its
 * player.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import vimeo.PlayerSource
import extensions.setVisible
import com.welleno.android.R
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.Button
import com.welleno.android.ui.widget.video.vimeo.VimeoView
import io.reactivex.disposables.CompositeDisposable

class VimeoEventDelegate(
    private val compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val dismissible: Boolean,
    private val dataManager: DataManager,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(),
    ClickableCard,
    FeedItemStateHandler {

    override var feedEvent: FeedEventModel? = null
    override val disposables = compositeDisposable

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.VimeoEvent
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_vimeo_event, parent, false)
        return VimeoViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val event = items[position] as CardSection.VimeoEvent
        val vimeoHolder = holder as VimeoViewHolder
        val postAction = event.postClientAction
        // Built once per bind and shared by the player callback and the action button, so both
        // open the same URL.
        val openVimeoEventApp = CardClickAction.CardClick.OpenMicroApp(
            id = dataManager.configManager.getVimeoEventUrl(event.eventId),
            title = null,
            trackingProps = emptyMap()
        )
        
        // Reset on every bind because holders are reused; otherwise a holder that already sent the
        // action for an earlier event would never send it for the new one.
        vimeoHolder.actionSent = false
        
        // Every player event pushes the open action. On the first event after a bind with a
        // non-null postAction, the client action is pushed before it. Example: three events with
        // postAction "x" give ClientAction("x"), then the open action three times.
        vimeoHolder.vimeoView.load(
            src = PlayerSource.createUrl(event.eventId, withControls = true),
            onEvent = {
                // The post client action is sent only once per bind.
                if (!vimeoHolder.actionSent && postAction != null) {
                    clickRelay.accept(CardClickAction.CardClick.ClientAction(postAction))
                    vimeoHolder.actionSent = true
                }
                clickRelay.accept(openVimeoEventApp)
            }
        )

        // Exactly one of the two is visible: dismissible true shows only the dismiss view, false
        // shows only the action button.
        vimeoHolder.dismissView.setVisible(dismissible)
        vimeoHolder.actionButton.setVisible(!dismissible)
        vimeoHolder.actionButton.clicks(openVimeoEventApp)
        vimeoHolder.actionButton.applyStyle(Button.ButtonStyle.PrimaryBranded)
        vimeoHolder.actionButton.setCompactPadding()

        // Only dismissible cards get a dismiss action, and it carries the whole section.
        if (dismissible) {
            vimeoHolder.dismissView.clicks(CardClickAction.CardClick.DismissVimeoEvent(event))
        }

        applyPreviewState(holder.itemView)
    }

    /**
     * Releases the player before the holder is reused for another section.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as VimeoViewHolder).vimeoView.release()
        super.onViewRecycled(holder)
    }

    inner class VimeoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vimeoView: VimeoView = itemView.findViewById(R.id.vimeoEventCardVimeoView)
        val dismissView: View = itemView.findViewById(R.id.vimeoEventCardDismissContainer)
        val actionButton: Button = itemView.findViewById(R.id.vimeoEventCardAction)
        /**
         * Read and written only inside the player callback and reset at bind time.
         */
        var actionSent = false
    }
}
