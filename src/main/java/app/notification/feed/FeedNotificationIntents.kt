/*
 * Builds PendingIntents that open the main activity through the activity navigation contract, each
 * marked as launched from a notification. The three builders differ only in which navigation
 * arguments they fill. createPostIntent adds feed event, story and message ids,
 * createActivityIntent passes just resource and method, and createIdIntent passes a caller-given
 * story id. Each result is then wrapped by createPendingIntent with the host's context.
 */
package app.notification.feed

import android.app.PendingIntent
import app.navigation3.MainNavigationContract
import util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

internal fun NotificationHost.createPostIntent(
    notification: MessagingNotification,
    notificationType: String = "feed_post",
): PendingIntent {
    // storyId takes latestStoryEventId and falls back to storyId only when that is null. The type
    // defaults to feed_post.
    val intent = navigationContracts.getActivityKey().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            notificationResource = notification.resource,
            notificationMethod = notification.method,
            feedEventId = notification.eventId,
            storyId = notification.latestStoryEventId ?: notification.storyId,
            messageId = notification.messageId,
            launchedFromNotification = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}

internal fun NotificationHost.createActivityIntent(
    notification: MessagingNotification,
    notificationType: String = "feed_post",
): PendingIntent {
    // Passes no feed event, story or message ids. Every grouped host uses this for its summary,
    // and the deleted-feed host also uses it for its children.
    val intent = navigationContracts.getActivityKey().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            notificationResource = notification.resource,
            notificationMethod = notification.method,
            launchedFromNotification = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}

internal fun NotificationHost.createIdIntent(
    id: String,
    notification: MessagingNotification,
    notificationType: String = "short",
): PendingIntent {
    // The caller's id goes into feedStoryId, which the other builders never set. The type defaults
    // to short.
    val intent = navigationContracts.getActivityKey().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            notificationResource = notification.resource,
            notificationMethod = notification.method,
            feedStoryId = id,
            launchedFromNotification = true,
            notificationType = notificationType,
        ),
    )

    return createPendingIntent(context, intent = intent)
}
