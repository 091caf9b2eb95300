/*
 * Completes a login that arrives by intent, carrying either a token or an import code, and shows
 * progress or an error on a single loading screen. onCreate inflates the binding and attaches
 * three presenters to this activity. It then calls setupToolbar, which runs handleIntent: a token
 * goes to loginPresenter as one event, an import code goes to importCodePresenter, and a missing
 * intent or missing extras open main navigation. The presenters answer through the view callbacks
 * at the bottom, which route to a few screen states or to other activities. onDestroy detaches the
 * presenters and disposes the shared disposables.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity
import com.welleno.android.ui.registration.RegistrationActivity

import app.ui.binding4.LoadingScreenBinding

import app.login.LoginUiEvent

import extensions.setVisible

import app.login.importcode.DeferredLoginView
import app.login.importcode.ImportCodePresenter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import app.navigation3.MainNavigationContract

import resources.R

class DeferredLoginActivity :
    BaseDeferredLoginActivity(),
    LoginView,
    DeferredLoginView,
    ApplicationContextHolder,
    LoginStateView {

    /**
     * Each factory puts exactly one extra on the intent. handleIntent checks the token first, so
     * an intent that somehow carried both would be treated as a token login.
     */
    companion object FACTORY {

        /**
         * These keys are read back by handleIntent, so renaming one here without changing it there
         * makes every launch fall through to main navigation.
         */
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_IMPORT_CODE = "import_code"

        fun createImportIntent(context: Context?, importCode: String): Intent =
            Intent(context, DeferredLoginActivity::class.java).apply {
                putExtra(EXTRA_IMPORT_CODE, importCode)
            }

        fun createTokenIntent(context: Context?, token: String): Intent =
            Intent(context, DeferredLoginActivity::class.java).apply {
                putExtra(EXTRA_TOKEN, token)
            }
    }

    // ===========================================
    // region Properties
    // ===========================================

    @Inject internal lateinit var loginPresenter: LoginPresenter
    @Inject internal lateinit var deferredLoginPresenter: DeferredLoginPresenter
    @Inject internal lateinit var importCodePresenter: ImportCodePresenter
    @Inject internal lateinit var appData: RegistrationState

    private val disposables = CompositeDisposable()
    private lateinit var binding: LoadingScreenBinding
    /**
     * Builds the analytics description of the screen from its views. While the spinner is visible,
     * no buttons are reported. Otherwise the screen reports Resend plus one more button. That is
     * Retry when the button text equals the retry string that showMessage sets, and StartAgain for
     * any other text.
     */
    override fun getCodeState(): LoginScreen {
            return LoginScreen(
                stage = LoginScreen.Stage.MagicLink,
                buttons = LoginScreen.ButtonSection(
                    if (binding.waiting.visibility == View.VISIBLE) {
                        listOf()
                    } else {
                        listOf(
                            LoginScreen.ButtonType.Resend,
                            if (binding.signInButton.getText() == getString(R.string.wallet_v2_account_secure_button_retry)) {
                                LoginScreen.ButtonType.Retry
                            } else {
                                LoginScreen.ButtonType.StartAgain
                            }
                        )
                    }
                )
            )
        }

    // endregion

    // ===========================================
    // region Lifecycle
    // ===========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the presenters are attached, because their callbacks write
        // to its views.
        binding = LoadingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attaching happens before setupToolbar triggers handleIntent, so the presenters already
        // hold this view when the lookup calls them.
        loginPresenter.attachView(this)
        deferredLoginPresenter.attachView(this)
        importCodePresenter.attachView(this)

        // Tapping the message text reruns the same token or import code lookup as the first
        // launch.
        binding.messageText.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedResendButton)
            retryIntentLookup()
        }

        // setupToolbar also starts the first handleIntent, so the Loaded event is tracked after
        // the lookup has been kicked off.
        setupToolbar()
        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    /**
     * Presenters are detached before the disposables are disposed, and both happen before
     * super.onDestroy.
     */
    override fun onDestroy() {
        loginPresenter.detachView()
        importCodePresenter.detachView()
        deferredLoginPresenter.detachView()

        disposables.dispose()

        super.onDestroy()
    }

    // endregion

    // ===========================================
    // region Implemented methods
    // ===========================================

    // region Deferred Login

    override fun showLoading() {
        // Goes through showMessage, so it also hides the spinner and shows the retry button with
        // its click handler.
        showMessage(R.string.progress_dialog_message)
    }

    fun showLinkFailed() {
        showMessage(R.string.deferred_link_failed_prompt)
    }

    fun showLinkError() {
        showMessage(R.string.deferred_link_error_generic)
    }

    override fun onLoginFailure() {
        showMessage(R.string.deferred_link_error)
    }

    fun openSecureAccount() {
        startActivity(SecureAccountActivity.createIntent(this))
    }

    fun logLaunchFailure(intent: Intent) {
        timber.log.Timber.Forest.d(IllegalStateException("Couldn't launch url"))
    }

    fun showDebugMode(name: String, isProd: Boolean) {
        timber.log.Timber.Forest.d("debug mode: $name, isProd: $isProd")
    }

    // endregion Deferred Login

    // region Login

    override fun onLoginSuccess() {
        // Opens main navigation on the search tab with every other argument null and the last flag
        // false, then starts sync. Unlike openMainActivity, this does not finish the activity.
        binding.waiting.setVisible(false)
        hideKeyboard()
        startActivity(
            contracts.getActivityKey().createIntent(
                this,
                MainNavigationContract.NavigationArgs(
                    currentTabPosition = R.id.SearchMainNavDestination,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    false
                )
            )
        )
        loginPresenter.startSync()
    }

    /**
     * Shared by the error callbacks. It sets a fixed status title and uses messageRes as the
     * subtitle. It also hides the spinner and shows the retry button with the retry text, which
     * getCodeState compares against. Each call replaces the button's click handler with one that
     * reruns handleIntent, so repeated calls do not stack handlers.
     */
    fun showMessage(messageRes: Int) {
        binding.statusText.setText(R.string.deferred_link_error)
        binding.subtitleText.setText(messageRes)
        binding.waiting.setVisible(false)
        binding.signInButton.setText(R.string.wallet_v2_account_secure_button_retry)
        binding.signInButton.setVisible(true)
        binding.signInButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedRetryButton)
            handleIntent()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    fun openOneTimePassword(importCode: String, isSentToPhone: Boolean) {
        startActivity(OneTimePasswordActivity.newIntentWithSentToPhone(this, importCode, isSentToPhone))
    }

    fun openLoginHost(loginMethods: LoginMethods.LoginMethodsData) {
        startActivity(LoginHostActivity.createMethodsIntent(this, true, loginMethods))
    }

    /**
     * The flag is passed straight through, so setLoading(true) shows the spinner and
     * setLoading(false) hides it.
     */
    fun setLoading(loading: Boolean) {
        setSubmitEnabled(loading)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        hideKeyboard()
        binding.waiting.setVisible(enabled)
    }

    // endregion Login

    // endregion Implemented methods

    // ===========================================
    // region Private Methods
    // ===========================================

    private fun handleIntent() {
        // The spinner is shown first and is hidden by whichever callback the presenters invoke. A
        // null intent and an intent with neither extra both end in openMainActivity; only the
        // second is recorded to Crashlytics. A token is wrapped as a one-element Observable for
        // loginPresenter.bindEvents, and the outcome comes back through onLoginSuccess or
        // onLoginFailure.
        intent?.let {
            binding.waiting.setVisible(true)
            val token = it.getStringExtra(EXTRA_TOKEN)
            val importCode = it.getStringExtra(EXTRA_IMPORT_CODE)
            if (token == null && importCode == null) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Could not find a token or import code"))
                openMainActivity()
            } else if (token != null) {
                val tokenAccessEvent = LoginUiEvent.UserIdAccessTokenUiEvent(token)
                loginPresenter.bindEvents(Observable.just(tokenAccessEvent))
            } else if (importCode != null) {
                importCodePresenter.processImportCode(importCode)
            }
        } ?: openMainActivity()
    }

    /**
     * Finishing after the start keeps back navigation from returning to this empty screen.
     */
    private fun openMainActivity() {
        timber.log.Timber.Forest.w("Error getting intent! Defaulting to MainActivity")
        startActivity(
            contracts.getActivityKey().createIntent(
                this,
                MainNavigationContract.NavigationArgs(
                    currentTabPosition = R.id.SearchMainNavDestination,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    false
                )
            )
        )
        finish()
    }

    /**
     * The spinner is set visible after handleIntent returns, whatever state handleIntent left it
     * in.
     */
    private fun retryIntentLookup() {
        handleIntent()
        binding.waiting.setVisible(true)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        handleIntent()
    }

    override fun showCodeError(e: String?) {
        showMessage(R.string.deferred_link_error_on_code)
    }

    /**
     * Only importCode is forwarded, as a single-item stream to importCodePresenter.
     */
    fun onImportCodeSubmitted(
        importCode: String,
        countryMetadata: String?
    ) {
        importCodePresenter.bindEvents(Observable.just(importCode))
    }

    /**
     * Starts registration prefilled with the email, then finishes this screen.
     * overridePendingTransition(0, 0) after finish removes the animation, so the switch looks
     * immediate.
     */
    override fun showEmailError(email: String?) {
        startActivity(RegistrationActivity.createIntent(this, email))
        finish()
        overridePendingTransition(0, 0)
    }

    fun openRegistration(email: String?) {
        startActivity(RegistrationActivity.createIntent(this, email))
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The button text is left unchanged here, so getCodeState reports Retry only if an earlier
     * showMessage set the retry text. The Start Again handler opens the login host tab without
     * finishing this activity.
     */
    override fun showPasswordError() {
        binding.waiting.setVisible(false)
        binding.statusText.setText(R.string.deferred_link_error_on_password)
        binding.subtitleText.setText(R.string.deferred_link_error_on_password_message)
        binding.signInButton.setVisible(true)
        binding.signInButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedStartAgainButton)
            startActivity(
                LoginHostActivity.createTabIntent(
                    context = this
                )
            )
        }
    }

    // endregion Private Methods

    // The deferred login and login views' callbacks under the names this screen gives them.
    override fun showLoading(loading: Boolean) = setLoading(loading)

    override fun showImportCode(importCode: String, token: String?) = onImportCodeSubmitted(importCode, token)

    /**
     * runCatching catches a failed launch, such as no activity matching the intent, and logs it
     * instead of letting the exception propagate.
     */
    override fun showIntent(intent: Intent) {
        runCatching { startActivity(intent) }.onFailure { logLaunchFailure(intent) }
    }

    override fun showContactDetailsRequired() = openSecureAccount()

    override fun showOtpSent(importCode: String, isSentToPhone: Boolean) = openOneTimePassword(importCode, isSentToPhone)

    override fun showLoginMethods(loginMethods: LoginMethods.LoginMethodsData) = openLoginHost(loginMethods)

    override fun showError(error: Throwable?) = showLinkError()

    override fun showGenericError() = showLinkError()

    override fun showNotFound() = showLinkFailed()

    override fun showUnprocessable() = showLinkFailed()

    override fun showUserDisabled() = showLinkFailed()

    override fun onDebugModeChanged(name: String, isProd: Boolean) = showDebugMode(name, isProd)

    /**
     * This is the String? overload, separate from showMessage(Int). It treats the message as an
     * email and opens registration with it.
     */
    override fun showMessage(message: String?) = openRegistration(message)

    override fun showKeyboard2() = showLinkFailed()

    override fun hideLoading() = showLinkError()
}

// The loading screen's views under the names this screen uses for the binding's fields.
private val LoadingScreenBinding.waiting get() = progress
private val LoadingScreenBinding.signInButton get() = retryButton
private val LoadingScreenBinding.statusText get() = loadingImage
