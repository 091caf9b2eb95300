package app.altefen.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import app.image.loader.ImageRequestBuilder
import app.lornelin.AlteFenItem
import app.lornelin.AlteFenState
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.core.ui.feed.ThumbnailHelper
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import extensions.ViewUtils

/**
 * The Adapter which displays a gallery media item.
 *
 * @param dataManager Decides whether the remove button is shown.
 * @param configManager Used to resolve the thumbnail URL of videos.
 * @property onClickObserver Adapter interaction handler used to handle Image selection and de-selection event.
 *
 */
class GalleryItemAdapter(
        private val dataManager: DataManager,
        private val configManager: ConfigManager,
        private val onClickObserver: com.jakewharton.rxrelay2.PublishRelay<AlteFenState>,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>() {

    /**
     * This adapter takes only gallery items.
     */
    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean {
        return items[position] is AlteFenItem.GalleryItem
    }

    override fun onBindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts throw if called for a position r rejects or a holder this adapter did not
        // create.
        val item = items[position] as AlteFenItem.GalleryItem
        val viewHolder = holder as GalleryItemViewHolder
        val attachment = item.attachment

        // Listeners and remove-button visibility are set on every bind, so recycled holders keep
        // none from an earlier item.
        bindItem(viewHolder, item)

        val isVideo = attachment is AlteFenMediaAttachment.Video
        // A null error counts as not broken. Only an explicit true does.
        val isBrokenVideo = attachment is AlteFenMediaAttachment.Video && attachment.error == true

        viewHolder.label.text = viewHolder.label.context
                .getString(R.string.latium_cover_label, viewHolder.label.context.getString(
                        if (isVideo) {
                            R.string.lower_video_format
                        } else {
                            R.string.lower_image_format
                        }
                ))
        ViewUtils.setVisible(viewHolder.label, item.isCover)
        // Each visibility is set both ways on every bind because holders are reused. The overlay
        // shows for every video, and the aspect frame only for broken videos.
        ViewUtils.setVisible(viewHolder.overlay, isVideo)
        ViewUtils.setVisible(viewHolder.aspectFrame, isBrokenVideo)

        // Show the image center-cropped.
        val scale = ImageView.ScaleType.CENTER_CROP

        // Thumbnail URL for videos, local URI otherwise.
        val uri = when (attachment) {
            is AlteFenMediaAttachment.Video -> ThumbnailHelper.resolveConfigValue(configManager, isVideo, attachment.attachmentId, null)
            else -> attachment.uri?.toString()
        }

        // uri can be null for a non-video attachment that has no uri.
        viewHolder.image.imageHolder
                .setScaleType(scale)
                .setListener(ImageRequestBuilder.ImageListenerImpl(onSuccess = {
                    // The transition name is used for the shared element animation to the preview.
                    ViewCompat.setTransitionName((holder as GalleryItemViewHolder).image, uri)
                }))
                .disableCache()
                .load(uri)
    }

    override fun onCreateViewHolder(parent: ViewGroup): GalleryItemViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.fragment_gallery_item, parent, false)

        return GalleryItemViewHolder(layout)
    }

    /**
     * A simple view holder to store Image View components.
     */
    inner class GalleryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: BlinkImageViewImpl = itemView.findViewById(R.id.image)
        val overlay: View = itemView.findViewById(R.id.player_layer)
        val aspectFrame: AspectRatioFrameLayout = itemView.findViewById(R.id.video_view_parent)
        val label: AppCompatTextView = itemView.findViewById(R.id.item_label)
        val badge: AppCompatImageView = itemView.findViewById(R.id.img_checkbox)
        val removeButton: AppCompatImageView = itemView.findViewById(R.id.remove_image)
    }

    /**
     * Sets the click listeners of the item and the visibility of the remove button.
     *
     * @param viewHolder The view holder of the item.
     * @param galleryItem The bound gallery item.
     */
    private fun bindItem(viewHolder: GalleryItemViewHolder, galleryItem: AlteFenItem.GalleryItem) {
        viewHolder.badge.setOnClickListener { onClickObserver.accept(AlteFenState.Deselected(galleryItem)) }

        // The remove button shows only when isGdsEnabled is true. Otherwise it is hidden.
        if (dataManager.isGdsEnabled) {
            ViewUtils.setVisible(viewHolder.removeButton, true)
            viewHolder.removeButton.setOnClickListener { onClickObserver.accept(AlteFenState.Selected(galleryItem)) }
        } else {
            ViewUtils.setVisible(viewHolder.removeButton, false)
        }
    }

}
