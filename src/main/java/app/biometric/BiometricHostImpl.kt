/*
 * Prompt host that exposes injected settings; its callbacks start null until assigned.
 */
package app.biometric

internal class BiometricHostImpl(private val biometricHelper: BiometricSettings) : BiometricPromptHost {

    override val biometricSettings: BiometricSettings
        get() = biometricHelper


    override var callbacks: BiometricCallbacks? = null

}
