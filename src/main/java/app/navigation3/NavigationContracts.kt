package app.navigation3

/**
 * The launch contracts of the app's screens, supplied by the app module.
 */
interface NavigationContracts {
    fun getActivityKey(): MainNavigationContract
}
