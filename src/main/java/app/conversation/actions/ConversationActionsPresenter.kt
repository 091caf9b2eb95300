/*
 * Presenter that turns view requests about one conversation into DataManager calls and sends the
 * outcome back to the attached InboxViewCallbacks view. Each request subscribes to a DataManager
 * stream, moves delivery to the Android main thread and adds the subscription to the inherited
 * disposables set, which every method shares. Sync, fetch and leave take only the first emission,
 * while the favourite update observes the whole stream.
 */
package app.conversation.actions

import app.logging.Logger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

class ConversationActionsPresenter constructor(dataManager: DataManager) : ConversationPresenter<InboxViewCallbacks>(dataManager) {

    /**
     * Overrides the inherited property with the same instance that is passed to the superclass
     * constructor, so both sides use one DataManager.
     */
    override val dataManager: DataManager = dataManager

    /**
     * Picks the forced or normal sync call from forceRefresh; both pass the organisation id read
     * from dataManager at call time.
     */
    private fun getSyncObservable(conversationId: String, forceRefresh: Boolean): Observable<SyncResponse> {
        return if (forceRefresh) {
            dataManager.forceSyncMessage(
                    conversationId,
                    dataManager.organisationId
            )
        } else {
            dataManager.syncMessage(
                    conversationId,
                    dataManager.organisationId
            )
        }
    }

    fun setFavourite(conversationId: String, isFavourite: Boolean) {
        if (!isViewAttached()) {
            return
        }
        // clear disposes every subscription in the shared set, so a fetch, leave or sync still in
        // flight is cancelled and its view callbacks will not run; the set stays usable for the
        // add below.
        disposables.clear()

        disposables.add(dataManager.updateConversation(
                conversationId,
                ConversationUpdateResource.favourite(isFavourite)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiResource<Any>>() {
                    // Runs once per emitted update and only stops the refresh indicator; the log
                    // notes that the conversation data arrives through another stream.
                    override fun onNext(t: ApiResource<Any>) {
                        Logger.debug("Updated favourites, handled in main conversation stream")
                        view?.setRefreshing(false)
                    }

                    override fun onComplete() {
                        Logger.info("Completed updating conversation")
                    }

                    override fun onError(e: Throwable) {
                        view?.onSaveError(e)
                    }
                }))
    }

    fun fetchConversation(conversationId: String) {
        // firstOrError keeps only the first resource and disposes the upstream; a stream that
        // completes empty reaches onError with NoSuchElementException. With no attached view, view
        // is null and the callbacks do nothing.
        disposables.add(dataManager.fetchConversation(
                conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeWith(object : DisposableSingleObserver<ApiResource<Any>>() {
                    override fun onSuccess(conversation: ApiResource<Any>) {
                        view?.hideEmptyState()
                    }

                    override fun onError(e: Throwable) {
                        view?.onLoadError(e)
                    }
                }))
    }

    fun leaveConversation(conversationId: String) {
        // Same single-shot shape as fetchConversation: the first resource shows the empty state,
        // while an error or an empty stream goes to onRefreshError.
        disposables.add(dataManager.fetchAccountDetails(conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeWith(object : DisposableSingleObserver<ApiResource<Any>>() {
                    override fun onSuccess(conversation: ApiResource<Any>) {
                        view?.showEmptyState()
                    }

                    override fun onError(e: Throwable) {
                        view?.onRefreshError(e)
                    }
                }))
    }

    fun syncConversation(conversationId: String, forceRefresh: Boolean) {
        if (!isViewAttached()) {
            return
        }
        disposables.add(getSyncObservable(conversationId, forceRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeWith(object : DisposableSingleObserver<SyncResponse>() {
                    override fun onSuccess(t: SyncResponse) {
                        view?.onSuccess()
                    }

                    override fun onError(e: Throwable) {
                        view?.onLoadError(e)
                    }
                }))
    }
}
