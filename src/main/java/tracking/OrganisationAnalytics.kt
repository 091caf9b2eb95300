package tracking

import android.content.Context

/**
 * Whether the organisation lets the app send analytics. The answer is kept on the device, per
 * app, so trackers started later can read it.
 */
class OrganisationAnalytics {

    fun fetchVariant(context: Context): Consent = Consent(
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ALLOWED, false)
    )

    class Consent(val allowed: Boolean) {
        fun apply(context: Context, allowed: Boolean) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ALLOWED, allowed).apply()
        }
    }

    private companion object {
        const val PREFS = "organisation_analytics"
        const val KEY_ALLOWED = "analytics_allowed"
    }
}
