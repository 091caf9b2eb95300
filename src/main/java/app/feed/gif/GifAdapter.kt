/*
 * Shows a gif tile and loads its low-resolution preview first. Two taps pick the gif: the first
 * tap selects the tile, and a second tap on the selected tile emits it on gifClickedRelay. Taps
 * are not handled directly; each tile posts a GifSelectedEvent on the shared event bus, and every
 * tile with active subscriptions listens to it, so selecting one tile deselects the others. Click
 * and bus subscriptions start only once the preview is ready, and are disposed on rebind or
 * recycle so each holder keeps at most one of each.
 */
package app.feed.gif

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.image.loader.ImageRequestBuilder
import app.util.itemContext
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import extensions.animateAlpha
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GifAdapter(
    private val gifClickedRelay: PublishRelay<GifItem.Gif>,
    private val brandingService: BrandingColorizer,
    private val rxEventBus: EventBus
) : AbsListItemAdapterDelegate<GifItem, DiffItem, GifAdapter.GifViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, i: Int): Boolean {
        return items[i] is GifItem.Gif
    }

    override fun onCreateViewHolder(parent: ViewGroup): GifViewHolder {
        return LayoutInflater.from(parent.context).inflate(ResourceIds2.gifItem, parent, false)
            .let { GifViewHolder(it) }
            .also {
                // Tinting is done once per holder at creation, because it does not depend on the
                // bound item.
                brandingService.tintIcon(it.overlayImage, Color.WHITE)
                brandingService.tintProgress(it.loadingIndicator, Color.WHITE)
                val color = ContextCompat.getColor(it.itemView.context, ColorRes.gifPlayIconTint)
                // getDrawable can return null; the safe call then skips the filter, and the play
                // icon is set to null.
                val drawable = ContextCompat.getDrawable(it.itemView.context, DrawableRes.gifPlayIcon).apply {
                    this?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                it.playIcon.setImageDrawable(drawable)
            }
    }

    override fun onBindViewHolder(
        item: GifItem,
        holder: GifViewHolder,
        payloads: List<Any>
    ) {
        // This cast holds because isForViewType only claims GifItem.Gif positions.
        item as GifItem.Gif

        // A missing dimension defaults to 1; if both are missing the ratio is 1:1, and if only the
        // height is missing the ratio equals the width.
        val width = item.width ?: 1
        val height = item.height ?: 1

        // Removes any click listener left from an earlier bind, so taps do nothing until the new
        // preview is ready and bindSubscriptions attaches one.
        holder.itemView.setOnClickListener(null)
        applyAspectRatio(width, height, holder)

        loadGif(holder, item)
        // Holders are reused, so the selection visuals are reset on every bind.
        holder.setSelectedState(false)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as GifViewHolder).busDisposable?.dispose()
        holder.clickDisposable?.dispose()
        super.onViewRecycled(holder)
    }

    private fun applyAspectRatio(width: Int, height: Int, holder: GifViewHolder) {
        val layoutParams = holder.gifImage.layoutParams
        // New width is the view's measured height, or the default dimension if it has not been
        // laid out yet, times width/height; for example, a 200 px height and a 400x300 gif give
        // 200 * 1.333 = 266 px.
        layoutParams.width = ((if (holder.gifImage.height == 0) holder.itemContext.resources.getDimensionPixelSize(
            DimenIds.gifDefaultHeight
        ) else holder.gifImage.height) * (width / height.toFloat())).toInt()
        holder.gifImage.layoutParams = layoutParams

        // Also size the play icon view to match
        holder.playIcon.layoutParams = layoutParams
    }

    private fun loadGif(holder: GifViewHolder, gif: GifItem.Gif) {
        // The indicator fades in before the load starts and fades out in onPreviewReady.
        holder.loadingIndicator.animateAlpha(1.0f, startVisibility = View.VISIBLE)
        holder.gifImage.imageHolder
            .setLowResSize(gif.preview)
            .setListener(ImageRequestBuilder.ImageListenerImpl({ onPreviewReady(holder, gif, it) }))
            .load(gif.url)
    }

    private fun onPreviewReady(holder: GifViewHolder, gif: GifItem.Gif, event: ImageRequestBuilder.ImageListener.ImageSizeInfo) {
        // Subscribing only here means a tile cannot be selected before its preview appears.
        bindSubscriptions(holder, gif)
        holder.loadingIndicator.animateAlpha(0.0f, endVisibility = View.GONE)
    }

    private fun bindSubscriptions(holder: GifViewHolder, gif: GifItem.Gif) {
        // Each old subscription is disposed before it is replaced, so repeated preview callbacks
        // do not stack listeners.
        holder.clickDisposable?.dispose()
        holder.clickDisposable = holder.itemView.clicks()
            .subscribe { postGifClick(gif) }

        holder.busDisposable?.dispose()
        holder.busDisposable = rxEventBus.observe(GifSelectedEvent::class.java)
            .subscribe { onSelectionChanged(gif, holder, it) }
    }

    private fun onSelectionChanged(
        gif: GifItem.Gif,
        holder: GifViewHolder,
        event: GifSelectedEvent
    ) {
        // The gif is emitted only on a second tap, when this tile is already selected at the time
        // its own id arrives.
        if (event.id == gif.id && holder.isSelected) {
            gifClickedRelay.accept(gif)
        }

        // Every listening tile runs this; only the tile whose id matches stays selected.
        holder.setSelectedState(event.id == gif.id)
    }

    private fun postGifClick(gif: GifItem.Gif) {
        rxEventBus.post(GifSelectedEvent(gif.id))
    }

    inner class GifViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playIcon: AppCompatImageView = itemView.findViewById(ResourceIds.gifPlayIcon)
        val gifImage: BlinkImageViewImpl = itemView.findViewById(ResourceIds.gifImage)
        val overlayImage: AppCompatImageView = itemView.findViewById(ResourceIds.gifOverlay)
        val loadingIndicator: ProgressBar = itemView.findViewById(ResourceIds.gifLoadingIndicator)

        var clickDisposable: Disposable? = null
        var busDisposable: Disposable? = null

        var isSelected = false
            /**
             * Only setSelectedState changes this flag, which keeps it in step with the visuals.
             */
            private set

        fun setSelectedState(isSelected: Boolean) {
            // Selection dims the gif to 40% alpha and fades the overlay fully in; deselection
            // reverses both.
            gifImage.animateAlpha(if (isSelected) 0.4f else 1.0f)
            overlayImage.animateAlpha(if (isSelected) 1.0f else 0.0f)

            this.isSelected = isSelected
        }
    }

    /**
     * Tiles are matched by comparing this id string with their gif's id.
     */
    class GifSelectedEvent(val id: String)
}
