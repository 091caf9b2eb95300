/*
 * Signals a failed biometric authentication, carrying a message explaining why.
 */
package com.welleno.android.core.data.biometric

class BiometricAuthenticationException(message: String) : Exception(message)
