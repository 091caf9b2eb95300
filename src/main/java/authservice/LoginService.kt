package authservice

import model.AccountInfo

/**
 * A sign-in provider the login screen was asked to launch, as the server describes it; the
 * description's id names the provider ("google" or "o365").
 */
data class LoginService(val accountInfo: AccountInfo) {
    fun isGoogle(): Boolean = accountInfo.id.equals("google", ignoreCase = true)

    fun isOffice(): Boolean = accountInfo.id.equals("o365", ignoreCase = true)
}
