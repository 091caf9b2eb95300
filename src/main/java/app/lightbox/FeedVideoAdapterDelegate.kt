/*
 * Shows LightboxItem.FeedVideo entries in a lightbox list as video players. onBindViewHolder binds
 * the player to the item's attachment, size and autoplay flag and forwards row clicks to
 * clickObserver. The player is paused when its row leaves the window and when the holder is
 * recycled, so a video stops playing once it is off screen or about to show another item.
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
import com.welleno.android.ui.base.video.widget.VideoPlayerView
import relay.EventRelay
import logging.Logger
import com.jakewharton.rxbinding3.view.clicks

class FeedVideoAdapterDelegate(
  private val clickObserver: EventRelay<DiffItem>
) : AbsListItemAdapterDelegate<LightboxItem, DiffItem, FeedVideoAdapterDelegate.FeedVideoViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup): FeedVideoViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.lightbox_video_item, parent, false)
    return FeedVideoViewHolder(view)
  }

  inner class FeedVideoViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {
    private val container: View = view.findViewById(R.id.container)
    val videoPlayer: VideoPlayerView = view.findViewById(R.id.videoPlayer)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    Logger.log.d("Pausing video (onDetachedFromWindow)")
    (holder as FeedVideoViewHolder).videoPlayer.pause()
    super.onViewDetachedFromWindow(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    (holder as FeedVideoViewHolder).videoPlayer.pause()
    super.onViewRecycled(holder)
  }

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    // Matches only FeedVideo, so the cast in onBindViewHolder holds for items routed here.
    return items[position] is LightboxItem.FeedVideo
  }

  override fun onBindViewHolder(item: LightboxItem, viewHolder: FeedVideoViewHolder, payloads: List<Any>) {
    val video = item as LightboxItem.FeedVideo
    bindClickListener(viewHolder, video)

    // The player gets the video's width and height to size itself, and starts on its own only when
    // autoPlay is set.
    viewHolder.videoPlayer.bindVideo(
      attachmentId = video.attachmentId,
      targetWidth = video.width,
      targetHeight = video.height,
      autoplay = video.autoPlay
    )
  }

  private fun bindClickListener(holder: FeedVideoViewHolder, item: LightboxItem.FeedVideo) {
    // A click emits the video bound at the time of the bind.
    holder.itemView.clicks().subscribe {
      clickObserver.accept(item)
    }
  }
}
