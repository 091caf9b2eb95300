/*
 * Shows LightboxItem.FeedImage entries in a lightbox list as zoomable images. onCreateViewHolder
 * inflates the shared image layout, and onBindViewHolder resets the image view, loads the item's
 * image through bindBlinkImage, and forwards clicks on the whole row to clickObserver. The
 * onLoadStart and onTap callbacks given to the constructor are handed to every bound image.
 */
package app.lightbox

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.lightbox.LightboxItem
import com.welleno.android.core.ui.image.BlinkScaleImageViewImpl
import relay.EventRelay
import com.jakewharton.rxbinding3.view.clicks

class ContactImageAdapterDelegate(
  private val clickObserver: EventRelay<DiffItem>,
  private val onLoadStart: (() -> Unit)?,
  private val onTap: (() -> Unit)?
) : AbsListItemAdapterDelegate<LightboxItem, DiffItem, ContactImageAdapterDelegate.FeedImageViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup): FeedImageViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.lightbox_image_item, parent, false)
    return FeedImageViewHolder(view)
  }

  inner class FeedImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val container: View = view.findViewById(R.id.container)
    val imageView: BlinkScaleImageViewImpl = view.findViewById(R.id.image)
  }

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    // Matches only FeedImage, so the cast in onBindViewHolder holds for items routed here.
    return items[position] is LightboxItem.FeedImage
  }

  override fun onBindViewHolder(item: LightboxItem, viewHolder: FeedImageViewHolder, payloads: List<Any>) {
    val image = item as LightboxItem.FeedImage
    bindClickListener(viewHolder, image)

    // Clears what a recycled holder last showed before the new image loads.
    viewHolder.imageView.reset()

    // The image URL is the load key and the item key becomes the transition name, linking the
    // shared-element transition to this item.
    viewHolder.imageView.bindBlinkImage(
      placeholderUrl = image.placeholderUrl,
      key = image.imageUrl,
      transitionName = item.key,
      onLoadStart = onLoadStart,
      onTap = onTap
    )
  }

  private fun bindClickListener(holder: FeedImageViewHolder, item: LightboxItem.FeedImage) {
    // Each bind subscribes to clicks anew, and a click emits the item bound at that time.
    holder.itemView.clicks().subscribe {
      clickObserver.accept(item)
    }
  }
}
