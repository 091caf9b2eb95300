/*
 * Posts a grouped notification for each feed reminder and an inbox-style summary of all tracked
 * reminders. Building a child also appends it to notifications2, and notifyFeedReminder posts the
 * summary straight after, so the summary counts the new reminder. The summary always uses
 * notificationId2 under channelId3 and feedReminderGroupKey, replacing the previous one. Its text
 * comes from layoutThree, a different plural resource from the one the other feed hosts use.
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

internal interface FeedReminderNotificationHost : NotificationHost {
    val channelId3: String
        get() = "blink_feed_reminder_channel"
    val feedReminderGroupKey: String
        get() = "feed_reminder_group_key"
    val notificationId2: Int
        get() = 235767891
    /**
     * Ordered list of every reminder built so far. It drives the summary's lines, badge number and
     * plural text.
     */
    val notifications2: MutableList<MessagingNotification>

    @SuppressLint("MissingPermission")
    fun notifyFeedReminder(remoteNotification: MessagingNotification) {
        // When either check fails, neither a child nor a summary is built, and the list is left as
        // it was.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.log("Sending feed notification")

            // The child is built first because that appends the reminder. The summary then reads
            // the updated list, and reversing these steps would drop the newest line.
            buildChildNotification(remoteNotification).also { notification ->
                notificationBuilder.notify(notification.hashCode(), notification)
                postGroupSummary(remoteNotification, playSound = true)
            }
        }
    }
}

// Posts the group summary, or cancels it when no notifications are tracked.
@SuppressLint("MissingPermission")
private fun FeedReminderNotificationHost.postGroupSummary(
    notification: MessagingNotification,
    playSound: Boolean,
) {
    // An empty list means there is nothing to summarize, so any summary under notificationId2 is
    // cancelled instead.
    val summaryStyle = buildSummaryStyle() ?: run {
        notificationBuilder.cancel(notificationId2)
        return
    }

    NotificationCompat.Builder(context, channelId3)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(summaryText)
        .setStyle(summaryStyle)
        .setNumber(notifications2.size)
        .setContentIntent(createActivityIntent(notification))
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setAutoCancel(true)
        .setGroupAlertBehavior(
            if (AndroidVersion.atLeastOreo()) {
                // From Oreo on, the children alert and the summary stays silent in the group.
                // Before Oreo, the summary alerts.
                NotificationCompat.GROUP_ALERT_CHILDREN
            } else {
                NotificationCompat.GROUP_ALERT_SUMMARY
            },
        )
        .setLights(Color.BLUE, 200, 1000)
        .setChannelId(channelId3)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(feedReminderGroupKey)
        .setGroupSummary(true)
        .also {
            // The sound depends on playSound: false yields a silent summary. The shown caller
            // always passes true.
            it.setSound(if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        }
        .run { build() }
        .also { notificationBuilder.notify(notificationId2, it) }
}

private fun FeedReminderNotificationHost.buildChildNotification(
    notification: MessagingNotification,
): Notification {
    // The tap target is createPostIntent, carrying this reminder's feed event, story and message
    // ids.
    return NotificationCompat.Builder(context, channelId3)
        .setContentTitle(notification.title)
        .setContentText(notification.message)
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setStyle(buildStyleAndTrack(notification))
        .setGroup(feedReminderGroupKey)
        .setLights(Color.BLUE, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(notification))
        .setAutoCancel(true)
        .setChannelId(channelId3)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

// Also records the notification so the group summary can list it.
private fun FeedReminderNotificationHost.buildStyleAndTrack(
    notification: MessagingNotification,
): NotificationCompat.BigTextStyle {
    // Each build adds one entry, so building the same reminder twice lists it twice in the
    // summary.
    return NotificationCompat.BigTextStyle()
        .setBigContentTitle(notification.title)
        .bigText(notification.message)
        .also { notifications2.add(notification) }
}

private fun FeedReminderNotificationHost.buildSummaryStyle(): NotificationCompat.InboxStyle? {
    if (notifications2.isEmpty()) {
        return null
    }

    // Writes one line per reminder as title, comma, message. For example, Feed and Check in give
    // Feed, Check in.
    return NotificationCompat.InboxStyle()
        .also { style ->
            notifications2.indices.forEach { index ->
                val line = "${notifications2[index].title}, ${notifications2[index].message}"

                style.addLine(line)
            }
        }
        .setBigContentTitle(summaryText)
        .setSummaryText(context.getBuildConfigApplication().appName)
}

/**
 * Picks the plural form from layoutThree by the list size and formats that same size into it. Four
 * reminders select the form for 4 and show 4.
 */
private val FeedReminderNotificationHost.summaryText: String
    get() = context.resources.getQuantityString(
        NotificationLayoutIds.layoutThree,
        notifications2.size,
        notifications2.size,
    )
