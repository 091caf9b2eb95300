/*
 * Encrypts and decrypts strings with AES-GCM. An instance uses one 256-bit key: it is read from a
 * private preference file, or generated and written there on first use. The companion's functions
 * take any key, so CryptoManager can use its notification key with them. Output is Base64 of a
 * random 12-byte nonce followed by the cipher text and its 128-bit tag.
 */
package crypto

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts short strings (tokens, keys) with AES-GCM under the app's own key, created on first
 * use and kept in the app's private storage. The result is Base64 of the nonce followed by the
 * cipher text.
 */
class TinkHelper(context: Context) {
    private val preferences = context.getSharedPreferences("crypto_keys", Context.MODE_PRIVATE)

    /**
     * Lazy, so the preferences are read, and a new key written, only on the first encrypt or
     * decrypt; apply() writes to disk in the background.
     */
    private val key: SecretKey by lazy {
        val stored = preferences.getString(KEY_NAME, null)
        if (stored != null) {
            SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        } else {
            newKey().also { preferences.edit().putString(KEY_NAME, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).apply() }
        }
    }

    fun encrypt(plainText: String?): String? = plainText?.let { encrypt(key, it) }

    fun decrypt(cipherText: String): String = decrypt(key, cipherText)

    companion object {
        private const val KEY_NAME = "master_key"
        private const val NONCE_SIZE = 12

        fun newKey(): SecretKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

        fun encrypt(key: SecretKey, plainText: String): String {
            val nonce = ByteArray(NONCE_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce))
            // A 5-byte text gives 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
            return Base64.encodeToString(nonce + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }

        fun decrypt(key: SecretKey, cipherText: String): String {
            val bytes = Base64.decode(cipherText, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 decoded bytes are the nonce, and the rest is the cipher text plus its
            // tag. Fewer than 12 bytes make this throw, and doFinal throws when the key or any
            // byte differs.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, NONCE_SIZE))
            return String(cipher.doFinal(bytes, NONCE_SIZE, bytes.size - NONCE_SIZE), Charsets.UTF_8)
        }
    }
}
