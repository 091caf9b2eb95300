/*
 * Sends analytics to Mixpanel through MixpanelApi. Events are forwarded only when
 * configManager.canUseDemo() is true, and they are logged either way. Identity, profile
 * properties, registered events, the TLS version and session counts go straight to the API without
 * that check. On construction it tries, on pre-Lollipop devices, to give the shared MixpanelConfig
 * a TLS 1.2 socket factory, and if that fails it records the failure as a profile property.
 * setUserProperties collects device, app and notification-channel details into one PropertyMap and
 * sends them in a single updateProperties call.
 */
package analytics

import analytics2.StateStore
import android.content.Context
import android.os.Build
import app.biometric.SecurityLevel
import com.welleno.android.core.data.AppUrls
import logging.Logger
import mixpanel.MixpanelApi
import mixpanel.MixpanelConfig
import network.api.TlsSocketFactory
import okhttp3.TlsVersion
import app.util.AcceptLanguages
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import javax.net.ssl.SSLContext

class MixpanelTracker(
    private val mixpanelApi: MixpanelApi,
    private val configManager: AppUrls,
    private val context: Context
) : Tracker {

    /**
     * Runs after the constructor properties are assigned, so mixpanelApi is already usable if the
     * TLS setup fails and calls setTlsVersion.
     */
    init {
        enableTls12()
    }

    private fun enableTls12() {
        // Only older devices take this path; on Lollipop and above nothing is changed and no TLS
        // property is set here.
        if (AndroidVersion.isBelowLollipop()) {
            try {
                val sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                sslContext.init(null, arrayOf(TlsSocketFactory.trustManager), null)
                MixpanelConfig.getInstance(context, null).setSSLSocketFactory(TlsSocketFactory(sslContext.socketFactory))
            } catch (e: Exception) {
                // Any exception from creating or initialising the SSLContext or setting the
                // factory lands here; the failure is logged and stored on the people profile under
                // Android-TLS-Version.
                Logger.error(e, "Exception trying to generate Mixpanel TLS 1.2 SSLSocketFactory.")
                setTlsVersion("< 1.2. Failed to upgrade")
            }
        }
    }

    override fun track(eventName: String) {
        // Events are dropped, not queued, when this is false; the log line below is written in
        // both cases.
        val useDemo = configManager.canUseDemo()
        if (useDemo) {
            mixpanelApi.track(eventName)
        }
        Logger.log("Tracking event: $eventName - Tracking enabled $useDemo")
    }

    override fun identify(value: String?) {
        // The same value identifies both the event stream and the people profile; null is passed
        // to both unchanged.
        mixpanelApi.identify(value)
        mixpanelApi.people.identify(value)
    }

    override fun setUserProperties(
        biometricSetting: SecurityLevel,
        notificationSettings: StateStore,
        currentTranslationLocale: String
    ) {
        val properties = PropertyMap(6)
        properties["Blink Operating System"] = "Android"
        properties["Blink App Name"] = context.getBuildConfigApplication().appName
        properties["Blink Client"] = "Android"
        // Values put with putIfNotNull are skipped when null, while the three fixed keys above are
        // always present; device languages are sent as a list of language tags.
        properties
            .putIfNotNull("Blink OS Version", AndroidVersion.sdkInt().toString())
            .putIfNotNull("Blink Client Version", context.getBuildConfigApplication().versionName())
            .putIfNotNull("Blink Model", Build.MODEL)
            .putIfNotNull("Blink Manufacturer", Build.MANUFACTURER)
            .putIfNotNull("Biometric Authentication Setting", biometricSetting.label)
            .putIfNotNull("Blink Device Languages", AcceptLanguages.deviceLocales.map { it.toLanguageTag() })
            .putIfNotNull("Blink On Demand Translation Language", currentTranslationLocale)


        // Android channel notification settings
        if (notificationSettings.state != StateStore.ToggleState.Unknown) {
            // Only added when the state is known, so the key is absent rather than reporting
            // Unknown.
            properties.putIfNotNull("Notification Status", notificationSettings.state.toString())
        }
        // Holds the lock on the entries object while iterating, so writers that also synchronize
        // on it cannot change it mid-loop.
        synchronized(notificationSettings.entries) {
            notificationSettings.entries.forEach { entry ->
                val channelName = entry.key
                val settings = entry.value
                // Each channel contributes two keys built from its name, e.g. a channel named Chat
                // gives Notification Channel Chat Badge Status and Notification Channel Chat
                // Volume Status.
                properties.putIfNotNull(
                    "Notification Channel $channelName Badge Status",
                    settings.badgeState.toString()
                )
                properties.putIfNotNull(
                    "Notification Channel $channelName Volume Status",
                    settings.volumeState.toString()
                )
            }
        }

        // All collected properties go out in one call, after the notification entries have been
        // added.
        mixpanelApi.updateProperties(properties)
    }

    override fun trackWithProperties(eventName: String, map: Map<String, Any?>) {
        val useDemo = configManager.canUseDemo()
        if (useDemo) {
            // As in track, the map is sent only when canUseDemo() is true, but it is logged
            // regardless.
            mixpanelApi.trackMap(eventName, map)
        }
        Logger.log("Tracking event: $eventName ($map - Tracking enabled $useDemo")
    }

    override fun setTlsVersion(versionString: String) {
        mixpanelApi.people.set("Android-TLS-Version", versionString)
    }

    override fun registerEvent(eventName: String) {
        mixpanelApi.registerEvent(eventName)
    }

    override fun incrementSessionCount() {
        // Only update the session count once we have a distinct id.
        if (mixpanelApi.distinctId != null) {
            mixpanelApi.people.increment("Android Session Count", 1.0)
        }
    }

    override fun reset() {
        mixpanelApi.reset()
    }
}
