package com.welleno.android.ui.login

import app.ui.base.BasePresenter
import app.ui.base.MvpView
import app.util.queryParamValue
import com.welleno.android.core.data.RegistrationState
import javax.inject.Inject
import logging.Logger

/**
 * Sign-in from a link opened outside the app. The code the link carries is kept as the invite code,
 * as a typed import code is, for the screens that follow; a link without one changes nothing.
 */
class DeferredLoginPresenter @Inject constructor(
    private val registrationManager: RegistrationState
) : BasePresenter<MvpView>() {

    fun loginWithCode(link: String) {
        val code = link.queryParamValue("code") ?: return
        Logger.debug("Deferred login code found in link")
        registrationManager.setInviteCode(code)
    }
}
