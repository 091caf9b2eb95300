/*
 * Sends report-created notifications and builds the PendingIntent that opens the report they refer
 * to. sendReportCreatedNotification checks suppression and the allowed flag, builds the
 * notification and posts it under an id derived from the event id. No list of past reports is
 * kept. The tap target comes from createPendingReportIntent, which forwards to
 * buildReportPendingIntent with the interface itself and a separate host. That host's context and
 * navigation contracts build the intent.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import logging.Logger
import app.navigation3.MainNavigationContract
import util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

/**
 * Report-created notifications are posted one per event. They share reportSubText as a group key, but no
 * summary is posted for them here.
 */
internal interface ReportNotifiable : NotificationHost {
  val reportChannelId: String
    get() = ReportHelper.getChannelId(this)
  val reportSubText: String
    get() = ReportHelper.getGroupKey(this)

  /**
   * The receiver parameter becomes host in buildReportPendingIntent, while this is passed as its
   * receiver. The type defaults to "report".
   */
  fun createPendingReportIntent(
    receiver: NotificationHost,
    notification: MessagingNotification,
    notificationType: String = "report"
  ): PendingIntent = ReportHelper.buildReportPendingIntent(this, receiver, notification, notificationType)

  object ReportHelper {

    fun getGroupKey(receiver: ReportNotifiable) = "feed_report_created_group_key"

    fun getChannelId(receiver: ReportNotifiable) = "blink_report_channel"

    @SuppressLint("MissingPermission")
    fun sendReportCreatedNotification(
      receiver: ReportNotifiable,
      notification: MessagingNotification
    ) {
      // Suppression is checked first, and a suppressed call does nothing. The allowed-flag check
      // then returns early as well.
      if (!receiver.isNotificationSuppressed()) {
        if (!receiver.dataManager.isNotificationsAllowed()) {
          return
        }

        Logger.d("Sending report created notification")

        val builtNotification = buildReportNotification(receiver, notification)
        // The id is eventId.hashCode(), so a second post for the same event id replaces the first
        // one still showing.
        receiver.notificationBuilder.notify(
          notification.eventId.hashCode(),
          builtNotification
        )
      }
    }

    private fun buildReportNotification(
      receiver: ReportNotifiable,
      remoteNotification: MessagingNotification
    ): Notification {

      // The collapsed title is the message text and no content text is set. The expanded style
      // shows the title above the message.
      val builder =
        NotificationCompat.Builder(receiver.context, receiver.reportChannelId)
              .setContentTitle(remoteNotification.message)
              .setSmallIcon(receiver.notificationIcon)
              .setColor(receiver.brandingService.getPrimary())
              .setStyle(createInboxLine(receiver, remoteNotification))
            .setGroup(receiver.reportSubText)
              .setLights(Color.BLUE, 200, 346357000)
              .setGroupSummary(false)
              .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
              .setContentIntent(receiver.createPendingReportIntent(receiver, remoteNotification))
              .setAutoCancel(true)
              .setChannelId(receiver.reportChannelId)
              .setVisibility(0)
              .setCategory("social")


      return builder.build()
    }

    private fun createInboxLine(
      receiver: ReportNotifiable,
      remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
      return NotificationCompat.BigTextStyle()
        .apply {
          setBigContentTitle(remoteNotification.title)
          bigText(remoteNotification.message)
        }
    }

    // The args carry the report id, type, resource and method. The host's activity key turns them
    // into an intent, which is then wrapped with the host's context.
    fun buildReportPendingIntent(
      receiver: ReportNotifiable,
      host: NotificationHost,
      notification: MessagingNotification,
      notificationType: String,
    ): PendingIntent {
      val args = MainNavigationContract.NavigationArgs(
        notificationType = notificationType,
        notificationResource = notification.resource,
        notificationMethod = notification.method,
        reportId = notification.reportId,
        launchedFromNotification = true
      )

      val intent =
        host.navigationContracts.getActivityKey().createIntent(host.context, args)
      return createPendingIntent(
        host.context,
        intent = intent
      )
    }

  }
}
