/*
 * Builds, for any NotificationHost, the PendingIntent that opens the main screen at the message's
 * story and message ids. The caller names the notification type; the story comment flow passes
 * "comment".
 */
package app.notification.feed

import android.app.PendingIntent
import app.navigation3.MainNavigationContract
import util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

fun NotificationHost.createNotificationIntent(
  notification: MessagingNotification,
  notificationType: String
): PendingIntent {
  // Apart from the caller's notificationType, every argument comes from the message, and
  // launchedFromNotification is always true.
  val args = MainNavigationContract.NavigationArgs(
    storyId = notification.storyId,
    messageId = notification.messageId,
    notificationType = notificationType,
    notificationResource = notification.resource,
    notificationMethod = notification.method,
    launchedFromNotification = true
  )

  val intent =
    navigationContracts.getActivityKey().createIntent(context, args)
  return createPendingIntent(context, intent = intent)
}
