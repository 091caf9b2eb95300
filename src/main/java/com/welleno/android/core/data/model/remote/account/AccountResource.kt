package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName
import option.Maybe2
import option.Maybe2.None

/**
 * Every property defaults to None(), so Kotlin also generates a no-argument constructor; when Gson
 * uses it, a key missing from the JSON keeps None() rather than null. A few properties are var,
 * such as the feature flags, Do Not Disturb periods and report counts, so they can be replaced
 * after parsing. Keep every new property defaulted too, or the no-argument constructor is no
 * longer generated.
 */
data class AccountResource(
    /** Account status. */
    @SerializedName("account_status")
    val accountStatus: Maybe2<String> = None(),

    /** Actions the account can take. */
    @SerializedName("superpowers")
    val superpowers: Maybe2<List<ActionResource>> = None(),

    /** When cached data is required to be reset. */
    @SerializedName("cache_reset_at")
    val cacheResetAt: Maybe2<String> = None(),

    /** Id of the Blink Bot conversation. */

    @SerializedName("blink_bot_conversation_id")
    var blinkBotConversationId: Maybe2<String> = None(),

    /** Flag indicating whether biometrics are enforced. */
    @SerializedName("enforce_biometrics")
    var enforceBiometrics: Maybe2<Boolean> = None(),

    /** Indicates whether Do Not Disturb is enabled. */
    @SerializedName("dnd_enabled")
    val doNotDisturbEnabled: Maybe2<Boolean> = None(),

    /** Default volume setting. */
    @SerializedName("default_volume")
    val defaultVolume: Maybe2<String> = None(),

    /** Indicates whether email notifications are enabled. */
    @SerializedName("email_enabled")
    val emailEnabled: Maybe2<Boolean> = None(),

    /** Indicates whether desktop sounds are enabled. */
    @SerializedName("desktop_sound")
    val desktopSound: Maybe2<Boolean> = None(),

    /** Do Not Disturb periods. */
    @SerializedName("do_not_disturbs")
    var doNotDisturbs: Maybe2<List<DoNotDisturbResource>> = None(),

    /** Feature flags active for the account. */
    @SerializedName("feature_flags")
    var featureFlags: Maybe2<List<String>> = None(),

    /** The currently logged in user. */
    @SerializedName("current_user")
    val currentUser: Maybe2<CurrentUserResource> = None(),

    /** The theme for the current account. */
    @SerializedName("theme")
    val theme: Maybe2<Theme> = None(),

    @SerializedName("posted_to_feed")
    val postedToFeed: Maybe2<Boolean> = None(),

    /** Whether the user has opted into details visibility. */
    @SerializedName("details_visible")
    val detailsVisible: Maybe2<Boolean> = None(),

    /** Fields marked as locked. */
    @SerializedName("locked_fields")
    val lockedFields: Maybe2<List<String>> = None(),

    /** Client versions. */
    @SerializedName("client_versions")
    val clientVersions: Maybe2<ClientVersionsResource> = None(),

    /** Next scheduled maintenance. */
    @SerializedName("next_scheduled_maintenance")
    val nextScheduledMaintenance: Maybe2<ScheduledMaintenanceResource> = None(),

    @SerializedName("unactivated_reports_badge_snoozed_until")
    var unactivatedReportsBadgeSnoozedUntil: Maybe2<String> = None(),

    @SerializedName("unactivated_report_count")
    var unactivatedReportCount: Maybe2<Int> = None(),

    @SerializedName("total_report_count")
    var totalReportCount: Maybe2<Int> = None(),
)
