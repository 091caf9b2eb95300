/*
 * Adapter delegate that renders a CardSection.MicroApp as a titled image tile and turns taps into
 * a card click action. The adapter calls isForViewType to pick it, onCreateViewHolder to inflate
 * the micro app layout, and then onBindViewHolder for each matching position. Taps are wired
 * through clicks from ClickableCard, using the disposables and clickRelay passed in. feedEvent
 * returns whatever model was last passed to setEventModel.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import analytics2.EntryPoint
import analytics2.PinTarget
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import io.reactivex.disposables.CompositeDisposable
import res.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class MicroAppDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    /**
     * Null until setEventModel is called, and shared by every row this delegate binds.
     */
    private var eventModel: FeedEventModel? = null

    /**
     * True only for a CardSection.MicroApp at this position. The unchecked casts in onBindViewHolder assume the
     * item passed this check.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.MicroApp

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MicroAppViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_section_micro_app, parent, false,
            )
        )

    override fun onBindViewHolder(
        items: List<CardSection>, index: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>,
    ) {
        val microApp = items[index] as CardSection.MicroApp
        val vh = holder as MicroAppViewHolder

        vh.title.text = microApp.name
        // Loads the new URL into the holder's image on each bind, including for recycled holders.
        vh.image.imageHolder.load(microApp.imageUrl)

        // A clientAction from the section wins. Only when it is null does a tap open the micro app
        // by URL, with its header colours and an analytics map that names the feed as the entry
        // point. A null name becomes an empty screen_title.
        microApp.clientAction?.let { action ->
            holder.itemView.clicks(
                CardClickAction.CardClick.ClientAction(action, microApp.postClientAction),
            )
        } ?: run {
            holder.itemView.clicks(
                CardClickAction.CardClick.OpenMicroApp(
                    microApp.url,
                    microApp.name,
                    microApp.headerPrimaryColor,
                    microApp.headerSecondaryColor,
                    true,
                    mapOf(
                        "screen_title" to (microApp.name ?: ""),
                        "screen_action" to EntryPoint.ContextualEntryPoint.Feed.name,
                        "web_view_type" to PinTarget.MicroAppTarget.name,
                    ),
                ),
            )
        }
        // Runs after the content and the click are bound, on every bind, including for recycled
        // views.
        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        eventModel = model
    }

    /**
     * Reads the delegate-wide model, so every row reports the same event.
     */
    override val feedEvent: FeedEventModel? get() = eventModel

    inner class MicroAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val flexbox: FlexboxLayout = itemView.findViewById(R.id.micro_app_layout)

        val title: TextView = itemView.findViewById(R.id.micro_app_title)
        val image: BlinkImageViewImpl = itemView.findViewById(R.id.micro_app_image)
        private val icon: AppCompatImageView = itemView.findViewById(R.id.micro_app_icon)
    }
}
