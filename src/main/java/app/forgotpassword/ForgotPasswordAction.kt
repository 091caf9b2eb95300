package app.forgotpassword

/**
 * A request to send a password reset to email.
 */
data class ForgotPasswordAction(val email: String)
