package com.welleno.android.core.notification

import android.app.RemoteInput
import android.content.Intent
import app.navigation3.MainNavigationContract
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import logging.Logger

/**
 * Runs the actions of a conversation notification: mark as read, and send the reply typed into
 * the notification. Either way the conversation's notification is then removed.
 */
class NotificationActionService : NotificationServiceBase("NotificationActionService") {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var messagingService: MessageRepository

    @Inject
    lateinit var notificationService: ConversationNotificationManager

    override fun onHandleIntent(intent: Intent?) {
        val conversationId = intent?.getStringExtra(MainNavigationContract.conversationIdKey) ?: return
        when (intent.getStringExtra(actionKey)) {
            markAsRead -> messagingService.markConversationRead(conversationId)
            sendMessage -> {
                // The key is the one the reply action's RemoteInput was built with.
                val reply = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply_remote_key")
                if (reply.isNullOrBlank()) return
                messagingService.sendBasicMessage(conversationId, reply.toString(), saveLastSeen = true)
                    .subscribeBy(
                        onError = { Logger.error(it, "Error sending reply from notification") },
                        onNext = { messagingService.markConversationRead(conversationId) }
                    )
            }
            else -> return
        }
        notificationService.cancelConversation(conversationId)
    }

    companion object {
        const val actionKey = "NOTIFICATION_ACTION"
        const val markAsRead = "MARK_AS_READ"
        const val sendMessage = "SEND_MESSAGE"
    }
}
