/*
 * Serializable token pair for one account; both tokens are var and can be replaced in place.
 */
package auth

import java.io.Serializable

data class EncryptedToken(
    val accountId: String,
    var accessToken: String,
    var refreshToken: String
) : Serializable {
    companion object
}
