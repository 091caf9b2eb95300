/*
 * Posts story delivery messages as a group: one child notification per message, followed by a
 * reposted summary that lists every stored message. The list storyDeliveryNotifications grows as
 * createStyle runs inside the child builder, and postGroupSummary then reads it for its inbox
 * lines, count and plural text. Unlike the survey flow, both the child and the summary get their
 * tap action from createIdIntent, using the message's eventId. With an empty list, the summary is
 * cancelled instead of posted.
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

interface StoryDeliveryNotifier : NotificationHost {
    /**
     * createStyle appends each shown message here, and the summary helpers read it; nothing in
     * this interface removes entries.
     */
    val storyDeliveryNotifications: MutableList<MessagingNotification>

    val storyDeliveryChannelId: String
        get() = "blink_story_delivery_channel"

    /**
     * The key must be the same on the children and the summary for them to bundle together.
     */
    val storyDeliveryGroupKey: String
        get() = "story_deliver_group_key"

    /**
     * Used only for the summary, so each post replaces the previous summary and cancel can find
     * it.
     */
    val storyDeliveryNotificationId: Int
        get() = 236436387

    /******************************************************************/
    /******* Public Api *******/
    /******************************************************************/

    @SuppressLint("MissingPermission")
    fun showStoryDeliveryNotification(remoteNotification: MessagingNotification) {
        // Building stores the message, so suppressed or disallowed notifications leave the list
        // untouched and post nothing.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.debug("Sending story delivery notification")
            // Building comes first so that the message is already in the list when
            // postGroupSummary counts it.
            val outbound = buildSingleNotification(remoteNotification)
            val notification = outbound
            // The hashCode of the built Notification keys the child, separate from the summary's
            // fixed id.
            notificationBuilder.notify(outbound.hashCode(), notification)
            postGroupSummary(remoteNotification, playSound = true)
        }
    }

    /******************************************************************/
    /******* Notification *******/
    /******************************************************************/

    private fun buildSingleNotification(notification: MessagingNotification): Notification {
        // The style step inside this chain adds the message to storyDeliveryNotifications;
        // setGroupSummary(false) plus the group key make this a child of the summary.
        NotificationCompat.Builder(context, storyDeliveryChannelId).setContentTitle(notification.title)
                .setContentText(notification.message).setSmallIcon(
                        notificationIcon)
                .setColor(brandingService.getPrimary())
                .setStyle(createStyle(notification))

                .setGroup(storyDeliveryGroupKey)
                .setLights(Color.BLUE, 200, 346357000)
                .setGroupSummary(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(createIdIntent(notification.eventId, notification))
                .setAutoCancel(true)
                .setChannelId(storyDeliveryChannelId)
                .setVisibility(0)
                .setCategory("social").let {
                    val n = it.build()
                    return n
                }
    }

    @SuppressLint("MissingPermission")
    private fun postGroupSummary(
            remoteNotification: MessagingNotification,
            playSound: Boolean
    ) {
        val style = buildInboxStyle()
        if (style == null) {
            // An empty list means there is nothing to summarise, so the existing summary is
            // removed.
            notificationBuilder.cancel(storyDeliveryNotificationId)
            return
        }
        // For example, with two stored messages the summary shows 2 as its number and the two-item
        // plural text, and tapping it uses createIdIntent with the newest message's eventId.
        val builder =
                NotificationCompat.Builder(context, storyDeliveryChannelId)
                        .setContentTitle(
                                getBuildConfigApplication(context)
                                        .appName
                        )
                        .setContentText(buildSummaryText())
                        .setStyle(buildInboxStyle())
                        .setNumber(storyDeliveryNotifications.size)
                        .setContentIntent(
                                createIdIntent(
                                        remoteNotification.eventId,
                                        remoteNotification
                                )
                        )
                        .setColor(brandingService.getPrimary())
                        .setSmallIcon(
                                notificationIcon
                        )
                        .setAutoCancel(true)
                        .setPriority(
                                if (AndroidVersion.atLeastOreo()) {
                                    2
                                } else {
                                    1
                                }
                        )
                        .setLights(Color.BLUE, 200, 1000)
                        .setChannelId(storyDeliveryChannelId)
                        .setVisibility(0)
                        .setCategory("social")
                        .setGroup(storyDeliveryGroupKey)
                        .setGroupSummary(true)
        // Applied after the chain, so playSound alone decides between the default sound and none
        // (null).
        builder.setSound(
                if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null
        )
        // The fixed id means the summary is updated in place rather than duplicated.
        notificationBuilder.notify(storyDeliveryNotificationId,
                builder.build())
    }

    /******************************************************************/
    /******* Helpers *******/
    /******************************************************************/

    private fun buildInboxStyle(): NotificationCompat.InboxStyle? {
        if (storyDeliveryNotifications.isEmpty())
            return null

        return NotificationCompat.InboxStyle().apply {
            // Each stored message becomes one line, "title, message", in the order it was added.
            for (x in storyDeliveryNotifications.indices) {
                addLine(storyDeliveryNotifications[x].title
                                + ", "
                                + storyDeliveryNotifications[x].message
                )
            }
        }.setSummaryText(buildSummaryText())
                .setBigContentTitle(
                        getBuildConfigApplication(context)
                                .appName
                )
    }

    private fun buildSummaryText(): String {
        // The size is both the plural selector and the format argument, so zero, one and many can
        // read differently.
        return context.resources
                .getQuantityString(
                        NotificationLayoutIds.storyDeliveryCount,
                        storyDeliveryNotifications.size, storyDeliveryNotifications.size
                )
    }

    private fun createStyle(
        remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
        return NotificationCompat.BigTextStyle().apply {
            setBigContentTitle(remoteNotification.title)
            bigText(remoteNotification.message)
            // This side effect is what records the message; each call adds one entry, even for a
            // message that is already stored.
            storyDeliveryNotifications.add(remoteNotification)
        }
    }
}
