/*
 * Renders one gallery tile: an image loaded through an image request builder, plus optional
 * failed, video, dismiss and overflow overlays. Callers assign configManager, then call bindItem
 * to show the tile and start loading its image. setClickHandler and setOverflowCount add overlays
 * on top of a bound tile. reset clears the image and every overlay and hides the whole tile, so a
 * recycled tile stays hidden until it is bound again.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.feed.ThumbnailHelper
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.ui.binding4.BlinkImageBinding
import extensions.setVisible
import app.image.loader.ImageRequestBuilder

class GalleryItem(context: Context, attrs: AttributeSet) : BaseGalleryItemView(context, attrs) {

    /**
     * Must be assigned before bindItem, which reads it to resolve the image URL; reading it while
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var configManager: AppUrls

    private val binding = BlinkImageBinding.inflate(LayoutInflater.from(this.context), this)

    /**
     * Shows the dismiss icon and routes its taps to clickHandler; reset hides the icon again but
     * leaves the listener attached.
     */
    fun setClickHandler(clickHandler: () -> Unit) {
        binding.dismissIcon.apply {
            visibility = View.VISIBLE
            setOnClickListener { clickHandler() }
        }
    }

    fun bindItem(
        galleryItem: CardSection.Gallery.GalleryItem,
        aspectRatio: ImageRequestBuilder.AspectRatio? = null,
        fillHeight: Boolean = true,
    ) {
        // Only an explicit true shows the failed icon; false and null both hide it.
        binding.includedBinding.failedIcon.setVisible(galleryItem.error == true)

        binding.image.apply {
            layoutParams = layoutParams.apply {
                // With fillHeight true the image stretches to the tile's height; with false it
                // sizes to its content.
                height = when { fillHeight -> ViewGroup.LayoutParams.MATCH_PARENT else -> ViewGroup.LayoutParams.WRAP_CONTENT }
            }
        }
        // Undoes the GONE set by reset, so binding is what makes a tile visible.
        visibility = View.VISIBLE

        val scaleType = ImageView.ScaleType.CENTER_CROP

        // The one resolved URL serves as both the medium-size low-res preview and the
        // largest-attachment request below.
        val lowResUrl = ThumbnailHelper.resolveConfigValue(configManager, galleryItem.isVideo(), galleryItem.attachmentId, galleryItem.imageUrl)
        binding.image.requestBuilder().setLowResSize(lowResUrl, ImageSize.MEDIUM)
            .setScaleType(scaleType)
            .disableCache()
            .also { requestBuilder -> aspectRatio?.let { requestBuilder.setAspectRatio(it) } }
            .load(lowResUrl, ImageSize.LARGEST_ATTACHMENT)

        bindVideoIcon(galleryItem)
    }

    val sharedView: BlinkImageViewImpl
        get() = binding.image

    /**
     * For example, an overflowCount of 5 shows "+3", and the dark overlay is shown together with
     * the text.
     */
    fun setOverflowCount(overflowCount: Int) {
        binding.overlayText.apply {
            // Two items are subtracted from the shown count
            text = "+${overflowCount - 2}"

            visibility = View.VISIBLE
        }
        binding.overlay.visibility = View.VISIBLE
    }

    fun bindVideoIcon(galleryItem: CardSection.Gallery.GalleryItem) {
        binding.videoIcon.setVisible(galleryItem.isVideo())
    }

    fun reset() {
        binding.image.reset()

        with(binding) {
            overlayText.text = ""

            overlayText.setVisible(false)
            overlay.setVisible(false)
            dismissIcon.setVisible(false)
        }
        visibility = View.GONE
    }
}
