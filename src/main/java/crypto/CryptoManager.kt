package crypto

import android.content.Context
import android.util.Base64
import javax.crypto.spec.SecretKeySpec
import logging.Logger

/**
 * The key push notifications are encrypted with: generated on the device, kept only in encrypted
 * form, and used to decrypt each notification's payload.
 */
class CryptoManager(context: Context) {
    private val tink = TinkHelper(context)

    /** A new random key, Base64 encoded. */
    fun generateKey(): String? = Base64.encodeToString(TinkHelper.newKey().encoded, Base64.NO_WRAP)

    fun encryptKey(key: String): String? = tink.encrypt(key)

    fun decryptKey(encryptedKey: String): String? = runCatching { tink.decrypt(encryptedKey) }
        .onFailure { Logger.error(it, "Could not decrypt the notification key") }
        .getOrNull()

    /** Decrypts a notification payload with the given Base64 key; null when it cannot. */
    fun decrypt(key: String, encrypted: String): String? = runCatching {
        TinkHelper.decrypt(SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), encrypted)
    }.onFailure { Logger.error(it, "Could not decrypt the notification") }.getOrNull()
}
