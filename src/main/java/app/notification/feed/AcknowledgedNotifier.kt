/*
 * Posts one notification per acknowledged message and a group summary that lists every message
 * collected so far. notifyAcknowledged builds the single notification, and building it appends the
 * message to pendingNotifications through createBuilder. postSummary then reads that list to fill
 * the inbox lines, the count and the summary text. The list is owned by the implementing class and
 * nothing here removes from it, so the summary grows across calls. The single notifications and
 * the summary share acknowledgedSubText as their group key, and the summary is posted under the
 * fixed summaryId.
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

private fun AcknowledgedNotifier.createBuilder(
    remoteNotification: MessagingNotification
): NotificationCompat.BigTextStyle {
    val builder = NotificationCompat.BigTextStyle()
    builder.setBigContentTitle(remoteNotification.title)
    builder.bigText(remoteNotification.message)
    // Side effect: every built notification is recorded here, and this is what the summary later
    // counts.
    pendingNotifications.add(remoteNotification)
    return builder
}

private fun AcknowledgedNotifier.getSummaryText(): String {
    // Size is both the plural selector and the format argument, so 3 pending messages give the
    // plural form filled with 3.
    return context.resources.getQuantityString(
        NotificationLayoutIds.layoutTwo,
        pendingNotifications.size,
        pendingNotifications.size
    )
}

private fun AcknowledgedNotifier.buildInboxStyle(): NotificationCompat.InboxStyle? {
    // null tells postSummary to cancel the summary instead of posting an empty one.
    if (pendingNotifications.isEmpty()) {
        return null
    }
    val inboxStyle = NotificationCompat.InboxStyle()
    for (i in 0..pendingNotifications.size.minus(1)) {
        // Each line reads "title, message", in the order the messages arrived.
        inboxStyle.addLine(pendingNotifications[i].title + ", " + pendingNotifications[i].message)
    }
    return inboxStyle
        .setSummaryText(getSummaryText())
        .setBigContentTitle(context.getBuildConfigApplication().appName)
}

@SuppressLint("MissingPermission")
private fun AcknowledgedNotifier.postSummary(
    remoteNotification: MessagingNotification,
    shouldAlert: Boolean
) {
    if (buildInboxStyle() == null) {
        // With no pending messages, any summary already shown is removed.
        notificationBuilder.cancel(summaryId)
        return
    }

    // Only the summary's sound depends on shouldAlert; each single notification always sets the
    // default sound.
    val notification = NotificationCompat.Builder(context, acknowledgedChannelId)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(getSummaryText())
        .setStyle(buildInboxStyle())
        .setNumber(pendingNotifications.size)
        .setContentIntent(createActivityIntent(remoteNotification, "feed_acknowledgement"))
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setAutoCancel(true)
        .setPriority(if (AndroidVersion.atLeastOreo()) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
        .setLights(-16776961, 200, 1000)
        .setChannelId(acknowledgedChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .setGroup(acknowledgedSubText)
        .setGroupSummary(true)
        .setSound(
            if (shouldAlert) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                null
            }
        )

    // Posting under the constant summaryId replaces the previous summary instead of adding
    // another.
    notificationBuilder.notify(
        summaryId,
        notification.build()
    )
}

private fun AcknowledgedNotifier.buildNotification(remoteNotification: MessagingNotification): Notification {
    return NotificationCompat.Builder(context, acknowledgedChannelId)
        .setContentTitle(remoteNotification.title)
        .setContentText(remoteNotification.message)
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setStyle(createBuilder(remoteNotification))
        .setGroup(acknowledgedSubText)
        .setLights(-16776961, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(remoteNotification, "feed_acknowledgement"))
        .setAutoCancel(true)
        .setChannelId(acknowledgedChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
        .build()
}

interface AcknowledgedNotifier : NotificationHost {
    val acknowledgedSubText: String
        get() = "feed_acknowledged_group_key"
    val acknowledgedChannelId: String
        get() = "blink_feed_acknowledged_channel"
    val pendingNotifications: MutableList<MessagingNotification>
    val summaryId: Int
        get() = 236430

    @SuppressLint("MissingPermission")
    fun notifyAcknowledged(remoteNotification: MessagingNotification) {
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.d("Sending feed acknowledged notification")
            val notification = buildNotification(remoteNotification)
            // The id comes from this notification object's hashCode, unlike the summary's fixed
            // id.
            notificationBuilder.notify(notification.hashCode(), notification)
            // Must follow buildNotification so the summary includes this message.
            postSummary(remoteNotification, true)
        }
    }
}
