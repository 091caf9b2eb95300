/*
 * Posts a grouped notification for each delivered feed item and keeps an inbox-style summary of
 * them. Building a child also appends its message to notifications7, and notifyFeedDelivered posts
 * the summary right after. The summary therefore always counts and lists the item just shown.
 * Children and summary share channelId10 and groupKey3, and the summary always uses
 * notificationId8, so each repost replaces the previous summary. Tapping a child opens the
 * specific post, while tapping the summary opens the app without post ids.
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

internal interface FeedDeliveredNotificationHost : NotificationHost {
    val channelId10: String
        get() = "blink_feed_delivery_channel"
    val groupKey3: String
        get() = "feed_deliver_group_key"
    val notificationId8: Int
        get() = 236436387
    /**
     * Ordered backlog filled one entry per built child. The summary's lines, number and text all
     * come from its current size and contents.
     */
    val notifications7: MutableList<MessagingNotification>

    @SuppressLint("MissingPermission")
    fun notifyFeedDelivered(remoteNotification: MessagingNotification) {
        // When notifications are suppressed or not allowed, nothing is built, so the backlog stays
        // unchanged.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.log("Sending feed delivery notification")

            // The child is built before the summary because building it is what adds the new
            // entry. The summary then reads the updated list.
            buildChildNotification(remoteNotification).also { notification ->
                notificationBuilder.notify(notification.hashCode(), notification)
                postGroupSummary(remoteNotification, playSound = true)
            }
        }
    }
}

// Posts the group summary, or cancels it when no notifications are tracked.
@SuppressLint("MissingPermission")
private fun FeedDeliveredNotificationHost.postGroupSummary(
    notification: MessagingNotification,
    playSound: Boolean,
) {
    // An empty backlog yields no style. The summary is then cancelled by its fixed id rather than
    // posted with zero lines.
    val summaryStyle = buildSummaryStyle() ?: run {
        notificationBuilder.cancel(notificationId8)
        return
    }

    NotificationCompat.Builder(context, channelId10)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(summaryText)
        .setStyle(summaryStyle)
        .setNumber(notifications7.size)
        .setContentIntent(createActivityIntent(notification))
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setAutoCancel(true)
        .setGroupAlertBehavior(
            if (AndroidVersion.atLeastOreo()) {
                // On Oreo and later, alerts come from the children only, so the child's sound is
                // the one heard. Older versions alert from the summary.
                NotificationCompat.GROUP_ALERT_CHILDREN
            } else {
                NotificationCompat.GROUP_ALERT_SUMMARY
            },
        )
        .setLights(Color.BLUE, 200, 1000)
        .setChannelId(channelId10)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(groupKey3)
        .setGroupSummary(true)
        .also {
            // Passing false clears the summary's sound, and true uses the default notification
            // tone. The shown caller always passes true.
            it.setSound(if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        }
        .run { build() }
        .also { notificationBuilder.notify(notificationId8, it) }
}

private fun FeedDeliveredNotificationHost.buildChildNotification(
    notification: MessagingNotification,
): Notification {
    // The content intent comes from createPostIntent, so the tap carries this item's feed event,
    // story and message ids.
    return NotificationCompat.Builder(context, channelId10)
        .setContentTitle(notification.title)
        .setContentText(notification.message)
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setStyle(buildStyleAndTrack(notification))
        .setGroup(groupKey3)
        .setLights(Color.BLUE, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(notification))
        .setAutoCancel(true)
        .setChannelId(channelId10)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

// Also records the notification so the group summary can list it.
private fun FeedDeliveredNotificationHost.buildStyleAndTrack(
    notification: MessagingNotification,
): NotificationCompat.BigTextStyle {
    // The append happens as a side effect of building the style. Calling this twice for one
    // message would add two backlog entries.
    return NotificationCompat.BigTextStyle()
        .setBigContentTitle(notification.title)
        .bigText(notification.message)
        .also { notifications7.add(notification) }
}

private fun FeedDeliveredNotificationHost.buildSummaryStyle(): NotificationCompat.InboxStyle? {
    if (notifications7.isEmpty()) {
        return null
    }

    // Adds each backlog entry as one line of the form title, comma, message. For example, Feed and
    // Delivered become Feed, Delivered.
    return NotificationCompat.InboxStyle()
        .also { style ->
            notifications7.indices.forEach { index ->
                val line = "${notifications7[index].title}, ${notifications7[index].message}"

                style.addLine(line)
            }
        }
        .setBigContentTitle(summaryText)
        .setSummaryText(context.getBuildConfigApplication().appName)
}

/**
 * Uses the backlog size twice: once to choose the plural form and once as the value formatted into
 * it. One item picks the form for 1 and shows 1.
 */
private val FeedDeliveredNotificationHost.summaryText: String
    get() = context.resources.getQuantityString(
        NotificationLayoutIds.layoutTwo,
        notifications7.size,
        notifications7.size,
    )
