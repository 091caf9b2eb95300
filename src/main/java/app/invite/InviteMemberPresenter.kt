/*
 * Sends the chosen user ids for a conversation to the data manager as one recipient request and
 * delivers the outcome to the bound view on the main thread. Only one request is kept at a time:
 * each new call clears the previous subscription, and unbindView clears it too, so late results
 * never reach a detached view.
 */
package app.invite

import app.ui.base.BasePresenter
import app.ui.base.DataManagedView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import logging.Logger

class InviteMemberPresenter constructor(
    override val dataManager: DataManager
) : BasePresenter<InviteMemberView>(), DataManagedView<InviteMemberView> {
    private val disposables = CompositeDisposable()

    override fun unbindView() {
        // clear, not dispose, keeps the container usable for the next bindView and request.
        disposables.clear()
        super.unbindView()
    }

    fun addMembersToConversation(conversationId: String, userIds: List<String>) {
        // A call made with no attached view sends nothing at all.
        if (!isViewAttached) {
            return
        }

        val request = ConversationRecipientResource(
            userIds.map { ConversationRecipientResource.UserIdentifier(it) }
        )

        // Clearing cancels any earlier request still in flight, so a double tap on done leaves
        // only the latest request running.
        disposables.clear()
        disposables.add(
            dataManager.addConversationRecipient(conversationId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onComplete() {
                        Logger.log.info("Successfully added members to conversation")
                    }

                    // Success is reported for each emitted item, not on completion, so a stream
                    // that completes without emitting anything never closes the screen.
                    override fun onNext(t: Any) {
                        view?.onAddMembersSuccess()
                    }

                    override fun onError(e: Throwable) {
                        view?.onAddMembersError(e)
                    }
                })
        )
    }
}
