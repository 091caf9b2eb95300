package com.welleno.android.core.data

/**
 * What every part of the data layer shares: the app's configuration, the hook run once the
 * environment has been chosen, and the analytics calls that TrackingHost routes to the tracker.
 */
interface BaseDataManager {
    val configManager: ConfigManager

    fun onEnvironmentSet(name: String)

    val mediaPath: String
    val isTracking: Boolean

    fun trackAppOpened()
    fun setTlsVersion(versionString: String)
    fun identify(value: String?)
    fun setUserProperties()
    fun resetTracking()
    fun onSessionEnd()
}
