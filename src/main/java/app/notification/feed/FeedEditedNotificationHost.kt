/*
 * Posts a grouped notification for each edited feed item and a summary that lists every tracked
 * edit. Each child build appends to notifications6 before notifyFeedEdited posts the summary, so
 * the summary always reflects the newest edit. The summary reuses notificationId7 under channelId9
 * and groupKey2, replacing the earlier summary rather than stacking. Children open the edited
 * post, while the summary opens the app with only resource and method.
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

internal interface FeedEditedNotificationHost : NotificationHost {
    val notificationId7: Int
        get() = 236435
    /**
     * Backlog the summary reads. It gains one entry whenever a child is built, and duplicates are
     * not merged.
     */
    val notifications6: MutableList<MessagingNotification>
    val groupKey2: String
        get() = "feed_edited_group_key"
    val channelId9: String
        get() = "blink_feed_edited_channel"

    @SuppressLint("MissingPermission")
    fun notifyFeedEdited(remoteNotification: MessagingNotification) {
        // Failing either check skips both the child and the summary, leaving notifications6
        // untouched.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.log("Sending feed edited notification")

            // The summary must come after the child: buildStyleAndTrack adds the entry that the
            // summary's count and lines rely on.
            buildChildNotification(remoteNotification).also { notification ->
                notificationBuilder.notify(notification.hashCode(), notification)
                postGroupSummary(remoteNotification, playSound = true)
            }
        }
    }
}

// Posts the group summary, or cancels it when no notifications are tracked.
@SuppressLint("MissingPermission")
private fun FeedEditedNotificationHost.postGroupSummary(
    notification: MessagingNotification,
    playSound: Boolean,
) {
    // With nothing tracked, the existing summary under notificationId7 is cancelled and the method
    // returns early.
    val summaryStyle = buildSummaryStyle() ?: run {
        notificationBuilder.cancel(notificationId7)
        return
    }

    NotificationCompat.Builder(context, channelId9)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(summaryText)
        .setStyle(summaryStyle)
        .setNumber(notifications6.size)
        .setContentIntent(createActivityIntent(notification))
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setAutoCancel(true)
        .setGroupAlertBehavior(
            if (AndroidVersion.atLeastOreo()) {
                // Oreo and later let only the children alert. Before Oreo, the summary carries the
                // alert.
                NotificationCompat.GROUP_ALERT_CHILDREN
            } else {
                NotificationCompat.GROUP_ALERT_SUMMARY
            },
        )
        .setLights(Color.BLUE, 200, 1000)
        .setChannelId(channelId9)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(groupKey2)
        .setGroupSummary(true)
        .also {
            // The sound is applied conditionally inside also, and false gives a silent summary.
            // The shown caller always passes true.
            it.setSound(if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        }
        .run { build() }
        .also { notificationBuilder.notify(notificationId7, it) }
}

private fun FeedEditedNotificationHost.buildChildNotification(
    notification: MessagingNotification,
): Notification {
    // createPostIntent gives the tap this edit's feed event id, message id, and latestStoryEventId
    // or else storyId.
    return NotificationCompat.Builder(context, channelId9)
        .setContentTitle(notification.title)
        .setContentText(notification.message)
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setStyle(buildStyleAndTrack(notification))
        .setGroup(groupKey2)
        .setLights(Color.BLUE, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(notification))
        .setAutoCancel(true)
        .setChannelId(channelId9)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

// Also records the notification so the group summary can list it.
private fun FeedEditedNotificationHost.buildStyleAndTrack(
    notification: MessagingNotification,
): NotificationCompat.BigTextStyle {
    // Appending while building the style ties the backlog to child construction, not to whether
    // the notification was actually shown.
    return NotificationCompat.BigTextStyle()
        .setBigContentTitle(notification.title)
        .bigText(notification.message)
        .also { notifications6.add(notification) }
}

private fun FeedEditedNotificationHost.buildSummaryStyle(): NotificationCompat.InboxStyle? {
    if (notifications6.isEmpty()) {
        return null
    }

    // Builds one inbox line per entry, in insertion order. For example, title Post and message
    // Updated become Post, Updated.
    return NotificationCompat.InboxStyle()
        .also { style ->
            notifications6.indices.forEach { index ->
                val line = "${notifications6[index].title}, ${notifications6[index].message}"

                style.addLine(line)
            }
        }
        .setBigContentTitle(summaryText)
        .setSummaryText(context.getBuildConfigApplication().appName)
}

/**
 * Uses the backlog size both to pick the plural form and as its format value. Two entries select
 * the form for 2 and insert 2.
 */
private val FeedEditedNotificationHost.summaryText: String
    get() = context.resources.getQuantityString(
        NotificationLayoutIds.layoutTwo,
        notifications6.size,
        notifications6.size,
    )
