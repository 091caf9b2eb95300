/*
 * Registers an onboarding profile and routes the user to the next step. Save events go through a
 * transformer that registers each profile, creating an organisation first when setup needs one,
 * and emits loading, success or error models on the main thread. The result consumer updates the
 * view and decides between finishing, asking for a password or reporting an error. Two server
 * errors map to private exception types, and one of them also starts an account update whose
 * callbacks drive the view.
 */
package app.onboarding

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.retryObservable
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.ui.registration.PolicyItem
import com.welleno.android.core.data.model.remote.login.ServerError
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import option.Maybe2
import retrofit2.HttpException

class RegisterPresenter(
    private val dataManager: DataManager,
    private val registrationManager: RegistrationState
) : BasePresenter<SaveProfileView>() {

    /**
     * Holds the event subscription and the policy loads; it is cleared on each bind and on
     * destroy.
     */
    private val disposables = CompositeDisposable()
    private var updateSubscription: Disposable? = null

    /**
     * Errors are handled inside flatMap, so a failed registration becomes an error model while the
     * outer event stream keeps running for later saves. Each save emits a loading model first.
     */
    private val transformer = ObservableTransformer<SaveProfileUiEvent, UiModel<ProfileResult>> { events ->
        events.flatMap { event  ->
            registerProfile(event.registerProfile)
                .map { UiModel.success(it) }
                .startWith(UiModel.loading())
                .onErrorReturn { error ->
                    // known server errors are mapped to dedicated failures
                    if (error is HttpException) {
                        val body = error.response()?.errorBody()?.string()

                        if (!body.isNullOrEmpty()) {
                            val serverError = ServerError.fromErrorMessage(body)
                            if (serverError != null) {
                                // For insufficient privileges the account update starts as a side
                                // effect. The error model returned here only makes the consumer
                                // log.
                                if (serverError.isInsufficientPrivileges) {
                                    updateAccount(event.registerProfile)
                                    return@onErrorReturn UiModel.error<ProfileResult>(InsufficientPrivilegesException())
                                } else if (serverError.isOrganisationDisabledRegistration) {
                                    // When the organisation has disabled registration, the
                                    // logging-out flag is reset before the dedicated error reaches
                                    // the view.
                                    dataManager.setLoggingOut(false)
                                    return@onErrorReturn UiModel.error<ProfileResult>(OrganisationDisabledException())
                                }
                            }
                        }
                    }

                    // Non-HTTP errors, empty bodies and unrecognised server errors all pass
                    // through unchanged.
                    UiModel.error(error)
                }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A [Consumer] which replays a [ProfileResult] [UiModel] to the view.
     **/
    private val resultConsumer = Consumer<UiModel<ProfileResult>> { registerUiModel ->

        if (!isViewAttached) {
            return@Consumer
        }

        view?.setContinueEnabled(registerUiModel.isInProgress())
        val error = registerUiModel.errorCause

        when {
            registerUiModel.isSuccessful() -> {
                routeRegisterResult(registerUiModel)
            }
            error != null -> {
                when (error) {
                    is InsufficientPrivilegesException -> {
                        // The view is not told about this error here; the account update started
                        // in the transformer reports success or failure itself.
                        Logger.error(registerUiModel.errorCause, "Error registering profile, trying to update account.")
                    }
                    is OrganisationDisabledException -> {
                        view?.showError(error)
                    }
                    else -> {
                        view?.onError(error)
                    }
                }

            }
        }
    }

    private fun showLoadError(error: Throwable) {
        view?.setContinueEnabled(false)
        view?.onError(error)
    }

    private fun showOrganisations(organisations: List<PolicyItem>) {

        // An empty policy list continues at once; otherwise continue stays disabled while the
        // policies are shown.
        if (organisations.isNotEmpty()) {
            view?.setContinueEnabled(false)
            view?.showPolicies(organisations)
        } else {
            view?.onContinue()
        }
    }

    private fun shouldPromptPassword(result: UiModel<ProfileResult>, methods: List<String>): Boolean {
        // True only when PASSWORD is among the methods and the registered profile carried a
        // password.
        return methods.contains(PASSWORD_LOGIN_METHOD) && result.items?.profile?.password != null

    }

    /**
     * With methods ["PASSWORD"], a profile without a password and no provider-only flag, the user
     * goes to password entry. With the same methods and a profile password, it falls through to
     * onSuccess. With ["SSO"] alone and not provider-only, it reports an unknown-state error. With
     * OTP present, or with no methods, it calls onSuccess.
     */
    private fun routeRegisterResult(result: UiModel<ProfileResult>) {

        val loginMethodResource = registrationManager.getLoginMethods()
        val loginMethods = loginMethodResource?.data?.loginMethods
        val organisationResource = result.items?.organisation

        // Admins of an organisation that still needs setup store the organisation's uuid as the
        // user id and skip the login-method checks.
        if (registrationManager.needsSetup() && organisationResource != null && organisationResource.isAdmin) {
            registrationManager.setUserId(organisationResource.uuid)
            // an admin of an organisation that still needs setup continues straight away
            view?.onSuccess()
        }
        // login methods exist, none of them is OTP, no password came with the profile and login isn't provider only
        else if (loginMethods != null && loginMethods.isNotEmpty() && !loginMethods.contains("OTP") && !shouldPromptPassword(result, loginMethods) && !loginMethodResource!!.isProviderOnly) {
            // go to enter password screen
            if (loginMethods.contains(PASSWORD_LOGIN_METHOD)) {
                view?.postContinueEvent()
            } else {
                view?.onError(IllegalStateException("Unknown state"))
            }
        }
        // otherwise just continue to log in
        else {
            view?.onSuccess()
        }
    }

    private fun applyTransformer(events: Observable<SaveProfileUiEvent>): Observable<UiModel<ProfileResult>> {
        return events.compose(transformer)
    }

    private fun registerProfile(profile: RegisterProfile): Observable<ProfileResult> {

        // When organisation setup is required, the organisation is created from the company name
        // (empty if absent) before the profile is registered. Otherwise the profile is registered
        // directly with the referral code.
        val observable = if (registrationManager.isOrgSetupRequired()) {

            dataManager.createOrganisation(profile.companyName.orEmpty())
                .flatMap { organisation -> registerWithOrganisation(profile, organisation) }
                .map { resource ->
                    toRegisterResult(profile, resource)
                }
        } else {

            dataManager.registerProfile(profile, registrationManager.getReferralCode())
                .map { resource ->
                    toResultFromResource(profile, resource)
                }
        }

        return observable
    }

    private fun registerWithOrganisation(profile: RegisterProfile, resource: ApiResource<Any>): Observable<ApiResource<OrganisationResource>> {
        return dataManager.registerProfile(profile, registrationManager.getReferralCode())
    }

    /**
     * Pairs the organisation returned by registration with the submitted profile, whose password
     * affects routing.
     */
    private class ProfileResult(
        val organisation: OrganisationResource?,
        val profile: RegisterProfile?
    )

    /**
     * Creates a [ProfileResult] from the organisation held by the [ApiResource] and the original [RegisterProfile].
     */
    private fun toRegisterResult(profile: RegisterProfile, result: ApiResource<OrganisationResource>): ProfileResult {

        /**
         * Takes the resource's data component. A null value or another type throws, and
         * onErrorReturn turns that into an error model.
         */
        val (organisation) = result
        return ProfileResult(
            organisation as OrganisationResource,
            profile
        )
    }

    private fun toResultFromResource(profile: RegisterProfile, result: ApiResource<OrganisationResource>): ProfileResult {

        // A null data value fails the cast, and the resulting exception becomes an error model in
        // the transformer.
        return ProfileResult(
            result.data as OrganisationResource,
            profile
        )
    }

    private fun updateAccount(profile: RegisterProfile?) {

        if (profile == null) {
            return
        }

        // Null names become Maybe2.None and present ones Maybe2.Some. retry(3) resubscribes up to
        // three times, so the update is tried at most four times before onUpdateError runs.
        updateSubscription =
            dataManager.updateAccount(
                UpdateAccountResource(
                    firstName = if (profile.firstName != null) Maybe2.Some(profile.firstName!!) else Maybe2.None(),
                    secondName = if (profile.secondName != null) Maybe2.Some(profile.secondName!!) else Maybe2.None()
                )
            )
                .retry(3)
                .subscribeBy(
                    onError = this::onUpdateError,
                    onComplete = this::onUpdateComplete,
                    onNext = this::onUpdateSuccess
                )
    }

    private fun onUpdateError(error: Throwable) {
        view?.onError(error)
        Logger.error(error, "Error updating profile")
    }

    private fun onUpdateComplete() {
        Logger.info("Complete updating profile")
    }

    private fun onUpdateSuccess(resource: ApiResource<AccountResource>) {
        // Each emitted account resource tells the view that registration succeeded.
        view?.onSuccess()
        Logger.debug("Success updating profile")
    }

    fun loadOrganisations() {

        // Policies load on the io scheduler and arrive on the main thread, because the handlers
        // update the view.
        val observable = dataManager
            .observePolicies()
            .retryObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            observable
                .subscribeBy(onError = this::showLoadError, onNext = this::showOrganisations)
        )
    }

    fun bindEvents(events: Observable<SaveProfileUiEvent>) {

        // Without an attached view, the events are not subscribed at all.
        if (!isViewAttached) {
            return
        }

        // Clearing disposes the previous event subscription and also any policy load from
        // loadOrganisations, since both share this composite.
        disposables.clear()
        disposables.add(applyTransformer(events).subscribe(resultConsumer))
    }

    override fun onDestroy() {
        // The account update is held outside the composite, so it is disposed separately.
        disposables.clear()
        updateSubscription?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The login method that, when present, can route the user to password entry.
         */
        private const val PASSWORD_LOGIN_METHOD = "PASSWORD"
    }

    /**
     * Private marker errors that let the consumer tell these two server failures apart from other
     * errors.
     */
    private inner class OrganisationDisabledException : Throwable()

    private inner class InsufficientPrivilegesException : Throwable()
}
