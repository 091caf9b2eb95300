/*
 * Decides, from DataManager flags and system managers, whether biometric authentication is enabled
 * and when it must run again. Implementers supply the managers and the DataManager, while Defaults
 * holds the shared logic that takes the implementer and calls back into it. isBiometricCheckDue
 * refreshes the stored security level, checks enablement, then compares the last authentication
 * time with a ten-minute window. Enrolling sets or keeps that time, and unenrolling clears it.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import app.auth.isTransparent
import com.welleno.android.core.data.DataManager
import timber.log.Timber
import org.joda.time.DateTime
import androidx.biometric.BiometricManager

interface BiometricSettingsHelper {
    val dataManager: DataManager
    fun getNotificationManager(): BiometricManager
    fun enrollBiometrics(isEnrolled: Boolean, recordEnrollment: Boolean = true)
    fun isBiometricCapable(): Boolean
    fun getKeyguardManager(): KeyguardManager
    fun isBiometricEnabled(): Boolean
    fun recordEnrollment()

    object Defaults {
        // Kiosk mode blocks every change. Enrolling with recordEnrollment stamps now, while
        // enrolling without it keeps the old time. Unenrolling clears the time, so a check is due
        // at once if enforcement still enables biometrics.
        fun enrollBiometricsDefault(biometricSettings: BiometricSettingsHelper,
                                    shouldEnroll: Boolean,
                                    recordEnrollment: Boolean) {
            if (biometricSettings.dataManager.kioskModeEnabled) {
                Timber.Forest.i("Kiosk mode is enabled, we shouldn't be enrolling biometrics")
                return
            }
            biometricSettings.dataManager.biometricsEnrolled = shouldEnroll
            if (recordEnrollment && shouldEnroll) {
                biometricSettings.recordEnrollment()
            } else if (!shouldEnroll) {
                biometricSettings.dataManager.lastAuthTime = null
            }
        }
        fun createNotificationManager(biometricSettings: BiometricSettingsHelper) = BiometricManager.from(biometricSettings.dataManager.context)
        // Enforcement enables biometrics even without enrollment, but kiosk mode disables them in
        // both cases.
        fun isAuthAvailable(biometricSettings: BiometricSettingsHelper) =
                (biometricSettings.dataManager.biometricsEnrolled ||
                        biometricSettings.dataManager.biometricsEnforced
                        ) &&
                        !biometricSettings.dataManager.kioskModeEnabled
        fun isBiometricEnabledForUser(biometricSettings: BiometricSettingsHelper): Boolean {
            return biometricSettings.dataManager.biometricsEnrolled && biometricSettings.isBiometricCapable()
        }
        fun getKeyguardManagerOf(biometricSettings: BiometricSettingsHelper) =
                biometricSettings.dataManager.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Either isTransparent on the manager or a secure keyguard alone is enough.
        fun isSecureDeviceCredential(biometricSettings: BiometricSettingsHelper): Boolean {
            val gotFingerprint = biometricSettings.getNotificationManager().isTransparent()
            val gotDeviceCredential = biometricSettings.getKeyguardManager().isKeyguardSecure
            return gotFingerprint || gotDeviceCredential
        }
        fun recordEnrollmentOf(biometricSettings: BiometricSettingsHelper) {
            biometricSettings.dataManager.lastAuthTime = DateTime.now()
        }
        // Example: when enabled and lastAuthTime is eleven minutes old, it is before now minus ten
        // minutes, so a check is due; at nine minutes it is not. The flags are refreshed even when
        // the result is false.
        fun isBiometricCheckDue(biometricSettings: BiometricSettingsHelper): Boolean {
            updateBiometricFlags(biometricSettings)
            if (!biometricSettings.isBiometricEnabled()) {
                Timber.Forest.d("Biometrics not enabled")
                return false
            }
            val lastSyncTime = biometricSettings.dataManager.lastAuthTime
            // without a recorded time a check is always due
            return if (lastSyncTime == null) true else lastSyncTime.isBefore(DateTime.now().minusMinutes(10))
        }
        // Biometric support outranks a secure keyguard, and localStore is written before
        // setUserProperties runs.
        private fun updateBiometricFlags(biometricSettings: BiometricSettingsHelper) {
            val isBiometricSupported = biometricSettings.getNotificationManager().isTransparent()
            val isCredentialsSet = biometricSettings.getKeyguardManager().isKeyguardSecure
            biometricSettings.dataManager.localStore = when {
                isBiometricSupported -> SecurityLevel.Biometric
                isCredentialsSet -> SecurityLevel.NonBiometricSecurity
                else -> SecurityLevel.NoSecurity
            }
            biometricSettings.dataManager.setUserProperties()
        }
    }
}
