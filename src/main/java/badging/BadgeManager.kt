package badging

import android.content.Context

/**
 * Turns the unread-count badge on the launcher icon on or off. The choice is kept in the app's
 * preferences, where the badge updater reads it.
 */
class BadgeManager {

    fun forContext(context: Context): BadgeManager = this

    fun setBadgingEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_BADGING_ENABLED, enabled)
            .apply()
    }

    private companion object {
        const val PREFERENCES = "badging"
        const val KEY_BADGING_ENABLED = "badging_enabled"
    }
}
