package settings

/**
 * Implemented by the app's component to inject the settings screen.
 */
interface SettingsInjector {
    fun injectSettings(fragment: SettingsFragment)
}
