/*
 * Presenter that deletes conversation messages through the message repository while also acting as
 * image cache owner, message sender and like handler for the same screen. The repository and
 * upload manager passed in are exposed through the members those interfaces read, and the like and
 * pending subscriptions are disposed when the presenter is cleared.
 */
package app.conversation.message

import app.image2.ImageCacheOwner
import app.ui.base.BasePresenter
import app.ui.base.MvpView
import app.upload.AttachmentUploadManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.ui.base.conversation.ConversationMessageSender
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

/**
 * @property messagingService used to submit message deletions to the backend.
 */
class MessageDeletePresenter(
  private val messagingService: MessageRepository,
  override val dataManager: DataManager,
  override val fileUploadService: AttachmentUploadManager
) : BasePresenter<MvpView>(), ImageCacheOwner<MvpView>, ConversationMessageSender<MvpView>, LikeableMessage {
  private var deleteDisposable: Disposable? = null
  override var likeDisposable: Disposable? = null
  private var pendingDisposable: Disposable? = null

  /**
   * The interfaces read the repository under this name, so it simply returns the constructor
   * argument.
   */
  override val messageService: MessageRepository get() = messagingService

  override fun uploadManager(): AttachmentUploadManager = fileUploadService

  override fun onCleared() {
    likeDisposable?.dispose()
    pendingDisposable?.dispose()

    super.onCleared()
  }

  fun deleteMessage(messageId: String) {
    // Deletion is skipped entirely when no view is attached.
    if (!isViewAttached()) return
    // Dispose the previous delete request so a new one replaces it.
    deleteDisposable?.dispose()
    deleteDisposable =
        messageService.deleteMessage(messageId).subscribeBy(
            onError = {
              Logger.error(it, "Error deleting message")
            },
            onComplete = {
              Logger.debug("Delete message stream complete.")
            },
            onNext = {
              Logger.debug("Delete message: $messageId")
            }
        )
  }
}
