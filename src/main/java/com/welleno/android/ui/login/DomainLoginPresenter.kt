/*
 * Looks up the login methods offered for a domain and turns the answer into one view action.
 * fetchLoginMethods shows a loading state and subscribes on the main thread. Success goes to
 * handleLoginMethods, which either shows the single method's data or a retry prompt. Failure goes
 * through handleDomainError into handleLoginError, which maps the HTTP status to a message; only a
 * forbidden status reads the error body's code. The shared CompositeDisposable is cleared both
 * before each new lookup and in onDestroy, and the view may be null, so every view call is
 * null-safe.
 */
package com.welleno.android.ui.login

import timber.log.Timber
import app.ui.base.BasePresenter
import app.util.ApiErrorMatcher
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.ui.StringResourceIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import network.api.parseApiResource
import retrofit2.HttpException
import java.io.IOException

class DomainLoginPresenter(
    override val dataManager: DataManager
) : BasePresenter<LoginSelectionView>(), DebugPresenter<LoginSelectionView> {

    private var disposables = CompositeDisposable()

    private fun handleDomainError(throwable: Throwable) {
        view?.setLoading(false)
        handleLoginError(throwable)
        Timber.Forest.e(throwable, "Domain error")
    }

    private fun handleLoginMethods(result: LoginMethods) {
        view?.setLoading(false)
        showLoginOptions(result)
    }

    private fun showLoginOptions(methods: LoginMethods) {
        when {
            // Only a result with exactly one option that is not Google shows that method's data
            // directly; two options, or a single Google option, both fall to the retry prompt.
            methods.isSingleOption && !methods.hasGoogle() -> view?.showMethodData(methods.data)
            else -> view?.showRetryPrompt()
        }
    }

    private fun handleApiError(e: HttpException) {
        try {
            // A missing body or missing code gives a null code, which falls to the generic message
            // in showErrorForCode; an IOException while reading the body also ends in the generic
            // message.
            showErrorForCode(e.parseApiResource()?.code)
        } catch (e: IOException) {
            view?.showMessageRes(StringResourceIds.genericError)
        }
    }

    private fun showErrorForCode(code: String?) {
        when (code) {
            "ORGANISATION_DISABLED_REGISTRATION" -> {
                view?.showMessageRes(StringResourceIds.registrationDisabledError)
            }
            "NO_AVAILABLE_LOGIN_METHODS" -> {
                view?.showMessageRes(StringResourceIds.noLoginMethodsError)
            }
            else -> {
                view?.showMessageRes(StringResourceIds.genericError)
            }
        }
    }

    private fun handleLoginError(throwable: Throwable?) {
        val logger = Timber.Forest
        logger.e(throwable, "Error logging in")
        when (throwable) {
            // A null throwable is only logged and shows no message.
            null -> Unit
            is HttpException -> {
                val statusCode = with(ApiErrorMatcher) { throwable.getStatusCode() }
                when {
                    ApiErrorMatcher.isNotFound(statusCode) -> {
                        view?.showMessageRes(StringResourceIds.genericError)
                    }

                    // Only this status reads the API error code from the body; not found,
                    // unprocessable and any other status all show the generic message.
                    ApiErrorMatcher.isForbiddenStatus(statusCode) -> {
                        handleApiError(throwable)
                    }

                    ApiErrorMatcher.isUnprocessable(statusCode) -> {
                        view?.showMessageRes(StringResourceIds.genericError)
                    }

                    else -> view?.showMessageRes(StringResourceIds.genericError)
                }
            }
            else -> {
                logger.e(throwable, "Unknown error")
                view?.showMessageRes(StringResourceIds.genericError)
            }
        }
    }

    override fun onDestroy() {
        // Disposing the pending lookup here stops its callbacks from reaching a view that is being
        // torn down.
        disposables.clear()
        super.onDestroy()
    }

    fun fetchLoginMethods(domain: String) {
        // Clearing first cancels any earlier lookup still in flight, so a slower answer for an old
        // domain cannot overwrite the result for the new one; clear keeps the container usable for
        // the add below.
        disposables.clear()
        view?.setLoading(true)
        disposables.add(
            dataManager.getLoginMethods(domain)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::handleDomainError,
                    onNext = ::handleLoginMethods
                )
        )
    }
}
