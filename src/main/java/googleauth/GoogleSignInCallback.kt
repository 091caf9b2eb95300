package googleauth

import com.welleno.android.core.data.model.remote.login.AccessToken

/**
 * A screen that links accounts and hears how a Google sign-in ended: a linked account is a link
 * success, an error a link error, and a failed or mismatched sign-in an account not added.
 */
interface GoogleSignInCallback : GoogleSignInView {
    fun onLinkStarted()

    fun onLinkError(throwable: Throwable?)

    fun onAddAccountError()

    fun onLinkSuccess(accessToken: AccessToken?, state: String?)

    override fun onGoogleAccountLinked(accessToken: AccessToken?, adminUrl: String?) = onLinkSuccess(accessToken, adminUrl)

    override fun onGoogleLinkFailed() = onLinkError(null)

    override fun onGoogleSignInFailed() = onAddAccountError()

    override fun onGoogleSignInError(e: Throwable) = onLinkError(e)

    override fun onEmailMismatch() = onAddAccountError()
}
