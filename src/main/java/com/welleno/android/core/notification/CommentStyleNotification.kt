package com.welleno.android.core.notification

import androidx.core.app.NotificationCompat

/**
 * One comment of a comment notification: its text style and the action that releases the
 * commenter's avatar bitmap (null when there is nothing to release).
 */
class CommentStyleNotification(
    val style: NotificationCompat.BigTextStyle,
    val onRecycle: (() -> Unit)?
)
