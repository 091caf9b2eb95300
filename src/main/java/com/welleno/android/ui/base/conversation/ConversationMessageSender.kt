/*
 * Default sending logic for presenters: turns a pending conversation item into the right send or
 * upload stream for its kind and subscribes to it on the IO scheduler. Implementers supply the
 * message repository and upload manager. For photos and attachments, sendMessage reads the item's
 * additional data JSON, and it only logs the outcome.
 */
package com.welleno.android.ui.base.conversation

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import logging.Logger
import app.upload.AttachmentUploadManager
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.message.AttachmentAdditionalData
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.net.Uri

/**
 * Presenters should implement this so they can call `sendMessage(...)` magically.
 */
interface ConversationMessageSender<V : MvpView> : BasePresenter2<V> {

    val messageService: MessageRepository

    val fileUploadService: AttachmentUploadManager

    /**
     * silent is inverted into saveLastSeen for sends through the repository and passed as is to
     * uploads.
     */
    fun sendMessage(
            conversationId: String,
            conversationItem: BasicConversationItem,
            silent: Boolean
    ) {

        // A null text becomes empty; it is only sent on the plain text path and logged on success.
        val text = conversationItem.internalText ?: ""
        val clientId = conversationItem.id

        val adField = AdditionalData(conversationItem.additionalData)

        // With no attached view nothing is sent, though the additional data has already been
        // wrapped.
        if (view == null) return
        val messageStream: Observable<*>? = when {
            conversationItem.isPic -> {
                val photoAdFieldJson = adField.data
                val photoAdField = if (photoAdFieldJson != null) {
                    GsonProvider.gson.fromJson<PhotoAdditionalData>(photoAdFieldJson)
                } else {
                    null
                }

                // A GIF id sends through the repository; otherwise a temporary URI is uploaded;
                // with neither, the branch yields null. Uploads take one emission and map it to an
                // empty Message.
                photoAdField?.tenorMetadata?.id?.let { tenorId ->
                    messageService.sendGifMessage(conversationId, tenorId, photoAdField, clientId,
                            replyToId = conversationItem.parentMessageId, saveLastSeen = !silent)
                } ?: photoAdField?.temporaryUri?.let { photoUri ->
                    fileUploadService.uploadFileUri(
                            photoUri, conversationId, clientId, photoAdField.fileName.orEmpty(),
                            photoAdField.id, conversationItem.parentMessageId,
                            conversationItem.aliasId, silent).take(1).map { Message() }
                }
            }

            conversationItem.isAttachment -> {
                val attachmentAdFieldJson = adField.data
                val attachmentAdField = if (attachmentAdFieldJson != null) {
                    GsonProvider.gson.fromJson<AttachmentAdditionalData>(attachmentAdFieldJson)
                } else {
                    null
                }
                // Uploads only when the temporary URI is non-null and Uri.parse returns a value;
                // otherwise the branch yields null.
                attachmentAdField?.takeIf { it.temporaryUri != null && Uri.parse(it.temporaryUri) != null }?.let {
                    fileUploadService.uploadAttachment(conversationId, clientId, it, conversationItem.parentMessageId,
                            conversationItem.aliasId, silent).take(1).map { Message() }
                }
            }
            else -> messageService.sendBasicMessageWithId(conversationId, text, clientId, null, conversationItem.parentMessageId, !silent)
        }

        // A null stream, caused by missing photo or attachment data, logs a warning and returns
        // without sending.
        val sendMessageStream = messageStream ?: run {
            Logger.log.warn("Failed to create send message Observable. Returning")
            return
        }
        // Results and errors are only logged; the view hears nothing from this method.
        sendMessageStream
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Logger.log.error(it, "error sending message") },
                        onComplete = { Logger.log.info("Send message stream complete.") },
                        onNext = { Logger.log.debug("sent message %s", text) }
                )
    }
}
