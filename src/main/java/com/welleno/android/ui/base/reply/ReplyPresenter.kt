/*
 * Drives the reply area of a conversation: it sends edited, new, plain and quick-reply messages
 * through the message repository, posts throttled typing notices, and keeps a draft for each
 * conversation in the reply-area cache. Each send is observed on the main thread by a new
 * observer. That observer pushes a MessageSentUiModel to the attached view, carrying the message
 * id on success and no id on error. Typing strings pass through a transformer that posts at most
 * once per throttle window and turns failures into error UiModels. Only the typing subscription is
 * held in the shared disposables.
 */
package com.welleno.android.ui.base.reply

import android.text.TextUtils
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import app.composer.MessageSentUiModel
import app.composer.ReplyAreaCache
import app.composer.ReplyAreaCacheItem
import app.deeplink.DeepLinkHandler
import app.image2.ImageCacheOwner
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import logging.AppLogger
import quickreply.QuickReplyUiEvent
import app.ui.state.UiModel
import app.upload.AttachmentUploadManager
import java.util.concurrent.TimeUnit

class ReplyPresenter(
    private val messagingService: MessageRepository,
    private val clientActionService: DeepLinkHandler,
    private val uploadService: AttachmentUploadManager,
    private val dataManager: DataManager,
    private val replyAreaCache: ReplyAreaCache
) : BasePresenter<ReplyFragmentInjector>(), ImageCacheOwner<ReplyFragmentInjector> {

    /**
     * Holds only the typing subscription, so clearing it in subscribeTyping leaves any sends that
     * are still running untouched.
     */
    private val disposables = CompositeDisposable()

    fun clearReplyArea(conversationId: String) {
        replyAreaCache.removeConversation(conversationId)
    }

    /**
     * Reads back what saveDraft stored for this conversation; the result may be null.
     */
    fun observeReplyArea(conversationId: String): ReplyAreaCacheItem? {
        return replyAreaCache.getCacheItem(conversationId)
    }

    private fun applyTypingThrottle(observable: Observable<String>): Observable<UiModel<Any>> {
        return observable.compose(createTypingTransformer())
    }

    fun subscribeTyping(typingEvents: Observable<String>) {
        // With no view attached, the method returns before the clear, so an earlier typing
        // subscription stays active.
        if (!isViewAttached)
            return

        // don't allow multiple subscriptions
        disposables.clear()
        disposables.add(applyTypingThrottle(typingEvents).subscribe(createTypingConsumer()))
    }

    fun sendTextMessage(conversationItem: BasicConversationItem, editedMessage: String?) {
        // Null or empty text returns at once, so nothing is sent and the view receives no
        // MessageSentUiModel.
        if (!isViewAttached || editedMessage.isNullOrEmpty()) return

        // The edit targets the conversation item's id. The result is moved to the main thread
        // because the observer calls into the view.
        messagingService.editMessage(conversationItem.id, editedMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSendObserver())
    }

    fun sendNewMessage(conversationId: String, newMessage: NewMessage, queueIfOffline: Boolean) {
        // The only guard is a non-null view; unlike sendReply, the message content is not checked
        // before sending.
        view?.let {
            messagingService.sendNewMessage(conversationId, newMessage, queueIfOffline)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createSendObserver())
        }
    }

    fun sendReply(conversationId: String, editText: String?, parentMessageId: String?, queueIfOffline: Boolean) {
        if (!isViewAttached || editText.isNullOrEmpty()) return

        messagingService.sendBasicMessage(conversationId, editText, parentMessageId, queueIfOffline)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSendObserver())
    }

    fun sendQuickReply(conversationId: String, quickReplyEvent: QuickReplyUiEvent) {
        // The label is sent as the reply text. If it is null or empty, nothing is sent, but the
        // client action below still runs when a view is attached.
        sendReply(conversationId, quickReplyEvent.label, null, false)
        // This runs right after sendReply subscribes, so the client action does not wait for the
        // send to succeed or fail.
        if (!TextUtils.isEmpty(quickReplyEvent.clientAction) && isViewAttached) {
            clientActionService.processClientAction(conversationId = conversationId, url = quickReplyEvent.clientAction)
        }
    }

    fun refreshData() {
        dataManager.startSync()
    }

    override fun uploadManager(): AttachmentUploadManager = uploadService

    /**
     * A new observer is built for every send because an RxJava DisposableObserver may be
     * subscribed only once.
     */
    private fun createSendObserver(): DisposableObserver<MessageId> {
        return object : DisposableObserver<MessageId>() {
            override fun onNext(messageId: MessageId) {
                view?.injectReplyView(MessageSentUiModel(messageId))
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                AppLogger.error(e, "error sending message")
                // A MessageSentUiModel with no id tells the view the send ended without a message;
                // onError then passes the cause on.
                view?.injectReplyView(MessageSentUiModel())
                view?.onError(e)
            }
        }
    }

    private fun createTypingConsumer(): Consumer<UiModel<Any>> {
        // Success is only logged; an error UiModel without a cause is ignored.
        return Consumer { uiModel ->
            if (uiModel.isSuccessful())
                AppLogger.debug("Marked as typing")
            else uiModel.errorCause()?.let { AppLogger.error(it, "Error marking as typing") }
        }
    }

    private fun createTypingTransformer(): ObservableTransformer<String, UiModel<Any>> {
        // throttleFirst keeps the first string in each one-second window. For example, strings at
        // 0 ms, 300 ms and 1200 ms produce posts at 0 ms and 1200 ms. flatMap lets posts overlap,
        // and the results reach the consumer on the main thread.
        return ObservableTransformer { typingEvents -> typingEvents.throttleFirst(1, TimeUnit.SECONDS).flatMap { id -> markTyping(id) }.observeOn(AndroidSchedulers.mainThread()) }
    }

    private fun markTyping(conversationId: String): Observable<UiModel<Any>> {
        // onErrorReturn sits on each inner post, so one failed post becomes an error UiModel
        // instead of ending the outer typing stream.
        return dataManager.getAuthenticatedService().postTyping(conversationId).map { this.typingSucceeded(it) }.onErrorReturn { this.typingFailed(it) }
    }

    /**
     * The response is not inspected; any emitted response counts as success.
     */
    private fun typingSucceeded(response: ApiResource<*>): UiModel<Any> {
        return UiModel.success(Any())
    }

    private fun typingFailed(error: Throwable): UiModel<Any> {
        return UiModel.error(error)
    }

    /**
     * Stores the text and the optional item under the conversation id; clearReplyArea removes the
     * entry.
     */
    fun saveDraft(conversationId: String, message: String, item: BasicConversationItem?) {
        replyAreaCache.updateCache(conversationId, message, item)
    }
}
