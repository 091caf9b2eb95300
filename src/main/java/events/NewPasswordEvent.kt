package events

/**
 * A new password entered on the reset password screen.
 */
data class NewPasswordEvent(val newPassword: String)
