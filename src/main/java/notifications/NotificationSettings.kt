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
