/*
 * Sealed root type for biometric actions, extended by the prompt action.
 */
package app.biometric

sealed class BiometricAction
