/*
 * Keeps the notification key in preferences only in encrypted form. getOrCreateKey generates and
 * stores a key when none exists, and every read of encryptionKey decrypts the stored value again
 * before decryptNotification uses it.
 */
package com.welleno.android.core.data.managers

import crypto.CryptoManager

interface NotificationCrypto : AppSettingsManager {

    val cryptoManager: CryptoManager

    val encryptionKey: String?
        get() = decryptStoredKey()

    val sessionId: String?

    fun getOrCreateKey(): String? =
        encryptionKey ?: cryptoManager.generateKey()?.also { generatedKey ->
            setStoredEncryptionKey(cryptoManager.encryptKey(generatedKey))
        }

    /**
     * Returns null without calling decrypt when no key is stored.
     */
    fun decryptNotification(encryptedNotification: String): String? =
        encryptionKey?.let { encryptionKey ->
            cryptoManager.decrypt(encryptionKey, encryptedNotification)
        }

    /** The key in its encrypted form, as stored in the preferences. */
    fun getStoredEncryptionKey(): String? = notificationKey

    fun setStoredEncryptionKey(encryptedKey: String?) {
        encryptedKey?.let { setNotificationKey(it) }
    }

    fun decryptStoredKey(): String? =
        getStoredEncryptionKey()?.let { cryptoManager.decryptKey(it) }
}
