/*
 * Posts a standalone My Day notification that opens the main screen with My Day launched. Every
 * post uses the fixed myDayNotificationId, so each send replaces the previous one. No list, group
 * or summary is kept. The tap target is built by MyDayHelper.createContentIntent through the
 * interface's default method, which an implementer can override.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import logging.Logger
import app.navigation3.MainNavigationContract
import util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

internal interface MyDayNotifiable : NotificationHost {
  val myDayChannelId: String
    get() = MyDayHelper.getChannelId(this)
  val myDayNotificationId: Int
    get() = MyDayHelper.getNotificationId(this)

  /**
   * The default forwards to the helper, and buildNotification calls it through the interface.
   */
  fun createMyDayContentIntent(notification: MessagingNotification): PendingIntent =
    MyDayHelper.createContentIntent(this, notification)

  object MyDayHelper {

    fun getChannelId(receiver: MyDayNotifiable) = "blink_other_channel"

    fun getNotificationId(receiver: MyDayNotifiable) = 236439

    @SuppressLint("MissingPermission")
    fun sendMyDayNotification(
      receiver: MyDayNotifiable,
      notification: MessagingNotification
    ) {

      // Only the allowed flag is checked; there is no suppression check in this flow.
      if (!receiver.dataManager.isNotificationsAllowed()) {
        return
      }

      Logger.d("Sending myday notification")

      val builtNotification = buildNotification(receiver, notification)
      // The fixed id means a newer My Day post replaces an older one that is still showing.
      receiver.notificationBuilder.notify(receiver.myDayNotificationId, builtNotification)
    }

    fun createContentIntent(
      receiver: MyDayNotifiable,
      remoteNotification: MessagingNotification
    ): PendingIntent {

      // Sets shouldLaunchMyDay instead of a tab position, and tags the launch with type "myday"
      // plus the message's resource and method.
      val args = MainNavigationContract.NavigationArgs(
        shouldLaunchMyDay = true,
        notificationType = "myday",
        notificationResource = remoteNotification.resource,
        notificationMethod = remoteNotification.method,
        launchedFromNotification = true
      )

      val intent =
        receiver.navigationContracts.getActivityKey().createIntent(receiver.context, args)

      return createPendingIntent(
        receiver.context,
        intent = intent
      )
    }

    private fun buildNotification(
      receiver: MyDayNotifiable,
      remoteNotification: MessagingNotification
    ): Notification {

      // No group is set and no sound is set explicitly. The lights blink 200 ms on and 1000 ms
      // off.
      val builder = NotificationCompat.Builder(receiver.context, receiver.myDayChannelId).setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.message)
            .setStyle(createInboxLine(receiver, remoteNotification))
            .setSmallIcon(receiver.notificationIcon)
            .setColor(receiver.brandingService.getPrimary())
            .setLights(Color.BLUE, 200, 1000)
            .setContentIntent(receiver.createMyDayContentIntent(remoteNotification))
            .setAutoCancel(true)
            .setChannelId(receiver.myDayChannelId)
            .setVisibility(2)
            .setCategory("reminder")


      return builder.build()
    }

    // Only builds the expanded title and text; unlike the grouped helpers, it records nothing in
    // shared state.
    private fun createInboxLine(
      receiver: MyDayNotifiable,
      remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
      return NotificationCompat.BigTextStyle()
        .apply {
          setBigContentTitle(remoteNotification.title)
          bigText(remoteNotification.message)
        }
    }
  }
}
