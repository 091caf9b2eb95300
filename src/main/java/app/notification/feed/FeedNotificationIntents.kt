package app.notification.feed

import android.app.PendingIntent
import app.navigation3.MainNavigationContract
import app.util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

/**
 * Deep-links to the post itself. storyId prefers latestStoryEventId and falls back to storyId when
 * that is null.
 */
internal fun NotificationHost.createPostIntent(
    notification: MessagingNotification,
    notificationType: String = "feed_post",
): PendingIntent {
    val intent = notificationSettings.navigation().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            target = notification.resource,
            method = notification.method,
            eventId = notification.eventId,
            storyId = notification.latestStoryEventId ?: notification.storyId,
            messageId = notification.messageId,
            isPushAvailable = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}

/**
 * Carries only resource and method, so the destination cannot point at a specific event, story or
 * message.
 */
internal fun NotificationHost.createActivityIntent(
    notification: MessagingNotification,
    notificationType: String = "feed_post",
): PendingIntent {
    val intent = notificationSettings.navigation().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            target = notification.resource,
            method = notification.method,
            isPushAvailable = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}

/**
 * Targets a post by the given id rather than by the notification's event ids. The type defaults to
 * "short".
 */
internal fun NotificationHost.createIdIntent(
    id: String,
    notification: MessagingNotification,
    notificationType: String = "short",
): PendingIntent {
    val intent = notificationSettings.navigation().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            target = notification.resource,
            method = notification.method,
            postId = id,
            isPushAvailable = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}
