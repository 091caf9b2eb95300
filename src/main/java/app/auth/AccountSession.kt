package app.auth

import com.welleno.android.core.data.DataManager

/** The app-lock state of the signed-in account, as the lock screen reads and sets it. */
val DataManager.accountSession: AccountSession
    get() = AccountSession(this)

class AccountSession(private val dataManager: DataManager) {

    /** The lock is on: the user enrolled, or the organisation enforces biometrics. */
    fun isLockEnabled(): Boolean = dataManager.biometricSettings.isBiometricEnabled()

    /** The device can protect content: it has biometrics or a secure screen lock. */
    fun isContentProtected(): Boolean = dataManager.biometricSettings.isBiometricCapable()

    /** A check is due: the lock is on and the last one is older than ten minutes (or never was). */
    fun isPromptRequired(): Boolean = dataManager.biometricSettings.isBiometricCheckDue()

    /** [lock] enrols the account in the lock; [content] records this moment as the last check. */
    fun updateProtection(content: Boolean, lock: Boolean) {
        dataManager.biometricSettings.enrollBiometrics(lock, content)
    }
}
