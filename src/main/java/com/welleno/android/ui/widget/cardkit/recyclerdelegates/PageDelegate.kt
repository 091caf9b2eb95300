/*
 * Adapter delegate that renders a CardSection.Page as a full-width image above a title and turns
 * taps into a card click action. onBindViewHolder fills in the title and reloads the image. It
 * then wires the tap through clicks from ClickableCard, using the given disposables and relay, and
 * lays out the image with configureImageLayout. feedEvent exposes the model last passed to
 * setEventModel.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import analytics2.EntryPoint
import analytics2.PinTarget
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.image.loader.ImageRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import res.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class PageDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    /**
     * Null until setEventModel is called; one value serves every row.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.Page

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_section_page, parent, false,
            )
        )

    override fun onBindViewHolder(
        items: List<CardSection>, index: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>,
    ) {
        val page = items[index] as CardSection.Page
        val vh = holder as PageViewHolder

        vh.title.text = page.title
        // Clears any picture left by a recycled holder so that it does not show while the new
        // image loads.
        vh.image.setImageDrawable(null)
        vh.image.imageHolder.load(page.imageUrl)
        // A clientAction takes precedence. Otherwise a tap opens the page by id, passing its title
        // and an analytics map in which a null title becomes an empty screen_title and
        // web_view_type names the page target.
        page.clientAction?.let { action ->
            holder.itemView.clicks(
                CardClickAction.CardClick.ClientAction(action, page.postClientAction),
            )
        } ?: run {
            holder.itemView.clicks(
                CardClickAction.CardClick.OpenPage(
                    page.id,
                    page.title,
                    mapOf(
                        "screen_title" to (page.title ?: ""),
                        "screen_action" to EntryPoint.ContextualEntryPoint.Feed.name,
                        "web_view_type" to PinTarget.PageTarget.name,
                    ),
                )
            )
        }
        // Reapplied on each bind, so a recycled holder always ends up with the column layout and a
        // visible container.
        vh.configureImageLayout()
        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        eventModel = model
    }

    override val feedEvent: FeedEventModel? get() = eventModel

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val flexbox: FlexboxLayout = itemView.findViewById(R.id.page_layout)

        val title: TextView = itemView.findViewById(R.id.page_title)
        val image: BlinkImageViewImpl = itemView.findViewById(R.id.page_image)
        private val container: View = itemView.findViewById(R.id.page_container)

        /**
         * Stacks the flexbox children vertically and makes the image span the full width, with its
         * height set from the ratio. The image is cropped to fill, and the container is revealed.
         */
        fun configureImageLayout() {
            flexbox.apply {
                flexDirection = FlexDirection.COLUMN
            }
            image.apply {
                // The value passed is Ratio186's heightRatio divided by its widthRatio, which
                // gives the height per unit of width.
                setAspectRatio(ImageRequestBuilder.AspectRatio.Ratio186.let { it.heightRatio / it.widthRatio })
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
            container.visibility = View.VISIBLE
        }
    }
}
