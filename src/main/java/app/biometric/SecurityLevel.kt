/*
 * Closed set of security levels, each carrying a fixed human-readable label string.
 */
package app.biometric

sealed class SecurityLevel(val label: String) {
    object Biometric : SecurityLevel("Biometric")
    object NonBiometricSecurity : SecurityLevel("Non-Biometric Security")
    object NoSecurity : SecurityLevel("None")
    object UnknownSecurity : SecurityLevel("Unknown")
}
