/*
 * Shows LightboxItem.MessageImage entries in a lightbox list, using the same image layout as the
 * feed image delegate. onBindViewHolder resets the image view, then loads the image keyed by its
 * attachment id with the cached placeholder key, and forwards row clicks to clickObserver. The
 * onLoadStart and onTap callbacks from the constructor go to every bound image.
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

class MessageImageAdapterDelegate(
  private val clickObserver: EventRelay<DiffItem>,
  private val onLoadStart: (() -> Unit)?,
  private val onTap: (() -> Unit)?
) : AbsListItemAdapterDelegate<LightboxItem, DiffItem, MessageImageAdapterDelegate.MessageImageViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup): MessageImageViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.lightbox_image_item, parent, false)
    return MessageImageViewHolder(view)
  }

  inner class MessageImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val container: View = view.findViewById(R.id.container)
    val imageView: BlinkScaleImageViewImpl = view.findViewById(R.id.image)
  }

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    // Matches only MessageImage, so the cast in onBindViewHolder holds for items routed here.
    return items[position] is LightboxItem.MessageImage
  }

  override fun onBindViewHolder(item: LightboxItem, viewHolder: MessageImageViewHolder, payloads: List<Any>) {
    val image = item as LightboxItem.MessageImage
    bindClickListener(viewHolder, image)

    // Clears the image a recycled holder last showed, so it does not appear while the new one
    // loads.
    viewHolder.imageView.reset()

    // Unlike feed images, the load key is the attachment id and the placeholder is a cache key;
    // the item key is still the transition name.
    viewHolder.imageView.bindBlinkImage(
      placeholderUrl = item.placeholderCacheKey,
      key = image.attachmentId,
      transitionName = item.key,
      onLoadStart = onLoadStart,
      onTap = onTap,
    )
  }

  private fun bindClickListener(holder: MessageImageViewHolder, item: LightboxItem.MessageImage) {
    // Each bind subscribes to clicks anew, and a click emits the message image bound at that time.
    holder.itemView.clicks().subscribe {
      clickObserver.accept(item)
    }
  }
}
