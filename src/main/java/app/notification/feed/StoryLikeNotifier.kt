/*
 * Posts story likes as individual notifications under a shared group key, with no summary. Each
 * notification is keyed by the hash of the message's eventId, so a repeated eventId updates the
 * earlier notification instead of adding one. While the style is built, the message is also
 * recorded in storedNotifications under its conversationId.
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

interface StoryLikeNotifier : NotificationHost {
    /**
     * Keyed by conversationId, so a newer message for the same conversation overwrites the older
     * entry.
     */
    val storedNotifications: MutableMap<String, MessagingNotification>

    val storyLikeChannelId: String
        get() = "blink_story_like_channel"

    val storyLikeGroupKey: String
        get() = "story_like_group_key"

    /******************************************************************/
    /******* Public Api *******/
    /******************************************************************/

    @SuppressLint("MissingPermission")
    fun showStoryLikeNotification(remoteNotification: MessagingNotification) {
        // The check comes before building, because building writes to storedNotifications.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.debug("Sending story like notification")
            val notification = buildNotification(remoteNotification)
            // Equal eventId strings have equal hash codes, so a second like with the same eventId
            // replaces the first in the tray.
            notificationBuilder.notify(
                    remoteNotification.eventId.hashCode(),
                    notification
            )
        }
    }

    /******************************************************************/
    /******* Notification *******/
    /******************************************************************/

    private fun buildNotification(notification: MessagingNotification): Notification {
        // The collapsed title is the message text, while createStyle gives the expanded view the
        // title above the message.
        return NotificationCompat.Builder(context, storyLikeChannelId).setContentTitle(notification.message)
                .setSmallIcon(
                        notificationIcon)
                .setColor(brandingService.getPrimary())
                .setStyle(createStyle(notification))

                .setGroup(storyLikeGroupKey)
                .setLights(Color.BLUE, 200, 346357000)
                .setGroupSummary(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(createIdIntent(notification.eventId, notification))
                .setAutoCancel(true)
                .setChannelId(storyLikeChannelId)
                .setVisibility(0)
                .setCategory("social")
                .build()
    }

    /******************************************************************/
    /******* Helpers *******/
    /******************************************************************/

    private fun createStyle(
        remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
        return NotificationCompat.BigTextStyle().apply {
            setBigContentTitle(remoteNotification.title)
            bigText(remoteNotification.message)
            // Storing happens as a side effect of building the style, so only notifications that
            // pass the check in showStoryLikeNotification are recorded.
            storedNotifications[remoteNotification.conversationId] =
                    remoteNotification
        }
    }
}
