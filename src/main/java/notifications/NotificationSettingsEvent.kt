package notifications

/**
 * Posted on the event bus to open the notification settings.
 */
object NotificationSettingsEvent
