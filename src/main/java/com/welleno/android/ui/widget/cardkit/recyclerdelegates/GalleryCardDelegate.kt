/*
 * Shows each CardSection.Gallery as a card of thumbnails in two Flexbox rows, and routes taps to
 * the shared clickRelay. A gallery with one item fills the first row at its own aspect ratio. With
 * more than one item, up to three thumbnails are bound, and the primary thumbnail's width depends
 * on how many items there are. All three GalleryItem views are reset at the start of every bind,
 * because holders are recycled. Taps open the section's client action if it has one; otherwise
 * they open a lightbox built from the gallery items, titled with the stored feed event's creator
 * title.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import actions.LightboxAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.setTopMargin
import app.image.loader.ImageRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import resources.R

class GalleryCardDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val lightboxEnabled: Boolean,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {
    /**
     * Set through setFeedEvent, and read through feedEvent when building the lightbox title in
     * openLightbox.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Gallery

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.galleryCardLayout, parent, false)
        return GalleryViewHolder(v)
    }

    override fun onBindViewHolder(items: List<CardSection>, pos: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[pos] as CardSection.Gallery

        with(holder as GalleryViewHolder) {
            primaryItem.reset()
            secondaryItem.reset()
            tertiaryItem.reset()

            // Null data counts as zero items and goes down the multi-item branch, which binds
            // nothing.
            val galleryCount = item.data?.size ?: 0

            val rowLayoutParams = firstRow.layoutParams
            // A single item lets the row wrap its own aspect-ratio height. Any other count uses
            // the fixed galleryRowHeight dimension.
            rowLayoutParams.height =
                if (galleryCount == 1) ViewGroup.LayoutParams.WRAP_CONTENT else firstRow.context.resources.getDimensionPixelOffset(R.dimen.galleryRowHeight)
            firstRow.layoutParams = rowLayoutParams

            // This checks the size of the whole section list, not the gallery, so the top margin
            // is removed only when this card is the only section.
            if (items.size == 1) firstRow.setTopMargin(0)

            if (galleryCount == 1) {
                secondRow.visibility = View.GONE

                // A count of 1 is only possible when data is non-null, so the non-null assertion
                // holds here.
                val galleryItem = item.data!![0]
                // A missing width or height is passed as 0F to the custom ratio.
                primaryItem.bindItem(galleryItem, ImageRequestBuilder.AspectRatio.CustomRatio(galleryItem.width ?: 0F, galleryItem.height ?: 0F), false)

                // When the lightbox is enabled, a tap on the primary thumbnail sends a dismiss
                // action, and a tap on the row opens the lightbox or client action. When it is
                // disabled, no clicks are bound in the single-item case.
                if (lightboxEnabled) {
                    primaryItem.setClickHandler {
                        dismissGalleryItem(this@GalleryCardDelegate, galleryItem)
                    }

                    openLightbox(firstRow, item.clientAction, item.data, this)
                }
            } else {
                secondRow.visibility = View.VISIBLE

                // Only indices 0 to 2 bind a view. Later items are ignored, apart from being
                // counted for the overflow.
                item.data?.subList(0, item.data?.size ?: 0.coerceAtMost(2))?.forEachIndexed { i, galleryItem ->
                    if (i == 0) primaryItem.bindItem(galleryItem)
                    if (i == 1) secondaryItem.bindItem(galleryItem)
                    if (i == 2) {
                        tertiaryItem.visibility = View.VISIBLE
                        tertiaryItem.bindItem(galleryItem)

                        // The total count is passed, not the number of hidden items, so 5 items
                        // give setOverflowCount(5).
                        if (galleryCount > 3) tertiaryItem.setOverflowCount(galleryCount)
                    }
                }

                // this just presents the thumbnails differently when there is 2 or 3
                when {
                    // Three or more items give the primary thumbnail 66 percent of the row, and
                    // two items give it half. Other counts leave its flex basis as it was.
                    galleryCount >= 3 -> setItemWidthPercent(this, false)
                    galleryCount == 2 -> setItemWidthPercent(this, true)
                }

                // Unlike the single-item case, this click is bound regardless of lightboxEnabled.
                openLightbox(firstRow, item.clientAction, item.data, this)
            }
        }

        applyPreviewState(holder.itemView)
    }

    private fun dismissGalleryItem(
        galleryDelegate: GalleryCardDelegate,
        it: CardSection.Gallery.GalleryItem
    ) {
        // Wraps the tapped item in a DismissGalleryItem action and pushes it to the delegate's
        // relay.
        galleryDelegate.clickRelay.accept(CardClickAction.CardClick.DismissGalleryItem(it))
    }

    override val feedEvent: FeedEventModel?
        get() = eventModel

    fun setFeedEvent(feedEvent: FeedEventModel?) {
        eventModel = feedEvent
    }

    private fun setItemWidthPercent(holder: GalleryViewHolder, isDoubleWide: Boolean) {
        holder.primaryItem.updateLayoutParams<FlexboxLayout.LayoutParams> {
            // flexBasisPercent is a fraction of the row's width, so 0.5f is half the row.
            flexBasisPercent = if (isDoubleWide) 0.5f else 0.66f
        }
    }

    private fun openLightbox(view: View, clientAction: String?, data: List<CardSection.Gallery.GalleryItem>?, holder: GalleryViewHolder) {
        // A client action takes precedence over the lightbox. If both clientAction and data are
        // null, no click is bound.
        if (clientAction != null) {
            view.clicks(CardClickAction.CardClick.ClientAction(clientAction))
        } else if (data != null) {
            // Items of any type other than the two handled here are dropped. An image falls back
            // from attachmentId to imageUrl to an empty string. A video uses attachmentId or an
            // empty string, with 0f for any missing size.
            val sources = data.mapIndexedNotNull { _, item ->
                when (item.type) {
                    "gallery_image" -> LightboxAction.LightboxSource.FeedImage(item.attachmentId ?: item.imageUrl ?: "")
                    "gallery_video" -> LightboxAction.LightboxSource.FeedVideo(item.attachmentId ?: "", item.width ?: 0f, item.height ?: 0f)
                    else -> null
                }
            }

            // The primary item's sharedView is passed along with the sources, and the title string
            // is formatted with the creator title from feedEvent.
            view.clicks(CardClickAction.CardClick.Lightbox(sources, view.context.getString(R.string.galleryLightboxTitle, feedEvent?.creatorMetadata?.title), holder.primaryItem.sharedView))
        }
    }

    /**
     * Looks up the two rows and the three thumbnail slots once per holder, for reuse across binds.
     */
    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstRow: FlexboxLayout = itemView.findViewById(R.id.galleryFirstRow)
        val secondRow: FlexboxLayout = itemView.findViewById(R.id.gallerySecondRow)

        val primaryItem: GalleryItem = itemView.findViewById(R.id.galleryPrimaryItem)

        val secondaryItem: GalleryItem = itemView.findViewById(R.id.gallerySecondaryItem)
        val tertiaryItem: GalleryItem = itemView.findViewById(R.id.galleryTertiaryItem)
    }
}
