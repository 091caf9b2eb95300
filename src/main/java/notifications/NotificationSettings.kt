package notifications

/**
 * An account's notification settings. The volume is "live" (notify on every message) or
 * "hourly" (an hourly digest).
 */
data class NotificationSettings(
    var defaultVolume: String? = null,
    var emailEnabled: Boolean? = null,
    var desktopSound: Boolean? = null
) {
    /** The settings row's title and icon for this volume. */
    val titleRes: Int?
        get() = if (isHourly(defaultVolume)) com.welleno.android.R.string.notifications_hourly else com.welleno.android.R.string.notifications_live

    val iconRes: Int?
        get() = com.welleno.android.R.drawable.ic_notifications

    companion object {
        const val LIVE = "live"
        const val HOURLY = "hourly"

        @JvmStatic
        fun isHourly(volume: String?): Boolean = volume == HOURLY

        /** True when the volume notifies on every message. */
        @JvmStatic
        fun shouldNotify(volume: String?): Boolean = volume == LIVE

        @JvmStatic
        fun volumeFor(enabled: Boolean): String = if (enabled) LIVE else HOURLY
    }
}
