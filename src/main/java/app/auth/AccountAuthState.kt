package app.auth

import com.welleno.android.core.data.DataManager

/** The biometric sign-in state of the signed-in account, as [AuthRequester] checks it. */
val DataManager.accountState: AccountAuthState
    get() = AccountAuthState(this)

/**
 * Reads the biometric settings of [dataManager]; the pending flag is kept in its shared
 * preferences, so every instance sees the same state.
 */
class AccountAuthState(private val dataManager: DataManager) {

    /** Active while the last biometric check is recent enough that none is due. */
    fun isSessionActive(): Boolean = !dataManager.biometricSettings.isBiometricCheckDue()

    fun hasPendingAuth(): Boolean = dataManager.sharedPreferences.getBoolean(PENDING_AUTH, false)

    fun clearPending() {
        dataManager.sharedPreferences.edit().remove(PENDING_AUTH).apply()
    }

    fun requiresAuth(): Boolean = dataManager.biometricSettings.isBiometricCheckDue()

    private companion object {
        const val PENDING_AUTH = "pending_auth"
    }
}
