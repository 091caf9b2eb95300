/*
 * Holds the success and error callbacks a prompt host invokes later.
 */
package app.biometric

class BiometricCallbacks(val success: (BiometricResult.Success) -> Unit,
                         val error: (BiometricResult.Error) -> Unit)
