/*
 * Sends the restriction change for one conversation and routes the outcome back to the attached
 * ConversationRestrictView. Loading the conversation is left to the ConversationPresenter base
 * class. The view must be attached before updateRestriction is called, and onDestroy drops any
 * update still in flight.
 */
package conversation.restrict

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import logging.Logger
import app.conversation.actions.ConversationPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class ConversationRestrictPresenter(
    override val dataManager: DataManager
) : ConversationPresenter<ConversationRestrictView>(dataManager) {

    /**
     * Holds at most one update at a time, because updateRestriction clears it before adding a new
     * one.
     */
    private val updateDisposables = CompositeDisposable()

    override fun onDestroy() {
        // Cleared before super so that no update result reaches the view after teardown.
        updateDisposables.clear()
        super.onDestroy()
    }

    fun updateRestriction(conversationId: String, restricted: Boolean) {
        // Calls made without an attached view are dropped silently, and no request is sent.
        if (isViewAttached()) {
            // Disposing the previous request means only the latest choice reports back. Example:
            // tapping restricted and then unrestricted quickly drops the first result, and only
            // the second can close the screen.
            updateDisposables.clear()
            updateDisposables.add(dataManager.updateConversation(
                conversationId,
                ConversationUpdateResource.restrict(restricted)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiResource<Any>>() {
                    override fun onError(e: Throwable) {
                        view?.showRestrictError()
                    }

                    override fun onNext(objectApiResource: ApiResource<Any>) {
                        // Any emitted resource counts as success, and its content is not
                        // inspected.
                        view?.onRestrictUpdated()
                    }

                    override fun onComplete() {
                        Logger.log("Completed updating conversation")
                    }
                })
            )
        }
    }
}
