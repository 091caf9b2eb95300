package app.login.importcode

import android.content.Intent
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.ui.login.DebugView

/**
 * What [ImportCodePresenter] shows while an import code is checked: the next step for a valid
 * code, or the reason it was turned down.
 */
interface DeferredLoginView : DebugView {
    fun showLoading(loading: Boolean)

    /** A code was read, from a link with its token or typed as a plain code. */
    fun showImportCode(importCode: String, token: String?)

    /** A link that is not an invite, to be opened as it is. */
    fun showIntent(intent: Intent)

    fun showContactDetailsRequired()

    fun showOtpSent(importCode: String, isSentToPhone: Boolean)

    fun showLoginMethods(loginMethods: LoginMethods.LoginMethodsData)

    fun showError(error: Throwable?)

    fun showGenericError()

    fun showNotFound()

    fun showUnprocessable()

    fun showUserDisabled()

    /** The refusals below show the generic error unless a screen says more. */
    fun showContactDetailsDisallowed() = showGenericError()

    fun showRegistrationDisabled() = showGenericError()

    fun showNoLoginMethods() = showGenericError()
}
