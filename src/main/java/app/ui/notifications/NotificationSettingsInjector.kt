package app.ui.notifications

/**
 * Implemented by the app's component to inject the notification settings screen.
 */
interface NotificationSettingsInjector {
    fun injectNotificationSettings(fragment: NotificationSettingsFragment)
}
