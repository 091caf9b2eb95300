/*
 * Binds link card sections: each row has a title, a subtitle, an image, and an optional dismiss
 * button. A tap triggers the section's client action or opens its URL. The image placement string
 * picks one of three flexbox layouts, and the holder helpers resize the image and show or hide its
 * container to match. The dismissible flag is fixed at construction, so it applies to every link
 * this delegate binds.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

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
import extensions.dpToPx
import extensions.setMargins
import extensions.setVisibleOrGone
import app.image.loader.ImageRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import resources.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class LinkItemDelegate(
    private val compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val dismissible: Boolean
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    /**
     * Only used to attach the event ID to OpenUrl clicks. A null value sends a null ID.
     */
    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.Link

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.i_link_item, parent, false)

        return LinkViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.Link
        val viewHolder = holder as LinkViewHolder
        // The URL branch runs whenever the client-action block yields null, which includes a
        // section with no clientAction. If both clientAction and url are null, no click is
        // registered.
        item.clientAction?.let {
            holder.itemView.clicks(CardClickAction.CardClick.ClientAction(it, item.postClientAction))
        } ?: item.url?.let {
            holder.itemView.clicks(CardClickAction.CardClick.OpenUrl(it, feedEvent?.eventId))
        }

        // Dismissible rows have their item margins zeroed, and the dismiss button emits
        // DismissLink for the section bound at that moment.
        if (dismissible) {
            holder.itemView.setMargins(0, 0, 0, 0)
            viewHolder.dismissButton.visibility = View.VISIBLE
            viewHolder.dismissButton.setOnClickListener {
                clickRelay.accept(CardClickAction.CardClick.DismissLink(item))
            }
        } else {
            viewHolder.dismissButton.visibility = View.GONE
        }

        viewHolder.title.text = item.title
        viewHolder.subtitle.text = item.subtitle

        // Only the exact strings "left" and "right" select a side layout. Any other value,
        // including null, falls through to the top layout.
        if (item.imagePlacement == "left") {
            viewHolder.applyLeftLayout()
        } else if (item.imagePlacement == "right") {
            viewHolder.applyRightLayout()
        } else {
            viewHolder.applyTopLayout()
        }

        // The old drawable is cleared before loading, so a recycled row does not show the previous
        // link's image while the new one loads.
        viewHolder.image.setImageDrawable(null)
        viewHolder.image.imageHolder.load(item.imageUrl)
        applyPreviewState(holder.itemView)
    }

    override val disposables: CompositeDisposable get() = compositeDisposable

    fun updateFeedEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val flexLayout: FlexboxLayout = itemView.findViewById(R.id.flexLayout)
        val title: TextView = itemView.findViewById(R.id.titleText)
        val subtitle: TextView = itemView.findViewById(R.id.subtitleText)
        val image: BlinkImageViewImpl = itemView.findViewById(R.id.imageView)
        private val imageContainer: View = itemView.findViewById(R.id.imageContainer)
        val dismissButton: View = itemView.findViewById(R.id.dismissButton)

        fun setImageContainerVisible(visible: Boolean) {
            imageContainer.setVisibleOrGone(visible, View.GONE)
        }

        /**
         * Used by both side layouts. It sets the image to an 88dp square with centre crop and
         * hides the image container.
         */
        private fun resetImageSize() {
            image.layoutParams.width = 88.dpToPx()
            image.layoutParams.height = 88.dpToPx()
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            setImageContainerVisible(false)
        }

        fun applyLeftLayout() {
            flexLayout.flexDirection = FlexDirection.ROW
            resetImageSize()
        }

        fun applyRightLayout() {
            // ROW_REVERSE puts the image after the text. It is the same row as the left layout
            // with the order flipped.
            flexLayout.flexDirection = FlexDirection.ROW_REVERSE
            resetImageSize()
        }

        fun applyTopLayout() {
            flexLayout.flexDirection = FlexDirection.COLUMN
            // The value passed is height divided by width, taken from Ratio186. The height is not
            // set directly; only the width is set, to fill the parent, and the container is shown.
            image.setAspectRatio(ImageRequestBuilder.AspectRatio.Ratio186.let { it.heightRatio / it.widthRatio })
            image.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            setImageContainerVisible(true)
        }
    }
}
