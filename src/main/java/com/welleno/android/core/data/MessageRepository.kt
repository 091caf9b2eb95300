package com.welleno.android.core.data

import logging.Logger
import android.content.Context
import app.result.StringRes
import app.util.errorLogger
import app.util.isAppInForeground
import app.util.toIsoString
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import app.util.TextUrlUtils
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.message.AddressData
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.core.data.work.jobs.message.EditMessageJob
import com.welleno.android.core.data.work.jobs.message.MessageKeys
import com.welleno.android.core.data.work.jobs.message.SendPhotoJob
import com.welleno.android.core.data.work.jobs.message.SendMessageJob
import com.welleno.android.core.data.work.jobs.message.DeleteMessageJob
import com.welleno.android.core.data.work.jobs.conversation.MarkConversationReadJob
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class MessageRepository(
    private val context: Context,
    private val dataManager: DataManager
) {
    private var readDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    private var removeDisposable: Disposable? = null

    /* Sending messages
     * ================
     */

    /**
     * Send a location message
     * @param conversationId The conversation to send to
     * @param lat Location latitude
     * @param long Location longitude
     * @return Observable of the new message ID
     */
    fun sendLocation(conversationId: String, lat: Double, long: Double): Observable<MessageId> {
        // defer with io means the account id is read and the message built at subscription, off
        // the calling thread.
        return Observable.defer { sendLocationMessage(conversationId, lat, long) }
            .subscribeOn(Schedulers.io())
    }

    private fun sendLocationMessage(conversationId: String, lat: Double, long: Double): Observable<MessageId> {
        val username = dataManager.getAccountDisplayName()
        val message = buildAddressMessage(username, TextUrlUtils.newMessageId(), lat, long)
        return sendMessageWithFallback(message, conversationId, false)
    }

    /**
     * Update a sent message.
     * @param messageId The id of the message to update
     * @param updatedMessage The updated message text
     */
    fun editMessage(messageId: String, updatedMessage: String): Observable<MessageId> {
        val editedMessage = EditedMessage(messageId, updatedMessage)
        val onlineGetter = { dataManager.editMessage(editedMessage) }
        val offlineGetter = {
            dataManager.messageDao.updateOrInsertLocalEdit(editedMessage.id, editedMessage.message)
            justMessageId(messageId)
        }
        // The edit is stored locally first, so the local copy shows the new text before the server
        // confirms it.
        val offlineHandler = { dataManager.scheduleJob(EditMessageJob.create(editedMessage, isOfflineQueueEnabled)) }
        return sendWithFallback(onlineGetter(), offlineGetter, offlineHandler)
    }

    /**
     * Sends a GIF message
     */
    fun sendGifMessage(
        conversationId: String,
        gifId: String,
        gifItem: PhotoAdditionalData,
        messageId: String? = null,
        initialText: String? = null,
        replyToId: String? = null,
        saveLastSeen: Boolean
    ): Observable<MessageId> {
        // Passing an existing id lets a retry keep the same message id. The default text resolved
        // here is also handed to the job, so the retry sends the same text.
        val id = messageId ?: TextUrlUtils.newMessageId()
        val defaultMessage = context.getString(StringRes.sent_an_image, context.getString(StringRes.app_name))
        val newMessage = NewMessage.gifMessage(id, defaultMessage, gifItem, initialText, replyToId)
        val onlineMessageGetter = { dataManager.sendGifMessage(conversationId, gifId, newMessage, saveLastSeen) }
        val offlineMessageGetter = {
            dataManager.insertLocalMessage(conversationId, newMessage)
            justMessageId(id)
        }
        // The job receives every field needed to rebuild the GIF message without this repository.
        val offlineHandler = { dataManager.scheduleJob(SendPhotoJob.create(conversationId, gifId, id, defaultMessage, gifItem, initialText, replyToId, saveLastSeen, isOfflineQueueEnabled)) }
        return sendWithFallback(onlineMessageGetter(), offlineMessageGetter, offlineHandler)
    }

    /**
     * Hidden messages are just messages that won't be shown
     */
    fun sendMessageLocal(conversationId: String, messageBody: String): Observable<MessageId> {
        val message = NewMessage.hiddenMessage(TextUrlUtils.newMessageId(), messageBody)
        return sendMessageWithFallback(message, conversationId, false)
    }

    /**
     * Sends a new message to the server for the given conversation, with a new ID generated
     */
    fun sendNewMessage(conversationId: String, newMessage: NewMessage, saveLastSeen: Boolean): Observable<MessageId> {
        // Any id already on the message is replaced.
        newMessage.id = TextUrlUtils.newMessageId()
        return sendMessageWithFallback(newMessage, conversationId, saveLastSeen)
    }

    /**
     * Sends a message to all passed in conversations
     */
    fun forwardToConversations(conversationIds: List<String>, forwardMessage: NewMessage, saveLastSeen: Boolean): Observable<MessageId> {
        return Observable.defer {forwardToConversationsDeferred(conversationIds, forwardMessage, saveLastSeen) }
                .subscribeOn(Schedulers.io())
    }

    private fun forwardToConversationsDeferred(conversationIds: List<String>, forwardMessage: NewMessage, saveLastSeen: Boolean): Observable<MessageId> {
        return Observable
            .fromIterable(conversationIds)
            .concatMap { forwardToConversation(it, forwardMessage, saveLastSeen) }
    }

    private fun forwardToConversation(conversationId: String, message: NewMessage, saveLastSeen: Boolean): Observable<MessageId> {
        // Each conversation gets its own copy, so its id is set for that send only.
        val newMessage = message.copy(id = TextUrlUtils.newMessageId())
        return sendMessageWithFallback(newMessage, conversationId, saveLastSeen)
    }

    /**
     * Cancel the message locally, then delete it by its message and conversation key.
     */
    fun cancelMessage(conversationId: String, messageId: String) {
        // A new cancel leaves the previous one running, so each pending job is still cancelled.
        val observable = Observable.defer { markMessageDeleted(messageId) }
            .subscribeOn(Schedulers.io())

        removeDisposable = observable.subscribeBy(
                onError = {
                    Logger.error(it, "Failed to remove local message")
                },
                onComplete = {
                    Logger.info("Cancel message job complete")
                },
                onNext = {
                    dataManager.cancelByTag(MessageKeys.buildKey(messageId, conversationId))
                }
            )
    }

    private fun markMessageDeleted(messageId: String): Observable<String> {
        dataManager.markMessageDeleted(messageId)
        // A single emission makes onNext run the remote delete exactly once, after the local mark.
        return Observable.just("")
    }

    fun sendBasicMessageWithId(conversationId: String, messageBody: String, messageId: String, extra: String?, replyToId: String?, saveLastSeen: Boolean): Observable<MessageId> {
        val message = NewMessage.basicMessage(messageId, messageBody, extra, replyToId)
        return sendMessageWithFallback(message, conversationId, saveLastSeen)
    }

    fun sendBasicMessage(conversationId: String, messageBody: String, starterId: String? = null, saveLastSeen: Boolean): Observable<MessageId> {
        val message = NewMessage.basicMessage(TextUrlUtils.newMessageId(), messageBody, parentMessageId = starterId)
        return sendMessageWithFallback(message, conversationId, saveLastSeen)
    }

    /**
     * Shares a message to a list of conversations
     * @param conversationIds The conversations to share with
     * @param shareMessage The message content
     */
    fun shareMessage(conversationIds: List<String>, shareMessage: NewMessage) {
        conversationIds.forEach { conversationId ->
            val message = shareMessage.copy(TextUrlUtils.newMessageId())
            sendMessageWithFallback(message, conversationId, false)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeBy(onError = errorLogger(), onNext = {
                    Logger.debug("Sent ${message.id} to $conversationId")
                })
        }
    }

    /**
     * Saves a basic message locally
     * @param subject The text of the message
     */
    fun createMessage(subject: String): Observable<Message> {
        return Observable.fromCallable {
            dataManager.createSharedMessage(NewMessage.basicMessage(TextUrlUtils.newMessageId(), subject))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Delete the given message for the current user.
     */
    fun deleteMessage(messageId: String): Observable<MessageId> {
        val onlineGetter = { dataManager.deleteMessageAndSync(messageId) }
        val offlineGetter = {
            dataManager.deleteMessageLocally(messageId)
            justMessageId(messageId)
        }
        // The local delete runs before the remote one, so the message is gone locally even if the
        // remote call fails.
        val offlineHandler = { dataManager.scheduleJob(DeleteMessageJob(messageId, isOfflineQueueEnabled)) }
        return sendWithFallback(onlineGetter(), offlineGetter, offlineHandler)
    }

    /**
     * Get the highlights for a message
     * @param message The message whose highlights we are getting
     */
    fun getHighlights(message: ConversationItem): Observable<MessageHighlight> {
        return dataManager.toggleHighlight(message)
    }

    /* Other
     * =====
     */

    /**
     * Send a conversation read update to the backend
     */
    fun markConversationRead(conversationId: String) {
        val readAt = DateTime.now()
        val readAtIso = readAt.toIsoString()
        val conversationUpdate = readConversationUpdate(readAtIso)

        // An earlier read update still in flight is left to complete.
        val observable = dataManager.getAuthenticatedService().updateConversation(conversationId, conversationUpdate)

        updateDisposable = observable
            .doOnError { dataManager.scheduleJob(
                MarkConversationReadJob(
                    conversationId,
                    readAtIso
                )
            ) }
            .subscribeBy(
                onError = { Logger.info("Error updating conversation") },
                onComplete = { Logger.info("Update conversation complete") },
                onNext = { Logger.info("Updated conversation") }
            )
    }

    /**
     * Marks the conversation as read locally and sends the read update to the backend
     */
    fun markConversationReadAndSync(conversation: InboxItem.Conversation) {
        val conversationUpdate = readConversationUpdate()
        // A null isRead counts as unread and goes on to sync.
        if (conversation.isRead == true) return
        readDisposable?.dispose()

        val disposable = Observable.just(conversationUpdate)
            .takeWhile { isConnectedFilter(it) }
            .flatMap {
                // Relies on read(null) setting read. If it is null, !! throws inside flatMap and
                // the error reaches onError. The member is updated before the remote conversation
                // call.
                dataManager.conversationDao.setConversationRead(conversation.id, DateTimeConverter.fromTimestamp(conversationUpdate.read!!))
                dataManager.getAuthenticatedService().updateConversation(conversation.id, conversationUpdate)
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Logger.warn(it, "Error marking as read") },
                onNext = { resource ->
                    Logger.debug("Successfully marked %s conversation as read", conversation.id)
                }
            )

        readDisposable = disposable
    }

    // Only lets the update through while the app is in the foreground
    private fun isConnectedFilter(it: ConversationUpdateResource): Boolean {
        val isAppInForeground = context.isAppInForeground()
        return isAppInForeground
    }

    private fun justMessageId(messageId: String): Observable<MessageId> {
        return Observable.just(MessageId(messageId))
    }

    private fun sendMessageWithFallback(newMessage: NewMessage, conversationId: String, saveLastSeen: Boolean): Observable<MessageId> {
        val onlineSend = { dataManager.postNewMessage(conversationId, newMessage, saveLastSeen) }
        val offlineSend = {
            dataManager.insertLocalMessage(conversationId, newMessage)
            justMessageId(newMessage.id)
        }
        val offlineHandler = { dataManager.scheduleJob(SendMessageJob.create(conversationId, newMessage, saveLastSeen, isOfflineQueueEnabled)) }
        // onlineSend() is invoked here, so the remote observable is built even when the queued
        // path then ignores it.
        return sendWithFallback(onlineSend(), offlineSend, offlineHandler)
    }

    /**
     * With offline queueing the local path runs and then the handler is called; otherwise the local
     * path runs first, then the given observable, and the handler is called on error.
     */
    private fun <T> sendWithFallback(observable: Observable<T>,
                                     offlineSend: () -> Observable<T>,
                                     offlineHandler: () -> Unit): Observable<T> {
        // With the queue enabled, the passed remote observable is never subscribed, and the send
        // happens only through the enqueued job. The handler runs on each subscribe, so
        // subscribing twice enqueues twice.
        return if (isOfflineQueueEnabled) {
            // The job is queued once the local path has ended, so the job's confirmed copy is not
            // overwritten by the local, unconfirmed one.
            Observable.defer {
                offlineSend()
            }
                .subscribeOn(Schedulers.io())
                .doFinally { offlineHandler() }
        } else {
            // The local copy is stored before the remote call, so the message is present locally
            // even if the network fails. doOnError enqueues the retry job but still passes the
            // error on to the subscriber.
            Observable.defer {
                offlineSend()
            }
                .subscribeOn(Schedulers.io())
                .flatMap { observable }
                .doOnError {
                    offlineHandler()
                }
        }
    }

    private fun buildAddressMessage(username: String, messageId: String, lat: Double?, long: Double?): NewMessage {
        val message = context.getString(StringRes.x_would_like_to_share_location, username)
        return NewMessage.hiddenMessage(messageId, message).apply {
            // The message is hidden and its location travels in additionalData. Null lat or long
            // is passed through unchanged.
            messageType = MessageType.Rich
            additionalData = AddressData(
                content = AddressData.AddressContent(
                    geometry = AddressData.AddressContent.Geometry(lat, long)
                ),
                version = "0.1",
                author = "Acme",
                type = "address"
            )
        }
    }

    /**
     * Builds a read update for a conversation
     */
    private fun readConversationUpdate(readAt: String? = null): ConversationUpdateResource {
        return ConversationUpdateResource.read(readAt)
    }

    /**
     * Evaluated once, on first use. A later change in pending-sync state does not move this
     * repository between the queued and direct paths.
     */
    private val offlineQueueEnabled by lazy {
        dataManager.isDirty
    }

    private val isOfflineQueueEnabled: Boolean get() = offlineQueueEnabled
}
