/*
 * Two fixed biometric modes, Prompt and Verify, as singleton subtypes.
 */
package app.biometric

sealed class BiometricMode {
    object Prompt : BiometricMode()
    object Verify : BiometricMode()
}
