package app.navigation3

/**
 * Opens the account status sheets that the bottom banner leads to.
 */
interface SettingsBottomSheetNavigator {
    /** Opened from the banner while the user is away. */
    fun showDoNotDisturb()

    /** Opened from the banner while do-not-disturb is on. */
    fun showSettings()
}
