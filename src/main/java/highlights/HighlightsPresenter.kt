/*
 * Loads highlights for the list screen and turns each emitted list into a UI model carrying a
 * DiffUtil result. Refresh support comes from RefreshPresenter: loadModel syncs highlights through
 * the data manager, and the refresh disposable is kept through setDisposable. loadHighlights
 * observes stored highlights, diffs each list against the last one and pushes both to the view.
 * items and diffResult outlive view attachments, so a reattached view is shown the last list at
 * once.
 */
package highlights

import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import logging.Logger
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.state.UiModel

class HighlightsPresenter(
    override val dataManager: DataManager
) : BasePresenter<HighlightsView>(), RefreshPresenter<HighlightsView, String> {

    /**
     * This is the last list sent to the view. It starts empty, and once an empty list arrives it
     * holds the empty-state list instead.
     */
    private var items: List<ConversationItem> = ArrayList()
    private var diffResult: DiffUtil.DiffResult? = null
    private var subscription: Disposable? = null
    private val disposables = CompositeDisposable()

    override fun setEvents(events: Flowable<RefreshEvent<String>>) {
        super<RefreshPresenter>.setEvents(events)
    }

    override fun setDisposable(disposable: Disposable?) {
        subscription = disposable
    }

    override val disposable: Disposable?
        get() = subscription

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncHighlights()
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun dispose() {
        disposeRefresh()
    }

    override fun onDestroy() {
        disposables.clear()
        dispose()
        super.onDestroy()
    }

    /**
     * The cached list is replayed only if one has been loaded; otherwise the view waits for
     * loadHighlights.
     */
    override fun attachView(baseView: HighlightsView) {
        super.takeView(baseView)
        if (items.isNotEmpty()) {
            view.showItems(items, diffResult)
        }
    }

    fun loadHighlights() {
        if (isViewAttached.not()) throw IllegalStateException("Must attach view first.")
        // Clearing first makes a repeated call replace the earlier stream instead of adding a
        // second one.
        disposables.clear()
        // observeOn comes before map, so calculateDiff and its DiffUtil work run on the main
        // thread, keeping reads and writes of items and diffResult on one thread.
        disposables.add(dataManager.observeHighlights()
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::calculateDiff)
                .subscribeWith(object : DisposableSubscriber<UiModel<List<ConversationItem>>>() {
                    override fun onNext(result: UiModel<List<ConversationItem>>?) {
                        view?.showItems(result?.items, result?.diffResult)
                    }

                    override fun onError(t: Throwable) {
                        view?.onError(t)
                    }

                    override fun onComplete() {
                        Logger.logInfo("Complete highlights stream")
                    }
                })
        )
    }

    /**
     * A null emission resends the previous list and diff. An empty one becomes the empty-state
     * list: after [a, b], receiving [] diffs [a, b] against the empty-state list and caches that
     * list.
     */
    private fun calculateDiff(conversationItems: List<ConversationItem>?): UiModel<List<ConversationItem>> {
        return conversationItems?.let {

            val newList = if (it.isEmpty()) {
                ConversationItem.emptyState()
            } else {
                conversationItems
            }

            // The previous items serve as the old list, so this must run before items is
            // reassigned; passing true lets the result report moved rows.
            val newDiff = DiffUtil.calculateDiff(ConversationDiffCallback(items, newList), true)
            diffResult = newDiff

            UiModel.successWithDiff(newList, diffResult).also {
                items = newList
            }
        } ?: UiModel.successWithDiff(items, diffResult)
    }
}
