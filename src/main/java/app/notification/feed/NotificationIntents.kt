package app.notification.feed

import android.app.PendingIntent
import app.navigation3.MainNavigationContract
import util.createPendingIntent
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost

/**
 * Shared intent builder that opens the story and message named by notification. notificationType
 * is recorded as the trigger, and fromNotification is set.
 */
fun NotificationHost.createNotificationIntent(
  notification: MessagingNotification,
  notificationType: String
): PendingIntent {
  val args = MainNavigationContract.NavigationArgs(
    storyId = notification.storyId,
    messageId = notification.messageId,
    notificationTrigger = notificationType,
    notificationTriggeredResource = notification.resource,
    notificationTriggeredMethod = notification.method,
    fromNotification = true
  )

  val intent =
    notificationSettings.mainNavigation().createIntent(context, args)
  return createPendingIntent(context, intent = intent)
}
