/*
 * Action pairing a biometric mode and error flag with a success callback.
 */
package app.biometric

internal data class BiometricProtectAction(
    val mode: BiometricMode,
    val hasError: Boolean,
    val success: (BiometricResult.Success) -> Unit,
) : BiometricAction()
