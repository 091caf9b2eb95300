package authdescription

import authservice.LoginService
import model.AccountInfo

/**
 * A login screen that asks for a provider's description before launching its sign-in.
 */
interface AuthDescriptionView {
    fun onAuthorizationRequested(service: LoginService)

    fun showError(error: Throwable)

    /** The requested provider's description has arrived, so its sign-in can start. */
    fun showAccountInfo(accountInfo: AccountInfo) = onAuthorizationRequested(LoginService(accountInfo))
}
