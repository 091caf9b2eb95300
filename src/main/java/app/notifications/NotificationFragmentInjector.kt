package app.notifications

/**
 * Implemented by the app's component to inject the notification centre.
 */
interface NotificationFragmentInjector {
    fun injectNotificationFragment(fragment: NotificationFragment)
}
