package app.password

/**
 * The screen a password reset request reports to.
 */
interface ForgotPasswordView {
    fun showResetSuccess()

    fun showUserNotFound()

    fun showError(error: Throwable)
}
