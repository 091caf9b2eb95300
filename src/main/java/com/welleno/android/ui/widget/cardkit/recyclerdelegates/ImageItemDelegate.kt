/*
 * Binds image card sections into a feed card list: it inflates a holder holding one image view,
 * chooses scale type and aspect ratio from the section, and loads a medium preview followed by the
 * largest attachment size. Whether the image can be clicked, and whether the loader's defaults
 * apply, depends on the shared feedEvent. The host should call updateFeedEvent before binding,
 * because every item bound by this delegate reads that one value. Clicks prefer the section's
 * client action and otherwise open a lightbox for the image URL.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import actions.LightboxAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.ImageUrl
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.image.loader.ImageRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import resources.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ImageItemDelegate(
    private val compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val configManager: AppUrls
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    /**
     * Shared by every item this delegate binds. It stays null until updateFeedEvent is called, and
     * while it is null the image is not clickable.
     */
    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.Image

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.i_blink_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val image = items[position] as CardSection.Image
        val holder = holder as ImageViewHolder
        val blinkImage = holder.imageView

        // A null fitImage counts as false, so a fit layout is used only when the flag is
        // explicitly true.
        val isFit = image.fitImage == true
        val scaleType = if (isFit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        // Fit images always use a 4:3 box. Otherwise the section's own size is used when both
        // sides are known, so width 1200 and height 800 give CustomRatio(1200f, 800f). If either
        // side is missing, Ratio186 is used.
        val aspectRatio = when {
            isFit -> ImageRequestBuilder.AspectRatio.CustomRatio(4f, 3f)
            image.height != null && image.width != null ->
                ImageRequestBuilder.AspectRatio.CustomRatio(
                    image.width!!.toFloat(),
                    image.height!!.toFloat()
                )
            else -> ImageRequestBuilder.AspectRatio.Ratio186
        }

        // Only a loaded feed event whose body is no longer pending enables clicks
        val enabled = feedEvent?.hasBodyStatePending() == false
        // Nothing is loaded when the section has no URL, so a recycled holder keeps whatever its
        // image view already holds.
        image.imageUrl?.let { largestImage ->
            val request = blinkImage.imageHolder
                .setLowResSize(largestImage, ImageSize.MEDIUM)
                .setScaleType2(scaleType)
                .setAspectRatio(aspectRatio)
                .setListener(ImageRequestBuilder.ImageListenerImpl(
                    { ViewCompat.setTransitionName(blinkImage, image.imageUrl) }
                ))
                .disableCache()
                .disableFade()
            // Loader defaults are added only for enabled items. Cache and fade stay disabled in
            // both cases.
            if (enabled) {
                request.useDefaults()
            }
            // Loaded at the largest attachment size, with the medium size set above as the
            // low-resolution step.
            request.load(largestImage, ImageSize.LARGEST_ATTACHMENT)
        }
        // A null feedEvent makes the safe call yield null, not false, so no click is registered.
        if (enabled) {
            handleImageClick(blinkImage, image)
        }
        applyPreviewState(holder.itemView)
    }

    override val disposables: CompositeDisposable get() = compositeDisposable

    /**
     * A client action takes precedence over the lightbox. If the section has neither, no click
     * action is passed to clicks.
     */
    private fun handleImageClick(view: View, image: CardSection.Image) {
        val clientAction = image.clientAction
        val imageUrl = image.imageUrl
        when {
            clientAction != null -> view.clicks(
                CardClickAction.CardClick.ClientAction(clientAction, image.postClientAction)
            )
            imageUrl != null -> {
                val creatorName = feedEvent?.creatorMetadata?.title
                // The title is null when the feed event has no creator title, so the lightbox
                // opens without one.
                val title = creatorName?.let { view.context.getString(R.string.lightbox_creator_title, it) }
                // The lightbox source is the image URL resolved at medium size through
                // configManager. The raw URL is sent alongside it.
                val source = ImageUrl(imageUrl, ImageSize.MEDIUM.size).resolveUrl(configManager)
                view.clicks(
                    CardClickAction.CardClick.Lightbox(
                        listOf(LightboxAction.LightboxSource.FeedImage(imageUrl, source)),
                        title,
                        view
                    )
                )
            }
        }
    }

    fun updateFeedEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: BlinkImageViewImpl = itemView.findViewById(R.id.blinkImage)
    }
}
