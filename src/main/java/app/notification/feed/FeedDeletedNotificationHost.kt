/*
 * Posts a grouped notification for each deleted feed item and keeps an inbox-style summary of all
 * of them. notifyFeedDeleted builds the child first, and building the child's style appends the
 * message to notifications8. Only then is the summary posted, so its lines, count and plural text
 * already include the new item. The summary shares channelId13 and groupKey5 with the children and
 * is always posted under notificationId9, so each new summary replaces the last one instead of
 * adding another.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds
import logging.Logger

internal interface FeedDeletedNotificationHost : NotificationHost {
    val channelId13: String
        get() = "blink_feed_deleted_channel"
    val groupKey5: String
        get() = "feed_deleted_group_key"
    val notificationId9: Int
        get() = 236434
    /**
     * Ordered backlog that the summary reads. The shown code only appends to it, one entry per
     * child built, and duplicate messages are kept as separate entries.
     */
    val notifications8: MutableList<MessagingNotification>

    @SuppressLint("MissingPermission")
    fun notifyFeedDeleted(remoteNotification: MessagingNotification) {
        // Both gates must pass. If either fails, nothing is built, so the backlog does not change
        // either.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.log("Sending feed deleted notification")

            // Order matters here. Building the child appends to notifications8, and
            // postGroupSummary reads that list. Posting the summary first would leave out the
            // newest item.
            buildChildNotification(remoteNotification).also { notification ->
                notificationBuilder.notify(notification.hashCode(), notification)
                postGroupSummary(remoteNotification, playSound = true)
            }
        }
    }
}

// Posts the group summary, or cancels it when no notifications are tracked.
@SuppressLint("MissingPermission")
private fun FeedDeletedNotificationHost.postGroupSummary(
    notification: MessagingNotification,
    playSound: Boolean,
) {
    // A null style means the backlog is empty. In that case the summary under notificationId9 is
    // cancelled and nothing is posted.
    val summaryStyle = buildSummaryStyle() ?: run {
        notificationBuilder.cancel(notificationId9)
        return
    }

    NotificationCompat.Builder(context, channelId13)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(summaryText)
        .setStyle(summaryStyle)
        .setNumber(notifications8.size)
        .setContentIntent(createActivityIntent(notification))
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setAutoCancel(true)
        .setGroupAlertBehavior(
            if (AndroidVersion.atLeastOreo()) {
                // From Oreo on, only the children alert, so the summary stays quiet even with a
                // sound set. Earlier versions alert through the summary instead.
                NotificationCompat.GROUP_ALERT_CHILDREN
            } else {
                NotificationCompat.GROUP_ALERT_SUMMARY
            },
        )
        .setLights(Color.BLUE, 200, 1000)
        .setChannelId(channelId13)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(groupKey5)
        .setGroupSummary(true)
        .also {
            // The sound is set on the builder inside also, so passing false leaves the summary
            // with no sound. The shown caller always passes true.
            it.setSound(if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        }
        .run { build() }
        .also { notificationBuilder.notify(notificationId9, it) }
}

private fun FeedDeletedNotificationHost.buildChildNotification(
    notification: MessagingNotification,
): Notification {
    // Tapping this child opens the app through createActivityIntent, which carries no feed event,
    // story or message ids.
    return NotificationCompat.Builder(context, channelId13)
        .setContentTitle(notification.title)
        .setContentText(notification.message)
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setStyle(buildStyleAndTrack(notification))
        .setGroup(groupKey5)
        .setLights(Color.BLUE, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createActivityIntent(notification))
        .setAutoCancel(true)
        .setChannelId(channelId13)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

// Also records the notification so the group summary can list it.
private fun FeedDeletedNotificationHost.buildStyleAndTrack(
    notification: MessagingNotification,
): NotificationCompat.BigTextStyle {
    // The append runs while the style is built, so each call to buildChildNotification adds one
    // backlog entry, whether or not the result is posted.
    return NotificationCompat.BigTextStyle()
        .setBigContentTitle(notification.title)
        .bigText(notification.message)
        .also { notifications8.add(notification) }
}

private fun FeedDeletedNotificationHost.buildSummaryStyle(): NotificationCompat.InboxStyle? {
    if (notifications8.isEmpty()) {
        return null
    }

    // Adds one line per tracked item, in list order, as the title, a comma and then the message.
    // For example, title Post with message Removed gives the line Post, Removed.
    return NotificationCompat.InboxStyle()
        .also { style ->
            notifications8.indices.forEach { index ->
                val line = "${notifications8[index].title}, ${notifications8[index].message}"

                style.addLine(line)
            }
        }
        .setBigContentTitle(summaryText)
        .setSummaryText(context.getBuildConfigApplication().appName)
}

/**
 * Plural text picked by the backlog size, with the size also passed as the format argument. With
 * three items, the plural form for 3 is chosen and filled with 3.
 */
private val FeedDeletedNotificationHost.summaryText: String
    get() = context.resources.getQuantityString(
        NotificationLayoutIds.layoutTwo,
        notifications8.size,
        notifications8.size,
    )
