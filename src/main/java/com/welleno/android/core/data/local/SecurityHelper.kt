package com.welleno.android.core.data.local

import android.content.Context
import app.feed13.getSubject
import auth.EncryptedToken
import com.welleno.android.core.data.model.remote.login.AccessToken
import crypto.TinkHelper
import logging.Logger
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Encrypts the access and refresh tokens with Tink and keeps the last known
 * plain token in memory.
 */
class SecurityHelper(context: Context) {
    // Read and written only under this object's lock, so that no reader caches another token over a new one.
    private var currentToken: AccessToken? = null
    private val tink = TinkHelper(context)

    @Synchronized
    @Throws(GeneralSecurityException::class, IOException::class)
    fun encryptToken(accessToken: AccessToken): EncryptedToken {
        // Cleared first, so a failed subject lookup or encryption leaves no stale token cached.
        currentToken = null
        // Throws when the access token has no subject, before anything is encrypted.
        val subject = accessToken.accessToken.getSubject()!!
        return EncryptedToken(
            accountId = subject,
            accessToken = tink.encrypt(accessToken.accessToken)!!,
            refreshToken = tink.encrypt(accessToken.refreshToken)!!,
        ).also {
            currentToken = AccessToken(
                accessToken = accessToken.accessToken,
                refreshToken = accessToken.refreshToken,
            )
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptToken(encryptedToken: EncryptedToken?): AccessToken {
        // Falls back to the cached token when there is nothing to decrypt
        val token: AccessToken? = currentToken.takeIf { it?.accessToken != null } ?: run {
            Logger.debug("Initialising token")
            // Decrypts only when both encrypted parts are present, and caches the result for later
            // calls.
            encryptedToken?.accessToken?.let { encryptedAccess -> encryptedToken.refreshToken?.let { encryptedRefresh ->
                AccessToken(
                    accessToken = tink.decrypt(encryptedAccess),
                    refreshToken = tink.decrypt(encryptedRefresh),
                )
            } } ?: currentToken
        }.also { currentToken = it }

        // Reached when there is no cached token and the encrypted pair is missing or incomplete.
        return token ?: throw CipherTextUnrecoverableException()
    }

    @Synchronized
    fun clearToken() {
        currentToken = null
    }
}
