/*
 * Connects the gallery's RecyclerView, adapter and presenter, and keeps the shown media in step
 * with the post item held by alteFenController. Each change builds an attachment list, emits it on
 * actionRelay for the presenter to render, then stores it with setMedia. The changes are adding an
 * image or video, moving an item to the front, removing one and refreshing a uri. showItems must
 * run first: it routes adapter actions and bottom-sheet events into disposables2, attaches the
 * adapter and connects the presenter. clearGallery undoes the routing and the attachment only.
 */
package app.altefen.gallery

import com.jakewharton.rxrelay2.PublishRelay
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.gallery.sheet.GalleryAction
import app.gallery.sheet.GalleryBottomSheet
import app.lornelin.ItemsChangedEvent
import app.lornelin.AlteFenItem
import app.lornelin.AlteFenState
import app.ui.context.ContextHolder
import fragment.BaseFragment
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.ui.feed.altefen.AlteFenPresenter
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

interface GalleryView<V : GalleryViewBase> : GalleryViewBase, ContextHolder {

  val presenter: GalleryPresenter<V>
  val adapter: GalleryAdapter
  /**
   * Holds only the adapter-action and bottom-sheet subscriptions; clear() disposes them but keeps
   * the container usable for a later showItems.
   */
  val disposables2: CompositeDisposable
  val galleryEvents: PublishRelay<GalleryAction>
  val host: BaseFragment
  /**
   * Carries each new attachment list to the presenter; being a PublishRelay, it drops values
   * accepted while nothing is subscribed.
   */
  val actionRelay: PublishRelay<ItemsChangedEvent>
  val alteFenController: AlteFenPresenter
  val recyclerView: RecyclerView
  /**
   * showItems calls onGalleryReady before the adapter is attached and onViewReady after it.
   */
  fun onViewReady()
  fun onGalleryReady()

  fun bindAdapterDelegates() = Companion.bindAdapterDelegates(this)
  fun initLayoutManager() = Companion.initLayoutManager(this)
  fun clearGallery() = Companion.clearGallery(this)

  fun showItems(items: List<AlteFenMediaAttachment>) =
      Companion.showItems(this, items)

  fun containsUri(uri: Uri?): Boolean = Companion.containsUri(this, uri)
  fun addImage(image: Bitmap, attachmentId: String, uri: Uri?, url: String?, userId: String?,
               s3Key: String?) =
      Companion.addImage(this, image, attachmentId, uri, url, userId, s3Key)
  fun addVideo(bitmap: Bitmap?, attachmentId: String, uri: Uri?, userId: String?,
               s3Key: String?) =
      Companion.addVideo(this, bitmap, attachmentId, uri, userId, s3Key)
  fun openItem(item: AlteFenItem.GalleryItem)
  fun closeAlteFen()

  fun updateItems(items: List<DiffItem>) = Companion.updateItems(this, items)
  fun showLoadError(e: Throwable?) = Companion.showLoadError(this, e)

  fun updateUri(newAttachmentUri: Uri) =
      Companion.updateAttachmentUri(this, newAttachmentUri)

  companion object {
    private fun <V : GalleryViewBase> bindAdapterDelegates(view: GalleryView<V>) = view.run {
      adapter.addDelegates()
    }

    private fun <V : GalleryViewBase> initLayoutManager(view: GalleryView<V>) = view.run {
      recyclerView.layoutManager = LinearLayoutManager(viewContext())
    }

    // The presenter's subscription lives in presenter.disposable and stays active.
    private fun <V : GalleryViewBase> clearGallery(view: GalleryView<V>) = view.run {
      disposables2.clear()
      recyclerView.adapter = null
    }

    private fun <V : GalleryViewBase> addImage(view: GalleryView<V>,
                                               image: Bitmap,
                                               attachmentId: String,
                                               uri: Uri?,
                                               url: String?,
                                               userId: String?,
                                               s3Key: String?) {
      // The new image is appended, so it is flagged as first only when the post had no media; with
      // two existing attachments it becomes the third gallery item.
      val images = view.alteFenController.postItem.media +
          listOf(AlteFenMediaAttachment.Image(attachmentId, image.width.toFloat(),
              image.height.toFloat(), url, uri, userId, s3Key))
      // The presenter builds items from this event's list, not by reading the controller back.
      view.actionRelay.accept(ItemsChangedEvent(images))
      view.alteFenController.setMedia(images)
    }

    private fun <V : GalleryViewBase> addVideo(view: GalleryView<V>,
                                               bitmap: Bitmap?,
                                               attachmentId: String,
                                               uri: Uri?,
                                               userId: String?,
                                               s3Key: String?) {
      // Width and height stay null when no thumbnail bitmap is given.
      val videos = view.alteFenController.postItem.media +
          listOf(AlteFenMediaAttachment.Video(attachmentId, bitmap?.width?.toFloat(),
              bitmap?.height?.toFloat(), uri, userId, s3Key))
      view.actionRelay.accept(ItemsChangedEvent(videos))
      view.alteFenController.setMedia(videos)
    }

    private fun <V : GalleryViewBase> containsUri(view: GalleryView<V>, uri: Uri?) = view.run {
      alteFenController.postItem.media.any { it.uri == uri }
    }

    private fun <V : GalleryViewBase> showItems(view: GalleryView<V>,
                                                items: List<AlteFenMediaAttachment>) = view.run {
      // Subscriptions come before the adapter is attached so the first interactions are handled.
      // The presenter is connected before the initial event because the relay would drop it
      // otherwise; if the view is not attached yet, connectEvents returns early and the initial
      // list is lost.
      subscribeActions(view)
      subscribeEvents(view)
      onGalleryReady()
      recyclerView.adapter = adapter
      onViewReady()
      // BUFFER queues events when rendering falls behind instead of dropping them.
      presenter.connectEvents(actionRelay.toFlowable(BackpressureStrategy.BUFFER))
      actionRelay.accept(ItemsChangedEvent(items))
    }

    private fun <V : GalleryViewBase> showItemOptions(view: GalleryView<V>,
                                                      item: AlteFenItem.GalleryItem) = view.run {
      // The sheet reports the chosen action on galleryEvents, which subscribeEvents routes to
      // handleEvent.
      GalleryBottomSheet.create(item, galleryEvents).show(host.requireFragmentManager(),
          GalleryBottomSheet.tag)
    }

    private fun <V : GalleryViewBase> handleAction(view: GalleryView<V>,
                                                   action: AlteFenState) = view.run {
      // Selecting opens the item, deselecting offers its options, and Idle closes the view.
      when (action) {
        is AlteFenState.Idle -> closeAlteFen()
        is AlteFenState.Selected -> openItem(action.item)
        is AlteFenState.Deselected -> showItemOptions(view, action.item)
      }
    }

    private fun <V : GalleryViewBase> replaceItem(view: GalleryView<V>,
                                                  item: AlteFenItem.GalleryItem) = view.run {
      // Only gallery items are kept, since the presenter rebuilds header and footer entries.
      // Matching is by diffId. With a, b, c and b chosen, the result is b, a, c, so b becomes the
      // flagged first item.
      val items =
          adapter.items.filterIsInstance<AlteFenItem.GalleryItem>().filter { it.diffId() != item.diffId() }
              .map { it.attachment }
      // The chosen item goes first, followed by the other gallery items
      val newItems = listOf(item.attachment) + items
      view.actionRelay.accept(ItemsChangedEvent(newItems))
      view.alteFenController.setMedia(newItems)
    }

    private fun <V : GalleryViewBase> handleEvent(view: GalleryView<V>,
                                                  event: GalleryAction) = view.run {
      // Save opens the item, ViewInChat moves it to the front, and Details removes it.
      when (event) {
        is GalleryAction.Save -> openItem(event.galleryItem)
        is GalleryAction.ViewInChat -> replaceItem(view, event.galleryItem)
        is GalleryAction.Details -> removeMatchingItems(view, event.galleryItem)
      }
    }

    private fun <V : GalleryViewBase> removeMatchingItems(view: GalleryView<V>,
                                                          item: AlteFenItem) = view.run {
      // With a, b, c and b removed, a and c remain; removing the last item leaves an empty list,
      // which the presenter shows as the footer alone.
      val items =
          adapter.items.filterIsInstance<AlteFenItem.GalleryItem>().filter { it.diffId() != item.diffId() }
              .map { it.attachment }
      view.actionRelay.accept(ItemsChangedEvent(items))
      view.alteFenController.setMedia(items)
    }

    private fun <V : GalleryViewBase> subscribeActions(view: GalleryView<V>) = view.run {
      disposables2.add(view.adapter.eventRelay.subscribe { handleAction(view, it) })
    }

    private fun <V : GalleryViewBase> subscribeEvents(view: GalleryView<V>) = view.run {
      disposables2.add(view.galleryEvents.subscribe { handleEvent(view, it) })
    }

    private fun <V : GalleryViewBase> showLoadError(view: GalleryView<V>,
                                                    e: Throwable?) = view.run {
      // Only logs; the list keeps whatever it showed before.
      Logger.error(e, "Error loading gallery items.")
    }

    private fun <V : GalleryViewBase> updateItems(view: GalleryView<V>,
                                                  items: List<DiffItem>) = view.run {
      // Sizes are compared before the swap: four items replaced by four scroll to position 0,
      // while four replaced by five do not. The cast needs initLayoutManager to have run.
      val oldSize = adapter.items.size
      adapter.items = items
      // Scroll back to the top when the item count did not change
      if (items.size == oldSize) {
        (recyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(recyclerView,
            null, 0)
      }
    }

    private fun <V : GalleryViewBase> updateAttachmentUri(view: GalleryView<V>,
                                                          newAttachmentUri: Uri) = view.run {
      val media = alteFenController.postItem.media
      // Ends as the index of the last matching attachment, or 0 when none matches, so the first
      // row is refreshed then. Adapter positions equal media indexes because the presenter lists
      // gallery items first, in media order.
      var changedIndex = 0
      media.forEachIndexed { index, attachment ->
        if (attachment.uri == newAttachmentUri) {
          attachment.uri = newAttachmentUri
          changedIndex = index
        }
      }
      // The same list read from the controller is emitted and then passed back to setMedia.
      view.actionRelay.accept(ItemsChangedEvent(media))
      view.alteFenController.setMedia(media)
      view.adapter.notifyItemChanged(changedIndex)
    }

  }
}
