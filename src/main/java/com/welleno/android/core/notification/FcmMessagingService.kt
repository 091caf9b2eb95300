/*
 * Receives push tokens and messages from Firebase Cloud Messaging. onCreate injects the data
 * manager and the notification manager. A new token goes to the data manager for registration.
 * Each message's encrypted payload is decrypted by the data manager and parsed from JSON into a
 * string map. The map is then wrapped as a MessagingNotification and routed by its kind to a
 * single notifier method.
 */
package com.welleno.android.core.notification

import com.github.salomonbrys.kotson.fromJson
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.GsonProvider
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import logging.Logger

/**
 * Receives the push service's tokens and messages. A new token is registered with the server
 * together with the notification key; each message carries its fields encrypted with that key,
 * and is decrypted and handed to the notification manager by its kind.
 */
class FcmMessagingService : FirebaseMessagingService() {

    /** The component's injector for this service. */
    interface a_2 {
        fun inject(service: FcmMessagingService)
    }

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var notificationManager: ConversationNotificationManager

    /**
     * Injection runs first, so the lateinit fields are set by the time any callback below reads
     * them; reading one before injection would throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as a_2).inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        dataManager.registerDeviceToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A message without the payload key, or one whose decryption returns null, leaves fields
        // null.
        val fields = message.data[payloadKey]?.let { dataManager.decryptNotification(it) }
        if (fields == null) {
            Logger.warn("Push message could not be decrypted")
            return
        }
        // The decrypted text has to be a JSON object whose values are strings; the reified
        // fromJson parses it into that map.
        show(MessagingNotification(GsonProvider.gson.fromJson<Map<String, String>>(fields)))
    }

    /**
     * The when checks its branches top to bottom and runs only the first that matches. A read mark
     * for a conversation cancels that conversation's notification instead of posting one.
     */
    private fun show(notification: MessagingNotification): Unit = with(notificationManager) {
        when {
            notification.isMarkReadConversation() -> cancelConversation(notification.conversationId)
            notification.isConversationMessage() || notification.isConversationWithoutStory() -> sendNotification(notification)
            notification.isShortMessage() -> sendStoryCommentNotificationIfEnabled(notification)
            notification.isLikedShort() -> sendStoryLike(notification)
            notification.isDeliveryShort() -> sendStoryDelivery(notification)
            notification.isAddFeed() -> notifyFeed(notification)
            notification.isLikeFeed() -> notifyFeedLike(notification)
            notification.isDeliveryFeed() -> notifyFeedDelivered(notification)
            notification.isDeletedFeed() -> notifyFeedDeleted(notification)
            notification.isRemindFeed() -> notifyFeedReminder(notification)
            notification.isVoteCastFeed() -> sendFeedVoteCastNotification(notification)
            notification.isFeedAcknowledgement() -> notifyAcknowledged(notification)
            notification.isMyDayChanged() -> sendMyDayNotification(notification)
            notification.isChangedEvent() -> notifyFeedEdited(notification)
            notification.isSurveyAdded() -> showSurveyNotification(notification)
            notification.isReportAdded() -> sendReportCreatedNotification(notification)
            // Missed feed, conversation and folder content all go to the same notifier method.
            notification.isFeedMissed() || notification.isConversationMissed() || notification.isFolderMissed() ->
                sendMissedContentNotification(notification)
            else -> Logger.info("Push message of no known kind: $notification")
        }
    }

    companion object {
        /** The data key of the message's fields, encrypted with the notification key. */
        const val payloadKey = "payload"
    }
}
