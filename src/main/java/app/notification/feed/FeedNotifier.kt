/*
 * Posts one notification per feed message plus a group summary listing every message collected so
 * far. notifyFeed builds the single notification, whose style builder appends the message to
 * pendingFeedNotifications. postSummary then reads that list for the inbox lines, the count and
 * the summary text, so the two calls must stay in that order. The list belongs to the implementing
 * class and nothing here removes entries. Single notifications and the summary share feedSubText
 * as their group key, and the summary is reposted under feedSummaryId each time, replacing the
 * previous one.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.logging.Logger
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds

private fun FeedNotifier.createBuilder(
    remoteNotification: MessagingNotification
): NotificationCompat.BigTextStyle {
    val builder = NotificationCompat.BigTextStyle()
    builder.setBigContentTitle(remoteNotification.title)
    builder.bigText(remoteNotification.message)
    // The message is recorded while the notification is built, not when it is posted.
    pendingFeedNotifications.add(remoteNotification)
    return builder
}

private fun FeedNotifier.getSummaryText(): String {
    // For example, 2 pending messages select the plural for 2 and fill it with 2.
    return context.resources.getQuantityString(
        NotificationLayoutIds.layoutTwo,
        pendingFeedNotifications.size,
        pendingFeedNotifications.size
    )
}

private fun FeedNotifier.buildInboxStyle(): NotificationCompat.InboxStyle? {
    // An empty list yields null, which makes postSummary cancel any summary already shown.
    if (pendingFeedNotifications.isEmpty()) {
        return null
    }
    val inboxStyle = NotificationCompat.InboxStyle()
    for (i in 0..pendingFeedNotifications.size.minus(1)) {
        // Lines read "title, message", in arrival order.
        inboxStyle.addLine(pendingFeedNotifications[i].title + ", " + pendingFeedNotifications[i].message)
    }
    return inboxStyle
        .setSummaryText(getSummaryText())
        .setBigContentTitle(context.getBuildConfigApplication().appName)
}

@SuppressLint("MissingPermission")
private fun FeedNotifier.postSummary(
    remoteNotification: MessagingNotification,
    shouldAlert: Boolean
) {
    if (buildInboxStyle() == null) {
        notificationBuilder.cancel(feedSummaryId)
        return
    }

    // Only the summary's sound follows shouldAlert, and its tap opens the activity, while each
    // single notification's tap opens the post.
    val notification = NotificationCompat.Builder(context, feedChannelId)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(getSummaryText())
        .setStyle(buildInboxStyle())
        .setNumber(pendingFeedNotifications.size)
        .setContentIntent(createActivityIntent(remoteNotification))
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setAutoCancel(true)
        .setPriority(if (AndroidVersion.atLeastOreo()) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
        .setLights(-16776961, 200, 1000)
        .setChannelId(feedChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(feedSubText)
        .setGroupSummary(true)
        .setSound(
            if (shouldAlert) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                null
            }
        )

    notificationBuilder.notify(
        feedSummaryId,
        notification.build()
    )
}

private fun FeedNotifier.buildNotification(remoteNotification: MessagingNotification): Notification {
    return NotificationCompat.Builder(context, feedChannelId)
        .setContentTitle(remoteNotification.title)
        .setContentText(remoteNotification.message)
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setStyle(createBuilder(remoteNotification))
        .setGroup(feedSubText)
        .setLights(-16776961, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(remoteNotification))
        .setAutoCancel(true)
        .setChannelId(feedChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

interface FeedNotifier : NotificationHost {
    val feedSubText: String
        get() = "feed_group_key"
    val feedChannelId: String
        get() = "blink_feed_channel"
    val pendingFeedNotifications: MutableList<MessagingNotification>
    val feedSummaryId: Int
        get() = 236433

    @SuppressLint("MissingPermission")
    fun notifyFeed(remoteNotification: MessagingNotification) {
        // Nothing is built or recorded when notifications are suppressed or disallowed, so the
        // pending list holds only messages that were shown.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.d("Sending feed notification")
            val notification = buildNotification(remoteNotification)
            // Each single notification's id is its own hashCode, so it is posted alongside earlier
            // ones rather than under the summary's id.
            notificationBuilder.notify(notification.hashCode(), notification)
            postSummary(remoteNotification, true)
        }
    }
}
