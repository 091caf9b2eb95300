package com.welleno.android.core.notification

import androidx.core.app.NotificationCompat

/**
 * One message line of a conversation notification, with the sender's photo id and the action that
 * releases the sender's avatar bitmap (null when there is nothing to release).
 */
class MessageStyleNotification(
    val message: NotificationCompat.MessagingStyle.Message,
    val profilePhotoId: String?,
    val cancel: (() -> Unit)?
)
