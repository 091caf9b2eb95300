/*
 * Mixin that sends a like or unlike for a message through the data manager, schedules a
 * LikeMessageJob if that call errors, and asks for a review after likes.
 */
package app.conversation.message

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.work.jobs.message.LikeMessageJob
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

interface LikeableMessage {
  var likeDisposable: Disposable?
  val dataManager: DataManager

  fun likeMessage(messageId: String, didLike: Boolean) {
    // Cancel any earlier like request so only the latest toggle stays subscribed.
    likeDisposable?.dispose()
    likeDisposable = dataManager.likeMessage(messageId, didLike)
        .doOnError { dataManager.scheduleWork(LikeMessageJob(messageId, didLike)) }
        .subscribeBy(
            onError = { Logger.error(it, "Error liking message") },
            onComplete = { Logger.debug("Like message stream complete.") },
            onNext = { Logger.debug("Like message: $messageId, didLike: $didLike") }
        )

    if (didLike) {
      dataManager.maybeAskForReview()
    }
  }
}
