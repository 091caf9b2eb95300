/*
 * Declares what an analytics backend accepts: named events with or without properties, registered
 * events, user identity and properties, TLS version, session counts, and a reset.
 */
package analytics

import analytics2.StateStore
import app.biometric.SecurityLevel

/**
 * Sends analytics events and user properties to an analytics service.
 */
interface Tracker {
    fun track(eventName: String)

    /**
     * The map's values may be null.
     */
    fun trackWithProperties(eventName: String, map: Map<String, Any?>)

    fun identify(value: String?)

    fun setUserProperties(
        biometricSetting: SecurityLevel,
        notificationSettings: StateStore,
        currentTranslationLocale: String
    )

    fun setTlsVersion(versionString: String)

    fun registerEvent(eventName: String)

    fun incrementSessionCount()

    fun reset()
}
