/*
 * Posts one standalone notification per feed like, with no group summary. The posting id comes
 * from the event id's hash, so a later like with an equal eventId replaces the earlier one on
 * screen. Separately, notificationsByKey stores each notification under its id, and a later one
 * with the same id overwrites the earlier entry. The children share groupKey4, but nothing here
 * posts a summary for that group.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import logging.Logger

internal interface FeedLikeNotificationHost : NotificationHost {
    val channelId12: String
        get() = "blink_feed_like_channel"
    val groupKey4: String
        get() = "feed_like_group_key"
    /**
     * Keyed by notification.id, not eventId. A repeated id keeps only the latest notification.
     */
    val notificationsByKey: MutableMap<String, MessagingNotification>

    @SuppressLint("MissingPermission")
    fun notifyFeedLike(notification: MessagingNotification) {
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.log("Sending feed like notification")

            // Equal event ids give equal hash codes, so they map to the same notification id and
            // the newer like replaces the older one.
            buildNotification(notification).also { likeNotification ->
                notificationBuilder.notify(notification.eventId.hashCode(), likeNotification)
            }
        }
    }
}

private fun FeedLikeNotificationHost.buildNotification(
    notification: MessagingNotification,
): Notification {
    // The collapsed title is the message text. The expanded style shows the real title, with the
    // message again as body.
    return NotificationCompat.Builder(context, channelId12)
        .setContentTitle(notification.message)
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setStyle(buildStyleAndTrack(notification))
        .setGroup(groupKey4)
        .setLights(Color.BLUE, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(notification))
        .setAutoCancel(true)
        .setChannelId(channelId12)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

// Also records the notification under its id.
private fun FeedLikeNotificationHost.buildStyleAndTrack(
    notification: MessagingNotification,
): NotificationCompat.BigTextStyle {
    return NotificationCompat.BigTextStyle()
        .setBigContentTitle(notification.title)
        .bigText(notification.message)
        .also {
            // Runs while the style is built, so the map is updated before notify is called. It
            // happens even if posting is later skipped.
            notificationsByKey[notification.id] = notification
        }
}
