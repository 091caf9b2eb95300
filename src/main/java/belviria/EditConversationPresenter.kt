/*
 * Sends edits to a conversation's name and description to the DataManager and reports the result
 * to the attached view. It builds on ConversationPresenter and adds its own disposable group, so a
 * save can be cancelled on its own and is released in onDestroy.
 */
package belviria

import app.conversation.actions.ConversationPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import logging.Logger

class EditConversationPresenter @Inject constructor(
    dataManager: DataManager
) : ConversationPresenter<EditConversationView>(
    dataManager
) {

    private val updateDisposables = CompositeDisposable()

    fun updateConversation(conversationId: String, name: String, description: String?) {
        if (!isViewAttached) return
        // Clearing first disposes any save still in flight, so only the latest tap can call back
        // into the view.
        updateDisposables.clear()
        updateDisposables.add(
            dataManager.updateConversation(
                conversationId,
                ConversationUpdateResource.details(name, description)
            )
                .subscribeWith(object : DisposableObserver<ApiResource<Any>>() {
                    // Any emitted value counts as success. The view is null-checked because it may
                    // have detached while the request ran.
                    override fun onNext(t: ApiResource<Any>) {
                        view?.onSaveComplete()
                    }

                    override fun onComplete() {
                        Logger.instance.info("Completed updating conversation")
                    }

                    override fun onError(e: Throwable) {
                        view?.onError(e)
                    }
                })
        )
    }

    /**
     * Pending saves are disposed before the base presenter tears down.
     */
    override fun onDestroy() {
        updateDisposables.clear()
        super.onDestroy()
    }
}
