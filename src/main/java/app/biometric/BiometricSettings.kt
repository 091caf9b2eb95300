/*
 * Concrete settings class that sends each helper method to BiometricSettingsHelper.Defaults with
 * itself as the argument. It also owns the prompt host used for authentication.
 */
package app.biometric

import com.welleno.android.core.data.DataManager

class BiometricSettings(override val dataManager: DataManager) : BiometricSettingsHelper {
    override fun getNotificationManager() = BiometricSettingsHelper.Defaults.createNotificationManager(this)
    override fun enrollBiometrics(isEnrolled: Boolean, recordEnrollment: Boolean) =
            BiometricSettingsHelper.Defaults.enrollBiometricsDefault(this, isEnrolled, recordEnrollment)
    override fun isBiometricCapable() =  BiometricSettingsHelper.Defaults.isSecureDeviceCredential(this)
    override fun getKeyguardManager() = BiometricSettingsHelper.Defaults.getKeyguardManagerOf(this)
    override fun isBiometricEnabled() = BiometricSettingsHelper.Defaults.isAuthAvailable(this)
    override fun recordEnrollment() = BiometricSettingsHelper.Defaults.recordEnrollmentOf(this)
    /**
     * It is built once with this instance, so the host reads these same settings, and only this
     * class can replace it.
     */
    var handler: BiometricPromptHost = BiometricHostImpl(this)
        private set
    /**
     * True only when biometrics are enrolled and the device is capable.
     */
    fun isBiometricEnabledAndSupported() = BiometricSettingsHelper.Defaults.isBiometricEnabledForUser(this)
    fun isBiometricCheckDue() = BiometricSettingsHelper.Defaults.isBiometricCheckDue(this)
}
