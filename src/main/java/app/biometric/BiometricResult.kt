/*
 * An authentication outcome is either the single success object or an error with a message and
 * code.
 */
package app.biometric

sealed class BiometricResult {
    object Success : BiometricResult()
    data class Error(val errorString: String, val errorCode: Int) : BiometricResult() {
        companion object {
            fun unknownError() = Error("Unknown error", -1)
        }
    }
}
