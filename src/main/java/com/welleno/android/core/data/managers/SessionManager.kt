/*
 * Manages the signed-in session. It logs in by password, by authorization code or with a given
 * token, stores the resulting token encrypted in the local database, and later exchanges the
 * stored refresh token for a new one. Each login path goes through chainTokenRegistration, which
 * saves the token, clears non-persisted preferences, syncs user data, reads the registration
 * status and starts the session. During a refresh the login-status processor is set to false and
 * then back to true, and a response carrying the org-change header reloads conversation data under
 * syncDisposable. Most calls are wrapped as Rx streams subscribed on the io scheduler.
 */
package com.welleno.android.core.data.managers

import model.AccountInfo
import actions.MarkerAction
import analytics.TrackingHost
import auth.EncryptedToken
import com.welleno.android.core.data.TokenProvider
import com.welleno.android.core.data.local.CipherTextUnrecoverableException
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource
import com.welleno.android.core.data.model.remote.account.ResetPasswordResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.integration.ServiceResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.DeviceUpdateResource
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource
import com.welleno.android.core.data.model.remote.login.Login
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.registration.RegisterOrganisation
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterResource
import com.welleno.android.core.data.model.remote.registration.RegisterStatus
import com.welleno.android.core.data.model.ui.base.action.LogoutAction
import com.welleno.android.core.data.model.ui.registration.PolicyItem
import analytics.events.TokenNotFoundEvent
import analytics.events.UnrecoverableEntryEvent
import analytics.events.UserForceLoggedOutEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.UnrecoverableEntryException
import java.util.concurrent.TimeUnit
import app.feed13.getDeviceId
import app.intercom.AccountPreferences
import com.welleno.android.core.data.EventBus
import logging.Logger
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import app.util.isEmail

/**
 * Supplies default implementations of the session flow on top of the inherited interfaces.
 * Implementors provide the abstract members declared here, and the services, database and session
 * flags come from the super-interfaces.
 */
interface SessionManager : PaginatedSyncManager, ServiceProvider, UserSyncManager, AppSettingsManager,
    TrackingHost, ContextHolder,
    NotificationCrypto,
    GoogleAccountManager,
    SilentRunner {
    fun getLoginStatusSubject(): PublishProcessor<Boolean>
    val tokenStore: TokenProvider
    val tokenTransformer: FlowableTransformer<String, String>
    val securityHelper: SecurityHelper
    /**
     * Holds at most one organisation-refresh subscription at a time, and is set only by
     * refreshOrganisationData.
     */
    val syncDisposable: SerialDisposable
    fun setTokenListener(onAccessTokenRefreshed: ((String) -> Unit))
    val rxEventBus: EventBus
    val accountPreferences: AccountPreferences

    /** Starts the signed-in session once login or registration has finished. */
    fun startSession()
    fun syncUserData()
    fun resetSync()
    fun onTokenRefreshed(refreshToken: String)
    fun loadConversationData(): Observable<ApiResource<ConversationDataResource>>

    /**
     * The getter builds a new Flowable on every access. Because of defer, the token is decrypted
     * once per subscription rather than when the property is read.
     */
    val observeAccessHowToken: Flowable<String>
        get() = Flowable.defer { Flowable.just(readStoredAccessToken()) }
            .subscribeOn(Schedulers.io())

    val observeRefreshHowToken: Flowable<String>
        get() = Flowable.defer { Flowable.just(readStoredRefreshToken()) }
            .subscribeOn(Schedulers.io())

    @Throws(GeneralSecurityException::class, IOException::class, ClassNotFoundException::class)
    fun readStoredAccessToken(): String {
        // This sentinel is returned when either of the two caught exceptions is thrown. Other
        // security, IO and class-loading errors still reach the caller.
        var token = "TOKEN_NOT_FOUND"
        try {
            token = securityHelper.decryptToken(storedToken()).accessToken
        } catch (e: UnrecoverableEntryException) {
            Logger.logError(e, "Keystore tampered with or otherwise un-obtainable")
            // Only the keystore failure is tracked as an analytics event. A ciphertext failure is
            // only logged.
            trackEvent(UnrecoverableEntryEvent.INSTANCE)
        } catch (e: CipherTextUnrecoverableException) {
            Logger.logError(e, "Keystore tampered with or otherwise un-obtainable")
        }
        return token
    }

    @Throws(GeneralSecurityException::class, IOException::class, ClassNotFoundException::class)
    fun readStoredRefreshToken(): String {
        // observeTokenRefresh compares against this exact string to decide not to refresh.
        var token = "TOKEN_NOT_FOUND"
        try {
            token = securityHelper.decryptToken(storedToken()).refreshToken
        } catch (e: UnrecoverableEntryException) {
            Logger.logError(e, "Keystore tampered with or otherwise un-obtainable")
            trackEvent(UnrecoverableEntryEvent.INSTANCE)
        } catch (e: CipherTextUnrecoverableException) {
            Logger.logError(e, "Keystore tampered with or otherwise un-obtainable")
        }
        return token
    }

    private fun storedToken(): EncryptedToken? = database.encryptedTokenDao().token()

    /**
     * Because of defer, encryption and the database insert run on the io thread at subscription
     * time and not at call time. The stream then emits the same unencrypted token it was given.
     */
    fun saveAccessToken(accessToken: AccessToken): Observable<AccessToken> {
        return Observable.defer {
            val encryptedToken = securityHelper.encryptToken(accessToken)
            database.encryptedTokenDao().insert(encryptedToken)
            Observable.just(accessToken)
        }.subscribeOn(Schedulers.io())
    }

    fun getLoginMethods(identifier: String?, suppress404Tracking: Boolean? = null): Observable<LoginMethods> {
        // An identifier that passes isEmail is sent as email, and anything else is sent as domain.
        // For example, "acme.org" goes out as domain.
        val loginMethodsCall = if (identifier.isEmail()) {
            loginMethodsService
                .getLoginMethods(email = identifier, suppress404Tracking = suppress404Tracking)
        } else {
            loginMethodsService
                .getLoginMethods(domain = identifier, suppress404Tracking = suppress404Tracking)
        }
        return loginMethodsCall.subscribeOn(Schedulers.io())
    }

    fun registerStatus(): Observable<ApiResource<RegisterStatus>> {
        return authenticatedService
            .registerStatus()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only 400 and 401 force a logout, posting SecurityExceptionAction after the tracking event.
     * Any other code, such as 503, just fails the stream with the HttpException.
     */
    fun handleRefreshError(response: Response<AccessToken>?): Flowable<AccessToken> {
        val error = HttpException(response)
        if (error.code() == 400 || error.code() == 401) {
            trackEvent(UserForceLoggedOutEvent.INSTANCE)
            rxEventBus.post(LogoutAction.SecurityExceptionAction)
        }
        return Flowable.error(error)
    }

    /**
     * The empty seed exists only to pass through tokenTransformer before anything else happens.
     * Errors from the inner exchange reach both doOnError handlers, so true can be pushed twice.
     * Errors from the transformer or from reading the token reach only the outer handler.
     */
    fun observeTokenRefresh(): Flowable<AccessToken> {
        return Flowable.just("")
            .compose(tokenTransformer)
            .doOnNext { getLoginStatusSubject().onNext(false) }
            .flatMap { observeRefreshHowToken }
            .flatMap { refreshToken ->
                when (refreshToken) {
                    "TOKEN_NOT_FOUND" -> {
                        trackEvent(TokenNotFoundEvent.INSTANCE)
                        // No network call is made when no refresh token could be read.
                        Flowable.error<AccessToken>(Throwable("Token provided was null, not refreshing"))
                    }
                    else -> loginService
                        .loginOrRefreshToken(Login.refreshToken(refreshToken, refreshToken.getDeviceId()))
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .flatMap { refreshedToken ->
                            val response = refreshedToken.response()
                            val token = response?.body()
                            // A non-successful response goes to handleRefreshError. If the call
                            // failed without any response, response is null, so token is null too
                            // and the next branch raises IllegalStateException.
                            if (response != null && !response.isSuccessful) {
                                handleRefreshError(response)
                            } else if (token == null) {
                                Flowable.error<AccessToken>(IllegalStateException("Response body was null"))
                            } else {
                                val savedToken = saveAccessToken(token).toFlowable(BackpressureStrategy.BUFFER)
                                // A present org-change header triggers a full data refresh
                                if (refreshedToken.response()?.headers()?.get("X-Blink-Org-Change") != null) {
                                    // In this branch the token is persisted only inside
                                    // refreshOrganisationData's subscription. The caller receives
                                    // the token immediately, before the save or data reload has
                                    // finished.
                                    refreshOrganisationData(savedToken)
                                    Flowable.just(token)
                                } else {
                                    savedToken
                                }
                            }
                        }
                        .doOnNext {
                            getLoginStatusSubject().onNext(true)
                            // This is reached only after a token has been emitted. If saving
                            // fails, the stream errors before it gets here.
                            isUserValidSession = true
                        }
                        .doOnError { getLoginStatusSubject().onNext(true) }
                }
            }
            .doOnError { getLoginStatusSubject().onNext(true) }
    }

    /**
     * MarkerActionFirst is posted and sync is reset before the new load starts. MarkerActionSecond
     * is posted after the combined stream ends, whether it loaded or failed, and failures are only
     * logged.
     */
    private fun refreshOrganisationData(tokenFlowable: Flowable<AccessToken>) {
        rxEventBus.post(MarkerAction.MarkerActionFirst)
        resetSync()
        // Only one refresh subscription is kept. Starting a new one cancels the previous load and
        // its timer.
        // Emits only once the data has loaded and at least ten seconds have passed
        syncDisposable.set(Flowables.combineLatest(
            tokenFlowable.flatMap { loadConversationData().toFlowable(BackpressureStrategy.BUFFER) },
            Flowable.timer(10L, TimeUnit.SECONDS),
        ) { resource, _ -> resource }
            .doAfterTerminate { rxEventBus.post(MarkerAction.MarkerActionSecond) }
            .subscribeBy(onError = { Logger.logError(it, "Failed to refresh data") }))
    }

    /**
     * The result is mapped to the caller's position, so the caller can tell which list item the
     * completed registration belongs to.
     */
    fun registerWithIdentifier(position: Int, email: String): Observable<Int> {
        return loginMethodsService
            .register(RegisterResource.fromIdentifier(email))
            .subscribeOn(Schedulers.io())
            .map { position }
    }

    fun startRegistration(): Observable<ApiResource<Any>> {
        return authenticatedService
            .registerStart()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The session flag is set only when the returned stream is subscribed, and it is set on an io
     * thread.
     */
    fun enableConfirmation(): Observable<Boolean> {
        return Observable.defer {
            isUserValidSession = true
            Observable.just(true)
        }.subscribeOn(Schedulers.io())
    }

    fun changePassword(changePasswordResource: ChangePasswordResource): Observable<ApiResource<Any>> {
        return loginService
            .changePassword(changePasswordResource)
            .subscribeOn(Schedulers.io())
    }

    fun observeGoogleServices(): Observable<AccountInfo> {
        return mapServiceResources(loginService.getAuthService("google"))
    }

    fun observeO365Services(): Observable<AccountInfo> {
        return mapServiceResources(loginService.getAuthService("o365"))
    }

    /**
     * No subscribeOn is applied here, unlike the other wrappers. Only the data of each resource is
     * converted to AccountInfo.
     */
    private fun mapServiceResources(services: Observable<ApiResource<ServiceResource>>): Observable<AccountInfo> {
        return services.map { AccountInfo.fromResource(it.data) }
    }

    fun resetPassword(email: String): Observable<ApiResource<Any>> {
        return loginService
            .resetPassword(ResetPasswordResource(email))
            .subscribeOn(Schedulers.io())
    }

    fun createOrganisation(organisationName: String): Observable<ApiResource<Any>> {
        return authenticatedService
            .registerOrganisation(RegisterOrganisation(organisationName))
            .subscribeOn(Schedulers.io())
    }

    /**
     * An id in the response updates currentUserId before the organisation lookup. Without an
     * organisation uuid, the stream emits an ApiResource holding an empty OrganisationResource
     * instead of calling the service.
     */
    fun registerProfile(profile: RegisterProfile, password: String?): Observable<ApiResource<OrganisationResource>> {
        return authenticatedService
            .registerProfile(profile)
            .doOnNext {
                it.data.id?.let { id -> currentUserId = id }
            }
            .flatMap { resource ->
                resource.data.organisationUuid.orNull()
                    ?.let { authenticatedService.getOrganisation(it) }
                    ?: Observable.just(
                        ApiResource(data = OrganisationResource())
                    )
            }
            .subscribeOn(Schedulers.io())
    }

    fun verifyDomain(domain: String): Observable<LoginMethods> {
        return loginMethodsService
            .verifyDomain(domain)
            .subscribeOn(Schedulers.io())
    }

    /**
     * After the import succeeds, login methods are fetched again for the same identifier, with 404
     * tracking suppressed.
     */
    fun startImportContacts(contactDetails: ImportContactDetailsResource): Observable<LoginMethods> {
        return loginMethodsService
            .importContactDetails(contactDetails)
            .subscribeOn(Schedulers.io())
            .flatMap { getLoginMethods(contactDetails.identifier(), true) }
    }

    /**
     * Unwraps the ApiResource and emits only its data.
     */
    fun validateImportCode2(importCode: String): Observable<ValidateImportResourceCode> {
        return loginMethodsService
            .validateImportCode(importCode)
            .subscribeOn(Schedulers.io())
            .map { it.data }
    }

    fun registerWithToken(accessToken: AccessToken): Observable<ApiResource<RegisterStatus>> {
        return chainTokenRegistration(Observable.just(accessToken))
    }

    fun loginWithAuthorizationCode(token: String): Observable<ApiResource<RegisterStatus>> {
        return chainTokenRegistration(
            loginService
                .loginOrRefreshToken(Login.authorizationCode(token))
                .map { tokenOrError(it) }
        )
    }

    fun loginWithPassword(email: String, password: String): Observable<ApiResource<RegisterStatus>> {
        return chainTokenRegistration(
            loginService
                .loginOrRefreshToken(Login.password(email, password))
                .map { tokenOrError(it) }
        )
    }

    // A rejected login reaches the presenter as an HttpException, a failed call as its own error.
    private fun <T> tokenOrError(result: Result<T>): T {
        // A call with no response rethrows the transport error. A non-successful response becomes
        // an HttpException. A successful one yields its body.
        val response = result.response() ?: throw result.error()!!
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!
    }

    /**
     * The token is saved before preferences are cleared, user data is synced and the registration
     * status is requested. For each status emitted, isUserValidSession takes the isConfirmed value
     * first and startSession runs after it.
     */
    private fun chainTokenRegistration(tokens: Observable<AccessToken>): Observable<ApiResource<RegisterStatus>> {
        return tokens
            .subscribeOn(Schedulers.io())
            .flatMap { saveAccessToken(it) }
            .flatMap {
                clearNonPersistedPreferences()
                syncUserData()
                registerStatus()
                    .doOnNext { isUserValidSession = it.data.isConfirmed }
                    .doOnNext { startSession() }
            }
    }

    fun observePolicies(): Observable<List<PolicyItem>> {
        return authenticatedService
            .policies()
            .subscribeOn(Schedulers.io())
            .map { it.data.toPolicies() }
    }

    /**
     * Replaces the listener with one that does nothing, so later refreshes notify no one.
     */
    fun clearTokenListener() {
        setTokenListener { }
    }

    fun registerDeviceToken(deviceToken: String?) {
        // The flag is true for any non-null token, including "NO_FCM_TOKEN". Only other non-null
        // values are sent. Both null and that sentinel are reported as missing.
        notificationTokenActive = deviceToken != null
        if (deviceToken != null && deviceToken != "NO_FCM_TOKEN") {
            accountPreferences.sendPushToken(deviceToken)
            // The device update is logged on success or failure and nothing is returned to the
            // caller.
            silentRun {
                authenticatedService
                    .postToken(DeviceUpdateResource(deviceToken, getOrCreateKey(), "android"))
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { Logger.logError(it, "Error updating device") },
                        onNext = { Logger.log("Updated device") },
                    )
            }
        } else {
            Logger.report(IllegalArgumentException("No token provided"))
        }
    }

    /**
     * For each token obtained, the caller's callback runs first and onTokenRefreshed runs after
     * it.
     */
    fun requestToken(tokenResult: (String) -> Unit) {
        silentRun {
            tokenStore.getToken { token ->
                tokenResult.invoke(token)
                onTokenRefreshed(token)
            }
        }
    }
}
