package com.welleno.android.core.data.managers

import crypto.CryptoManager

interface NotificationCrypto : AppSettingsManager {

    val cryptoManager: CryptoManager

    /**
     * When this is null, getOrCreateKey generates a key, stores its encrypted form and returns the
     * plain one.
     */
    val encryptionKey: String?

    val sessionId: String?

    fun getOrCreateKey(): String? =
        encryptionKey ?: cryptoManager.generateKey()?.also { generatedKey ->
            setStoredEncryptionKey(cryptoManager.encryptKey(generatedKey))
        }

    /**
     * Returns null without decrypting when encryptionKey is null.
     */
    fun decryptNotification(encryptedNotification: String): String? =
        encryptionKey?.let { encryptionKey ->
            cryptoManager.decrypt(encryptionKey, encryptedNotification)
        }

    fun decryptStoredKey(): String? =
        getStoredEncryptionKey()?.let { cryptoManager.decryptKey(it) }
}
