/*
 * A sealed set of three login requests. The first two pass their email to loginEmail, while the
 * token-only variant leaves loginEmail null.
 */
package app.login

import com.welleno.android.core.data.model.remote.login.AccessToken

sealed class LoginUiEvent(val loginEmail: String? = null) {
    data class AccessTokenLoginUiEvent(private val email: String, val accessToken: AccessToken) : LoginUiEvent(email)
    data class BasicAuth(val email: String, val password: String) : LoginUiEvent(email)
    data class UserIdAccessTokenUiEvent(val token: String) : LoginUiEvent()
}
