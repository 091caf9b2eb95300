package app.action

/**
 * Immutable data holder for a nullable email that implements no interface.
 */
data class SetPasswordAction(val email: String?)
