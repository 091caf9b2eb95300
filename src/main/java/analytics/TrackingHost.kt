/*
 * Default tracking behaviour for a host that owns a Tracker. trackEvent routes events that carry
 * properties and plain named events down separate paths, both gated by isTrackingEnabled and
 * always logged. The remaining overrides forward app-open, TLS, identity, user-property, reset and
 * session-end calls to the tracker without that gate.
 */
package analytics

import analytics2.EventProperty
import analytics2.StateStore
import app.biometric.SecurityLevel
import com.welleno.android.core.data.BaseDataManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.ContextHolder
import analytics.core.AnalyticsEvent
import analytics.core.TrackingEvent
import logging.Logger

interface TrackingHost : AppSettingsManager, ContextHolder, BaseDataManager {
    val appName: String?

    fun trackEvent(trackingEvent: TrackingEvent) {
        // AnalyticsEvent is the only subtype whose properties are sent; every other TrackingEvent
        // is tracked by name alone.
        when (trackingEvent) {
            is AnalyticsEvent -> trackEventWithProperties(trackingEvent.eventName, trackingEvent.properties)
            else -> trackEventName(trackingEvent.eventName)
        }
    }

    fun flush()
    val isTrackingEnabled: Boolean
    val tracker: Tracker

    val translationLocale: String
    fun setDeviceId(deviceId: String)
    val notificationSettings: StateStore
    val biometricSetting: SecurityLevel

    private fun trackEventName(name: String) {
        val isTracking = isTrackingEnabled
        if (isTracking) {
            tracker.track(name)
        }
        Logger.log("Tracking event: $name - Tracking enabled $isTracking")
    }

    private fun trackEventWithProperties(eventName: String, properties: List<EventProperty>) {
        val propertiesMap = PropertyMap(properties.size)
        // Null values are dropped and a repeated key keeps the last value, e.g. [a=1, a=2] becomes
        // {a=2}.
        properties.forEach { propertiesMap.putIfNotNull(it.key, it.value) }
        val isTracking = isTrackingEnabled
        if (isTracking) {
            tracker.trackWithProperties(eventName, propertiesMap)
        }
        Logger.log("Tracking event: $eventName ($propertiesMap - Tracking enabled $isTracking")
    }

    override fun trackAppOpened() {
        // APP_OPENED is registered even when isTrackingEnabled is false.
        registerEvent("APP_OPENED")
    }

    private fun registerEvent(eventName: String) {
        tracker.registerEvent(eventName)
    }

    override fun setTlsVersion(versionString: String) {
        tracker.setTlsVersion(versionString)
    }

    override fun identify(value: String?) {
        tracker.identify(value)
    }

    override fun setUserProperties() {
        // Reads the three host properties at call time, so the tracker gets their current values.
        tracker.setUserProperties(biometricSetting, notificationSettings, translationLocale)
    }

    override val mediaPath: String
        get() = configManager.getMediaPath()

    override val isTracking: Boolean
        get() = configManager.canUseDemo()

    override fun resetTracking() {
        tracker.reset()
    }

    override fun onSessionEnd() {
        tracker.incrementSessionCount()
    }
}
