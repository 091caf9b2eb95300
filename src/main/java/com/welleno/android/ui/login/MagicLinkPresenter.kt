/*
 * Handles an incoming login link and a request to send the login email again. handleLoginLink
 * reads the email, error and token query parameters from the link and tells the view what to show.
 * Missing link data shows the stored user id instead. sendLoginEmail asks dataManager for login
 * methods with the given identifier. It shows loading when a result arrives and retry when the
 * request fails. Both methods return at once when no view is attached.
 */
package com.welleno.android.ui.login

import android.net.Uri
import android.text.TextUtils
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.LoginMethods
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.ResourceObserver
import logging.Logger
import app.ui.base.BasePresenter

class MagicLinkPresenter(private val dataManager: DataManager) : BasePresenter<OneTimePasswordView>() {
    fun handleLoginLink(data: String?) {
        if (isViewAttached.not()) return
        // Null or empty data means there is no link to parse.
        if (TextUtils.isEmpty(data)) {
            val email = dataManager.currentUserId
            view.showMessage(email)
            return
        }
        Logger.debug("Handling login link")
        // A '#' would start the URI fragment and cut the rest out of the query, so it is escaped
        // to keep the full value inside the query parameters.
        val token = data?.replace("#", "%23")
        val uri = Uri.parse(token)
        // The link carries the email and either an error or a login token as query parameters
        val email = uri.getQueryParameter("email")
        val error = uri.getQueryParameter("error")
        // An error that is present but empty is treated like no error.
        if (error != null && error.isNotEmpty()) {
            view.showCodeSent(error, dataManager.currentUserId)
        } else {
            view.showMessage(email)

            // A non-empty token is handed to the view; an absent or empty one is skipped.
            val accessToken = uri.getQueryParameter("token")
            if (accessToken != null && accessToken.isNotEmpty())
                view.showError(accessToken)
        }
    }

    fun sendLoginEmail(identifier: String) {
        if (isViewAttached.not()) return

        // The identifier is passed on with a null second argument.
        dataManager
            .getLoginMethods(identifier, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResourceObserver<LoginMethods>() {
                override fun onNext(loginMethods: LoginMethods) {
                    view?.showLoading()
                }

                override fun onComplete() {
                    Logger.info("Successfully sent email")
                }

                override fun onError(e: Throwable) {
                    view?.showRetry()
                }
            })
    }
}
