/*
 * Turns login-check events into loading, success or error states and shows them in the login
 * methods view. Each event starts a login-methods lookup through dataManager. That lookup emits a
 * loading state first, then either a success state carrying the methods or an error state carrying
 * the failure. bindEvents subscribes once and delivers these states on the main thread to
 * resultConsumer. resultConsumer shows successful lookups and sends failures to handleError.
 * handleError reads the HTTP error body as LoginMethods JSON and picks a view action from the
 * status code and the failure's kind.
 */
package com.welleno.android.ui.login

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.LoginMethods
import app.login.LoginCheckUiEvent as LoginCheckEvent
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.IOException
import logging.Logger
import app.ui.base.BasePresenter
import res.R
import app.ui.state.UiModel as Resource
import retrofit2.HttpException

class LoginCheckPresenter(override val dataManager: DataManager, private val gson: Gson) : BasePresenter<LoginMethodsView>(),
    DebugPresenter<LoginMethodsView> {

    /**
     * Holds the one subscription made by bindEvents; it is cleared on re-bind and on destroy.
     */
    private var disposables = CompositeDisposable()

    override fun onDestroy() {
        // Dropping the subscription here stops any further results from reaching the consumer.
        disposables.clear()

        super.onDestroy()
    }

    /**
     * Returns the mapped stream without subscribing, so nothing runs until a caller subscribes.
     */
    fun loginCheckResults(events: Observable<LoginCheckEvent>): Observable<Resource<LoginCheckUiState>> {
        return events
            .compose(resultTransformer())
    }

    fun bindEvents(events: Observable<LoginCheckEvent>) {
        // Calling bindEvents a second time discards the earlier stream, along with any lookups
        // still running, so only the newest events feed the view.
        disposables.clear()

        disposables.add(loginCheckResults(events)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(resultConsumer())
        )
    }

    private fun resultConsumer(): Consumer<Resource<LoginCheckUiState>> {
        // Loading states only toggle progress. Those with items go to the view. Any other finished
        // state, including a success with no items, goes to handleError.
        return Consumer { result ->
            if (!isViewAttached) return@Consumer

            // Render loading state if view is attached.
            view.setProgressVisible(result.inProgress)

            val data = result.items

            // look for success and items and extract the relevant bits
            if (data?.loginMethods != null && result.success) {
                // The Boolean flag is true for a phone lookup and false for an email lookup.
                when (data) {
                    is LoginCheckUiState.Phone -> view.showMethodSelected(data.loginMethods, true)

                    is LoginCheckUiState.Email -> view.showMethodSelected(data.loginMethods, false)
                }
            } else if (!result.inProgress) {
                // Not loading, must not have it!
                handleError(result.error as LoginCheckFailure)
            }
        }
    }

    /**
     * flatMap starts one lookup per event without cancelling earlier ones, and onErrorReturn turns
     * a failed lookup into an error state so the outer stream keeps running. The email is stored
     * on dataManager only for events that carry one, before the success state is built.
     */
    private fun resultTransformer(): ObservableTransformer<LoginCheckEvent, Resource<LoginCheckUiState>> {
        return ObservableTransformer {
            it
                .flatMap { loginCheckEvent: LoginCheckEvent ->
                    dataManager.getLoginMethods(loginCheckEvent.getContactValue(), loginCheckEvent.suppressEmail)
                        .doOnNext { loginCheckEvent.email?.let { email -> dataManager.currentEmail = email } }
                        .map { Resource.success(LoginCheckUiState.create(loginCheckEvent, it)) }
                        .onErrorReturn { Resource.error(LoginCheckFailure.create(loginCheckEvent, it)) }
                        .startWith(Resource.loading())
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Logs the failure and shows the generic error string with no message text.
     */
    private fun reportIrrecoverable(failure: LoginCheckFailure?) {
        Logger.error(failure, "Body was not LoginMethods, irrecoverable error.")
        view?.onLoginMethodsFailed(null, R.string.errorMessage)
    }

    /**
     * An error that is not an HttpException fails the cast and ends in reportIrrecoverable. Gson
     * returns null for a null or empty body, so the cases below that need a parsed body are
     * skipped.
     */
    private fun handleError(failure: LoginCheckFailure?) {
        try {
            val http = failure?.error as HttpException

            val json = http.response()?.errorBody()?.string()
            val loginMethods = gson.fromJson(json, LoginMethods::class.java)

            // For example, a 404 with a parsable body goes to handleNotFound and a 403 goes to
            // showDisabledReason. A phone lookup answered with 422 shows method details. Any other
            // phone failure shows the generic error, and email failures show the body's message or
            // else the HTTP status message.
            if (http.code() == 404 && loginMethods != null) {
                handleNotFound(loginMethods, failure)
            } else if (http.code() == 403 && loginMethods != null) {
                showDisabledReason(loginMethods)
            } else if (failure is LoginCheckFailure.Phone) {
                if (http.code() == 422 && loginMethods != null) {
                    view?.showMethodDetails(loginMethods, failure.number)
                } else {
                    view?.onLoginMethodsFailed(null, R.string.errorMessage)
                }
            } else {
                // Take decision from body or response.
                val message = loginMethods?.message ?: http.message()
                view?.onLoginMethodsFailed(message, null)
            }

        } catch (e: IOException) {
            // Swallow as we don't have a body, it's the only thing that throws.
            reportIrrecoverable(failure)
        } catch (e: IllegalStateException) {
            reportIrrecoverable(failure)
        } catch (e: ClassCastException) {
            // Reached when the failure's error is not an HttpException.
            reportIrrecoverable(failure)
        } catch (e: JsonParseException) {
            // Reached when the error body is not valid JSON for LoginMethods.
            reportIrrecoverable(failure)
        }
    }

    /**
     * The flags are checked in order and only the first one that is set acts. With account and
     * organisation both disabled, only hideKeyboard runs; with no flag set, the view moves on.
     */
    private fun showDisabledReason(loginMethods: LoginMethods) {
        if (loginMethods.isAccountDisabled) {
            view?.hideKeyboard()
        } else if (loginMethods.isOragnisationDisabled) {
            view?.showHelp()
        } else if (loginMethods.isGenericEmailDisabled) {
            view?.showSignUp()
        } else if (loginMethods.isNoAvailableLoginMethods) {
            view?.showEmptyState()
        } else {
            view?.navigateToNext()
        }
    }

    /**
     * The email from the response body is stored before dispatching. A failure that is neither
     * Phone nor Email stores the email and then does nothing else.
     */
    private fun handleNotFound(loginMethods: LoginMethods, failure: LoginCheckFailure?) {
        dataManager.currentEmail = loginMethods.data.email

        if (failure is LoginCheckFailure.Phone) {
            view?.showMethodsList(loginMethods)
        } else if (failure is LoginCheckFailure.Email) {
            view?.selectLoginMethod(loginMethods)
        }
    }

}
