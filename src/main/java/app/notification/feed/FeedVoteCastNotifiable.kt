/*
 * Posts one notification per feed vote-cast message and keeps a group summary that lists every
 * vote cast recorded so far. Implementers supply the shared voteCastNotifications list. The helper
 * appends to that list while building each child notification, then reads the whole list to build
 * the inbox-style summary, its count text and its badge number. Order matters:
 * sendFeedVoteCastNotification builds the child before it posts the summary, so the summary
 * already includes the new entry. The channel id, group key and summary id are fixed values
 * returned for every receiver.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import logging.Logger
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds

internal interface FeedVoteCastNotifiable :
  NotificationHost {
  /**
   * Shared state that grows by one entry for each child built by the helper. The summary is
   * rebuilt from the whole list on every send.
   */
  val voteCastNotifications: MutableList<MessagingNotification>
  val voteCastSubText: String
    get() = FeedVoteCastHelper.getGroupKey(this)

  val voteCastChannelId: String
    get() = FeedVoteCastHelper.getChannelId(this)
  val voteCastNotificationId: Int
    get() = FeedVoteCastHelper.getNotificationId(this)

  object FeedVoteCastHelper {

    fun getChannelId(receiver: FeedVoteCastNotifiable) = "blink_feed_vote_cast_channel"

    fun getNotificationId(receiver: FeedVoteCastNotifiable) = 236437

    fun getGroupKey(receiver: FeedVoteCastNotifiable) = "feed_vote_cast_group_key"

    @SuppressLint("MissingPermission")
    fun sendFeedVoteCastNotification(
      receiver: FeedVoteCastNotifiable,
      remoteNotification: MessagingNotification
    ) {
      // Suppression is checked first and ends the call silently. The allowed-flag check after it
      // also returns without logging.
      if (!receiver.isNotificationSuppressed()) {
        if (!receiver.dataManager.isNotificationsAllowed()) {
          return
        }

        Logger.d("Sending feed vote_cast notification")

        // Building also appends remoteNotification to voteCastNotifications, and the summary
        // posted below depends on that.
        val notification = buildNotification(receiver, remoteNotification)
        // The child's id is the hashCode of the built Notification. This is separate from the
        // fixed voteCastNotificationId, which the summary uses.
        receiver.notificationBuilder.notify(notification.hashCode(), notification)
        // The summary is posted last so that it counts the entry just added, and it requests the
        // default sound.
        postGroupSummary(receiver, remoteNotification, true)
      }
    }

    private fun buildNotification(
      receiver: FeedVoteCastNotifiable,
      remoteNotification: MessagingNotification
    ): Notification {

      // Tapping the child opens createPostIntent for this message. The child shares the group key
      // with the summary and is marked as a non-summary member.
      val builder = NotificationCompat.Builder(receiver.context, receiver.voteCastChannelId).setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.message)
            .setSmallIcon(receiver.notificationIcon)
            .setColor(receiver.brandingService.getPrimary())
            .setStyle(createInboxLine(receiver, remoteNotification))
          .setGroup(receiver.voteCastSubText).setLights(Color.BLUE, 200, 346357000)
            .setGroupSummary(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(receiver.createPostIntent(remoteNotification))
            .setAutoCancel(true)
            .setChannelId(receiver.voteCastChannelId)
            .setVisibility(0)
            .setCategory("social")


      return builder.build()
    }

    @SuppressLint("MissingPermission")
    private fun postGroupSummary(
      receiver: FeedVoteCastNotifiable,
      remoteNotification: MessagingNotification,
      sound: Boolean
    ) {

      val inboxStyle = createInboxStyle(receiver)
      // With an empty list there is nothing to summarize, so any summary already posted under
      // voteCastNotificationId is cancelled instead of replaced.
      if (inboxStyle == null) {
        receiver.notificationBuilder.cancel(receiver.voteCastNotificationId)
        return
      }

      // The summary uses the app name as its title and the count as its text. For example, three
      // recorded votes give getQuantityString(voteCastCount, 3, 3), and setNumber shows 3. Tapping
      // the summary opens createActivityIntent for the newest message.
      val builder = NotificationCompat.Builder(receiver.context, receiver.voteCastChannelId)
          .setContentTitle(receiver.context.getBuildConfigApplication().appName)
          .setContentText(getSummaryText(receiver))
          .setStyle(inboxStyle)
          .setNumber(receiver.voteCastNotifications.size)
          .setContentIntent(
            receiver.createActivityIntent(remoteNotification)
          )
          .setColor(receiver.brandingService.getPrimary())
          .setSmallIcon(receiver.notificationIcon)
          .setAutoCancel(true)
          .setPriority(if (AndroidVersion.atLeastOreo()) 2 else 1)
          .setLights(Color.BLUE, 200, 1000)
          .setChannelId(receiver.voteCastChannelId)
          .setVisibility(0)
          .setCategory("social")
          .setGroup(receiver.voteCastSubText)
          .setGroupSummary(true)

      // When sound is false, an explicit null Uri is set. The cast selects the setSound(Uri)
      // overload.
      if (sound) {
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      } else {

        builder.setSound(null as Uri?)
      }

      receiver.notificationBuilder.notify(receiver.voteCastNotificationId, builder.build())
    }

    // Returns null on an empty list, which postGroupSummary treats as the signal to cancel.
    // Otherwise it adds one line per recorded vote cast in list order: title T and message M give
    // the line "T, M".
    private fun createInboxStyle(receiver: FeedVoteCastNotifiable): NotificationCompat.InboxStyle? {
      if (receiver.voteCastNotifications.isEmpty()) {
        return null
      }

      val style = NotificationCompat.InboxStyle()
      receiver.voteCastNotifications
        .forEach { style.addLine("${it.title}, ${it.message}") }

      return style
        .setSummaryText(getSummaryText(receiver))
        .setBigContentTitle(receiver.context.getBuildConfigApplication().appName)
    }

    private fun createInboxLine(
      receiver: FeedVoteCastNotifiable,
      remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
      // Besides building the expanded text, this appends the message to the shared list. Calling
      // it twice for one message therefore records it twice.
      return NotificationCompat.BigTextStyle().apply {
        setBigContentTitle(remoteNotification.title)
        bigText(remoteNotification.message)
      }.also {
        receiver.voteCastNotifications.add(remoteNotification)
      }
    }

    // The count text comes from the plural resource voteCastCount. The list size is used both to
    // pick the plural form and as the format argument.
    private fun getSummaryText(receiver: FeedVoteCastNotifiable): String {
      return receiver.context.resources.getQuantityString(
        NotificationLayoutIds.voteCastCount,
        receiver.voteCastNotifications.size,
        receiver.voteCastNotifications.size
      )
    }
  }
}
