/*
 * Biometric action carrying success and error callbacks, compared by both values.
 */
package app.biometric

data class BiometricPromptAction(val success: (BiometricResult.Success) -> Unit,
                                 val error: (BiometricResult.Error) -> Unit) : BiometricAction()
