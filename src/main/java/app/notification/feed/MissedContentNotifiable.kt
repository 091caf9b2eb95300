/*
 * Posts missed-content notifications that open a chosen main-screen tab, plus a group summary
 * built from every missed-content message recorded so far. The helper appends each incoming
 * message to the implementer's notifications list while building the child, then builds the
 * summary from that list. Both the child and the summary are posted under the same notificationId,
 * and the summary is posted second. createContentIntent picks a tab from the message's type checks
 * and wraps the navigation intent in a PendingIntent. The interface's default createContentIntent
 * forwards to that helper, so an implementer can override the routing.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import logging.Logger
import app.navigation3.MainNavigationContract
import app.util.AndroidVersion
import util.createPendingIntent
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationIdIds
import com.welleno.android.core.notification.NotificationStringResources

internal interface MissedContentNotifiable :
  NotificationHost {
  /**
   * Grows by one entry per message sent through the helper, and the summary reads the whole list.
   */
  val notifications: MutableList<MessagingNotification>
  val missedContentSubText: String
    get() = MissedContentHelper.getGroupKey(this)

  val missedContentChannelId: String
    get() = MissedContentHelper.getChannelId(this)
  val notificationId: Int
    get() = MissedContentHelper.getNotificationId(this)

  /**
   * Used as the tap target for both the child and the summary notification.
   */
  fun createContentIntent(remoteNotification: MessagingNotification): PendingIntent =
    MissedContentHelper.createContentIntent(this, remoteNotification)

  object MissedContentHelper {

    fun getChannelId(receiver: MissedContentNotifiable) = "blink_missed_content_channel"

    fun getNotificationId(receiver: MissedContentNotifiable) = 23643433

    fun getGroupKey(receiver: MissedContentNotifiable) = "feed_missed_content_key"

    @SuppressLint("MissingPermission")
    fun sendMissedContentNotification(
      receiver: MissedContentNotifiable,
      remoteNotification: MessagingNotification
    ) {

      // Unlike the vote-cast and report flows, there is no suppression check here; only the
      // allowed flag gates posting.
      if (!receiver.dataManager.isNotificationsAllowed()) {
        return
      }

      Logger.d("Sending missed_content feed notification")

      // Building appends remoteNotification to notifications before the summary reads that list.
      val notification = buildNotification(receiver, remoteNotification)
      // The child is posted under the fixed notificationId, the same id the summary uses below.
      receiver.notificationBuilder.notify(receiver.notificationId, notification)
      postGroupSummary(receiver, remoteNotification, true)

    }

    private fun buildNotification(
      receiver: MissedContentNotifiable,
      remoteNotification: MessagingNotification
    ): Notification {

      // The child has category "reminder" and the missed-content group key, and tapping it routes
      // through createContentIntent.
      val builder =
        NotificationCompat.Builder(
          receiver.context,
          receiver.missedContentChannelId
        )
            .setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.message)
            .setSmallIcon(receiver.notificationIcon)
            .setColor(receiver.brandingService.getPrimary())
            .setStyle(createInboxLine(receiver, remoteNotification))
          .setGroup(receiver.missedContentSubText)
            .setLights(Color.BLUE, 200, 346357000)
            .setGroupSummary(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(receiver.createContentIntent(remoteNotification))
            .setAutoCancel(true)
            .setChannelId(receiver.missedContentChannelId)
            .setVisibility(0)
            .setCategory("reminder")


      return builder.build()
    }

    @SuppressLint("MissingPermission")
    private fun postGroupSummary(
      receiver: MissedContentNotifiable,
      remoteNotification: MessagingNotification,
      sound: Boolean
    ) {

      // An empty list yields no inbox style, so the summary id is cancelled and nothing is posted.
      val inboxStyle = createInboxStyle(receiver)
      if (inboxStyle == null) {
        receiver.notificationBuilder.cancel(receiver.notificationId)
        return
      }

      // The summary's tap target is the newest message's content intent, so the tab it opens
      // depends only on the latest message. The badge number is the size of the list.
      val builder =
        NotificationCompat.Builder(
          receiver.context,
          receiver.missedContentChannelId
        )
            .setContentTitle(receiver.context.getBuildConfigApplication().appName)
            .setContentText(getSummaryText(receiver))
            .setStyle(inboxStyle)
            .setNumber(receiver.notifications.size)
            .setContentIntent(
              receiver.createContentIntent(remoteNotification)
            )
            .setColor(receiver.brandingService.getPrimary())
            .setSmallIcon(receiver.notificationIcon)
            .setAutoCancel(true)
            .setPriority(if (AndroidVersion.atLeastOreo()) 2 else 1)
            .setLights(Color.BLUE, 200, 1000)
            .setChannelId(receiver.missedContentChannelId)
            .setVisibility(0)
            .setCategory("reminder")
            .setGroup(receiver.missedContentSubText)
            .setGroupSummary(true)

      if (sound) {
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      } else {
        // An explicit null Uri clears the sound; the cast selects the setSound(Uri) overload.
        builder.setSound(null as Uri?)
      }

      receiver.notificationBuilder.notify(receiver.notificationId, builder.build())
    }

    // Returns null when the list is empty. Otherwise it adds one line per message, formatted as
    // "title, message", in insertion order.
    private fun createInboxStyle(receiver: MissedContentNotifiable): NotificationCompat.InboxStyle? {
      if (receiver.notifications.isEmpty()) {
        return null
      }

      val style = NotificationCompat.InboxStyle()
      receiver.notifications
        .forEach { style.addLine("${it.title}, ${it.message}") }

      return style
        .setSummaryText(
          getSummaryText(
            receiver
          )
        )
        .setBigContentTitle(receiver.context.getBuildConfigApplication().appName)
    }

    private fun createInboxLine(
      receiver: MissedContentNotifiable,
      remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
      // Besides building the expanded text, this appends the message to the shared list, so every
      // built child becomes a summary line.
      return NotificationCompat.BigTextStyle()
        .apply {
          setBigContentTitle(remoteNotification.title)
          bigText(remoteNotification.message)
        }.also {
          receiver.notifications.add(remoteNotification)
        }
    }

    // The summary text does not depend on the count: it formats missedContentSummary with only the
    // app name.
    private fun getSummaryText(receiver: MissedContentNotifiable): String {
      return receiver.context.getString(NotificationStringResources.missedContentSummary, receiver.context.getBuildConfigApplication().appName)
    }

    fun createContentIntent(
      receiver: MissedContentNotifiable,
      remoteNotification: MessagingNotification
    ): PendingIntent {
      // The checks run in order and the first match wins. A message that reports both feed and
      // conversation goes to feedTab, and a message matching none of them also falls back to
      // feedTab.
      val destination = when {
        remoteNotification.isFeedMissed() -> NotificationIdIds.feedTab
        remoteNotification.isConversationMissed() -> NotificationIdIds.conversationTab
        remoteNotification.isFolderMissed() -> NotificationIdIds.folderTab
        else -> NotificationIdIds.feedTab
      }

      // The args carry the chosen tab, the type "missed_content" and the message's resource and
      // method, and are flagged as launched from a notification.
      val args = MainNavigationContract.NavigationArgs(
        currentTabPosition = destination,
        notificationType = "missed_content",
        notificationResource = remoteNotification.resource,
        notificationMethod = remoteNotification.method,
        launchedFromNotification = true
      )

      // The activity key from navigationContracts creates the intent, which createPendingIntent
      // then wraps using the receiver's context.
      val intent = receiver.navigationContracts.getActivityKey().createIntent(
        receiver.context,
        args
      )
      return createPendingIntent(
          receiver.context,
          intent = intent
        )
    }
  }
}
