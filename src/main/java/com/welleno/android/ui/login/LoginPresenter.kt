/*
 * Turns login UI events into login requests and drives the view from their results. Each event
 * runs the matching DataManager login call, then a login-method lookup that stores methods and
 * account data in RegistrationState, then saves the register status and wraps it in a loading,
 * success or error Resource delivered on the main thread. bindEvents feeds that stream into
 * handleLoginResult. A success either loads conversation data when the registration is confirmed
 * or posts a registration start, and a failure is mapped to a view call by showLoginError.
 * onDetach clears both composites, while registrationStartDisposable is only disposed when a new
 * registration start replaces it.
 */
package com.welleno.android.ui.login

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.exception.FCMTokenMissingException
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ServerError
import com.welleno.android.core.data.model.remote.registration.RegisterStatus
import app.login.LoginUiEvent
import app.util.ApiErrorMatcher
import app.util.getErrorBody
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import logging.Logger
import app.pool.StatusIdentifierPair
import app.ui.base.BasePresenter
import app.ui.state.UiModel as Resource
import retrofit2.HttpException

class LoginPresenter(
    private val dataManager: DataManager,
    private val registrationManager: RegistrationState
) : BasePresenter<LoginView>() {
    /**
     * Latest startRegistration subscription; postRegistrationStart disposes it before assigning,
     * so at most one is held at a time.
     */
    private var registrationStartDisposable: Disposable? = null
    /**
     * Holds the single subscription made by bindEvents; cleared on rebinding and on detach.
     */
    private val loginDisposables = CompositeDisposable()
    /**
     * Conversation-data loads started after a confirmed registration; cleared in onDetach.
     */
    private val registrationDisposables = CompositeDisposable()

    private fun eventTransformer(): ObservableTransformer<LoginUiEvent, Resource<RegisterStatusResult>> {
        // flatMap runs each event's request independently, so results of overlapping events can
        // interleave. Because onErrorReturn sits inside the flatMap, one failed login becomes an
        // error item and the outer event stream keeps running for later events.
        return ObservableTransformer { loginEvents ->
            loginEvents.flatMap { loginUiEvent ->
                val observable: Observable<ApiResource<RegisterStatus>> =
                    when (loginUiEvent) {
                        is LoginUiEvent.BasicAuth -> dataManager.loginWithPassword(
                            loginUiEvent.email,
                            loginUiEvent.password
                        )
                        is LoginUiEvent.AccessTokenLoginUiEvent -> dataManager.registerWithToken(
                            loginUiEvent.accessToken
                        )
                        is LoginUiEvent.UserIdAccessTokenUiEvent -> dataManager.loginWithAuthorizationCode(loginUiEvent.token)
                    }

                // fetchLoginMethods runs before saveRegisterStatus and toLoginResult, so login
                // methods and the stored email are already in registrationManager when the status
                // is saved and the identifier is read. A failed lookup turns the whole event into
                // an error result.
                observable
                    .flatMap(this::fetchLoginMethods)
                    .doOnNext(this::saveRegisterStatus)
                    .map { toLoginResult(loginUiEvent, it) }
                    .onErrorReturn { errorToLoginResult(it) }
                    .startWith(Resource.loading())
            }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun saveRegisterStatus(resource: ApiResource<RegisterStatus>) {
        registrationManager.setStatus(resource.data)
    }

    /**
     * The identifier is the event's loginEmail, else the email stored by storeLoginMethods, else
     * "". For example, if loginEmail is null and the account has a mobile number, the result
     * carries that number.
     */
    private fun toLoginResult(
        loginUiEvent: LoginUiEvent,
        resource: ApiResource<RegisterStatus>
    ): Resource<RegisterStatusResult> {
        return Resource.success(
            RegisterStatusResult(
                resource.data,
                loginUiEvent.loginEmail
                    ?: registrationManager.getEmail()
                    ?: ""
            )
        )
    }

    /**
     * Keeps the throwable itself so showLoginError can branch on its type and HTTP status.
     */
    private fun errorToLoginResult(e: Throwable): Resource<RegisterStatusResult> {
        return Resource.error(e)
    }

    /**
     * Results arriving while no view is attached are dropped. A success goes to
     * handleRegistrationStatus, a finished non-success goes to showLoginError, and loading items
     * only update the submit state.
     */
    private fun handleLoginResult(result: Resource<RegisterStatusResult>) {
        if (isViewAttached()) {
            view?.setSubmitEnabled(result.inProgress)

            if (result.success) {
                result.items?.also {
                    handleRegistrationStatus(it.first, it.second)
                }
            } else if (!result.inProgress) {
                showLoginError(result)
            }
        }
    }

    private fun onRegistrationConfirmed() {
        view?.setSubmitEnabled(true)
        // onLoginSuccess fires on every emission of loadConversationData, not once on completion.
        // Errors are shown only while a view is present.
        registrationDisposables.add(dataManager.loadConversationData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ApiResource<ConversationDataResource>>() {
                override fun onNext(conversationDataResourceApiResource: ApiResource<ConversationDataResource>) {
                    view?.onLoginSuccess()
                }

                override fun onComplete() {
                    Logger.info("Completed syncing all")
                }

                override fun onError(e: Throwable) {
                    if (view != null) {
                        showLoginError(Resource.error(e))
                    }
                }
            }))
    }

    private fun fetchLoginMethods(resource: ApiResource<RegisterStatus>): Observable<ApiResource<RegisterStatus>> {
        // Passes true with the identifier from the register status; the original resource is
        // returned unchanged after storeLoginMethods runs its side effects.
        return dataManager.getLoginMethods(resource.data.identifier(), true)
            .map { storeLoginMethods(resource, it) }
    }

    private fun storeLoginMethods(
        resource: ApiResource<RegisterStatus>,
        methods: LoginMethods
    ): ApiResource<RegisterStatus> {
        // Login methods are stored first, then account data. setEmail may receive null when the
        // current user has neither a mobile number nor an email.
        registrationManager.setLoginMethods(methods)
        resource.data.account?.also {
            registrationManager.updateFromAccount(it)
        }
        // Prefer the mobile number, fall back to the e-mail address
        registrationManager.setEmail(
            resource.data.account?.currentUser?.valueOrNull()?.phoneMobile
                ?: resource.data.account?.currentUser?.valueOrNull()?.email
        )
        return resource
    }

    private fun resultConsumer(): Consumer<Resource<RegisterStatusResult>> {
        return Consumer { handleLoginResult(it) }
    }

    private fun showLoginError(result: Resource<RegisterStatusResult>) {
        // Every error is logged before it is classified.
        Logger.error(result.error, "Error logging in")
        result.error?.also { errorCause ->
            when (errorCause) {
                is HttpException -> {
                    // Checks below run top to bottom and the first match wins. A 401 always calls
                    // showKeyboard2 whatever the body says. A 400 or 5xx with no error body skips
                    // its branch and reaches the final else, which calls hideLoading.
                    val statusCode = with(ApiErrorMatcher) { errorCause.getStatusCode() }
                    val errorMessage = errorCause.getErrorBody()
                    val serverError =
                        ServerError.fromErrorMessage(errorMessage ?: "")
                    when {
                        ApiErrorMatcher.isUnauthorized(statusCode) -> {
                            view?.showKeyboard2()
                        }
                        ApiErrorMatcher.isBadRequest(statusCode) && errorMessage != null -> {
                            when {
                                // Within a 400, invalid credentials and missing password are
                                // tested before the threshold and invalid-grant checks, so a body
                                // matching several uses the earliest match.
                                ApiErrorMatcher.isInvalidCredentials(errorMessage) -> {
                                    view?.showKeyboard2()
                                }
                                ApiErrorMatcher.isMissingPassword(errorMessage) -> {
                                    view?.showKeyboard2()
                                }
                                ApiErrorMatcher.isLoginThresholdBreached(errorMessage) -> {
                                    view?.onLoginFailure()
                                }
                                serverError?.isInvalidGrant == true && serverError.isAuthorizationCode -> {
                                    view?.showPasswordError()
                                }
                                else -> {
                                    view?.hideLoading()
                                }
                            }
                        }
                        ApiErrorMatcher.isServerError(statusCode) && errorMessage != null -> {
                            when {
                                ApiErrorMatcher.isLoginThresholdBreached(errorMessage) -> {
                                    view?.onLoginFailure()
                                }
                                else -> {
                                    view?.hideLoading()
                                }
                            }
                        }
                        ApiErrorMatcher.isUnprocessable(statusCode) && serverError?.isMalformedPassword == true -> {
                            view?.showKeyboard2()
                        }
                        ApiErrorMatcher.isForbiddenStatus(statusCode) && serverError?.isOrganisationDisabledRegistration == true -> {
                            view?.showLoading()
                        }
                        else -> {
                            view?.hideLoading()
                        }
                    }
                }
                is FCMTokenMissingException -> {
                    // Passes the current user id from dataManager to the view.
                    view?.showCodeError(dataManager.currentUserId)
                }
                else -> {
                    if (result.error != null) {
                        Logger.error(result.error, "Unknown error")
                    }
                    // Any other throwable only hides the loading state.
                    view?.hideLoading()
                }
            }
        }
    }

    /**
     * Pairs the register status with the identifier; handleLoginResult reads them back as first
     * and second.
     */
    class RegisterStatusResult(registerStatus: RegisterStatus, identifier: String) :
        StatusIdentifierPair<RegisterStatus, String>(registerStatus, identifier)

    private fun handleRegistrationStatus(
        status: RegisterStatus?,
        identifier: String
    ) {
        /**
         * The first matching branch wins, so a confirmed status takes precedence over needsSetup.
         * When no branch matches, nothing further happens for this result.
         */
        when {
            status?.isConfirmed == true -> {
                onRegistrationConfirmed()
            }
            registrationManager.needsSetup() -> {
                postRegistrationStart()
                view?.showMessage(identifier)
            }
            status?.isSetupProfile == true || status?.isImported == true -> {
                // Account data is copied into registrationManager before the registration start is
                // posted.
                status?.account?.also {
                    registrationManager.updateFromAccount(it)
                }
                postRegistrationStart()
                view?.showEmailError(identifier)
            }
        }
    }

    private fun postRegistrationStart() {
        registrationStartDisposable?.dispose()
        // The subscription is kept so a repeated start replaces the earlier one; its callbacks
        // only log.
        registrationStartDisposable = dataManager.startRegistration()
            .subscribe(::onRegistrationStarted, ::onRegistrationStartError, ::onRegistrationStartComplete)
    }

    private fun onRegistrationStarted(resource: ApiResource<*>) {
        Logger.info("Posted registration start")
    }

    private fun onRegistrationStartError(e: Throwable) {
        Logger.error(e, "Error posting registration start")
    }

    private fun onRegistrationStartComplete() {
        Logger.info("Post registration start complete")
    }

    /**
     * Each subscription to the returned stream issues the login calls anew for the events it sees.
     */
    fun loginResults(
        events: Observable<LoginUiEvent>
    ): Observable<Resource<RegisterStatusResult>> {
        return events.compose(
            eventTransformer()
        )
    }

    fun bindEvents(events: Observable<LoginUiEvent>) {
        // Clearing first means rebinding drops the previous event subscription before the new one
        // is added.
        loginDisposables.clear()
        loginDisposables.add(
            loginResults(events)
                .subscribe(resultConsumer())
        )
    }

    fun startSync() {
        // The result is ignored and only errors are logged; the returned disposable is not stored.
        dataManager.loadConversationData()
            .subscribe({ }, { Logger.error(it, "Error syncing conversation data") })
    }

    override fun onDetach() {
        // clear, unlike dispose, leaves both composites usable, so bindEvents can be called again
        // after a later attach.
        loginDisposables.clear()
        registrationDisposables.clear()
        super.onDetach()
    }
}
