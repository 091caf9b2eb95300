/*
 * Reads a named string claim from a JWT, decoding the token again on each call.
 */
package app.feed13

import com.auth0.android.jwt.JWT

private fun readClaim(token: String, claim: String): String? =
    JWT(token).getClaim(claim).asString()

fun String.getDeviceId(): String? =
    readClaim(this, "device")

fun String.getSubject(): String? =
    readClaim(this, "sub")
