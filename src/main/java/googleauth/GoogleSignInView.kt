package googleauth

import com.welleno.android.core.data.model.remote.login.AccessToken

/** What GoogleSignInHelper reports back to the screen that started a Google sign-in or link. */
interface GoogleSignInView {
    fun onGoogleAccountLinked(accessToken: AccessToken?, adminUrl: String?)
    fun onGoogleLinkFailed()
    fun onGoogleSignInFailed()
    fun onGoogleSignInError(e: Throwable)
    fun onEmailMismatch()
}
