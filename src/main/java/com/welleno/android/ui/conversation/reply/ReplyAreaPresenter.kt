/*
 * Runs the reply area's join and invitation requests. loadConversation syncs messages around the
 * current time, and updateConnectionStatus accepts or ignores the recipient's connection. Both
 * return early when no view is attached. They also share one CompositeDisposable that is cleared
 * before each new request, so starting one cancels any request still running. Results are observed
 * on the main thread: a successful sync calls clearReply, a connection update picks showLoading or
 * hideLoading, and errors go to onError.
 */
package com.welleno.android.ui.conversation.reply

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.joda.time.DateTime
import logging.Logger
import app.user.User

class ReplyAreaPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<ReplyView>() {

    private val disposables = CompositeDisposable()

    fun loadConversation(conversationId: String) {

        if (!isAttached()) {
            return
        }

        disposables.clear()

        // Every emission maps to SyncResponse.Success. singleOrError fails the Single if the
        // source completes empty or emits more than one item, and that failure reaches
        // onLoadError.
        val single =
            dataManager.syncMessagesAround(conversationId, DateTime.now()).map<SyncResponse> { SyncResponse.Success }
                .observeOn(AndroidSchedulers.mainThread()).singleOrError()
        // subscribeBy takes onError first and onSuccess second, which matches the order of the
        // references here.
        disposables.add(single.subscribeBy(::onLoadError, ::onSyncSuccess))
    }

    private fun onLoadError(it: Throwable) {
        view?.onError(it)
    }

    private fun onSyncSuccess(response: SyncResponse) {
        view?.clearReply()
    }

    fun updateConnectionStatus(conversation: InboxItem.Conversation, acceptInvitation: Boolean) {

        if (!isAttached()) {
            return
        }

        // A missing contactId is reported to the view instead of thrown, so the !! below cannot
        // throw.
        if (conversation.recipient?.contactId == null) {
            view?.onError(IllegalStateException("Contact ID must be set"))
            return
        }

        disposables.clear()
        disposables.add(dataManager.acceptOrIgnoreConnection(conversation.recipient?.contactId!!,
            acceptInvitation).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<User>() {
                override fun onNext(user: User) {
                    Logger.log.info("Updated user connection status")
                    view?.let {
                        // A null connection counts as not connected and leads to hideLoading.
                        if (user.connection?.isConnected() == true) {
                            it.showLoading()
                        } else {
                            it.hideLoading()
                        }
                    }
                }

                override fun onComplete() {
                    Logger.log.debug("Successfully updated user")
                }

                override fun onError(e: Throwable) {
                    view?.onError(e)
                }
            }))
    }
}
