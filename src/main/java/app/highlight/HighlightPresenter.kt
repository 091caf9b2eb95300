/*
 * Binds a view to two Rx streams from the data layer: one reports whether a conversation item is
 * highlighted, and the other emits the conversation item for a message id. Each stream is held in
 * its own CompositeDisposable. Starting one replaces only the earlier subscription of the same
 * kind and leaves the other running. Results are delivered on the Android main thread and passed
 * to the view through nullable view calls. destroy releases both subscriptions before the base
 * cleanup.
 */
package app.highlight

import timber.log.Timber
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * A presenter that handles events related to highlighting messages
 */
class HighlightPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val messagingService: MessageRepository
) : BasePresenter<HighlightView>() {

    /**
     * Holds only the message-by-id subscription. Highlight streams go in highlightDisposables, so
     * each kind can be reset on its own.
     */
    private var disposables = CompositeDisposable()
    private val highlightDisposables = CompositeDisposable()

    fun subscribeHighlight(message: ConversationItem) {
        if (!isViewAttached) return

        // highlightDisposables.clear() comes first here, so repeated calls replace the previous
        // subscription.
        highlightDisposables.clear()
        highlightDisposables.add(
            messagingService.getHighlights(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<MessageHighlight>() {
                    override fun onNext(messageHighlight: MessageHighlight) {
                        // A non-null highlight field maps to true, and a null one maps to false.
                        view?.setHighlighted(messageHighlight.highlight != null)
                    }

                    override fun onComplete() {
                        Timber.Forest.i("Finished highlight flow")
                    }

                    override fun onError(e: Throwable) {
                        view?.onHighlightError(e)
                    }
                })
        )
    }

    override fun destroy() {
        // Unlike dispose, clear leaves both composites usable, so subscriptions can be added again
        // after destroy.
        disposables.clear()
        highlightDisposables.clear()
        super.destroy()
    }

    fun observeMessageById(messageId: String) {
        if (!isViewAttached) return

        // disposables.clear() runs before the new subscription is added; highlight subscriptions
        // are kept in a separate set.
        disposables.clear()
        val observable = dataManager.getMessage(messageId)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
        disposables.add(
            observable.subscribeBy(
                onError = { error -> Timber.Forest.e(error, "Error getting message") },
                onNext = { item -> view?.setConversationItem(item) }
            )
        )
    }
}
