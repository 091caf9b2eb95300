/*
 * Runs the screen where the user enters a one-time code. onCreate attaches the login, login-check
 * and magic-link presenters and binds completed codes from the code input to loginPresenter as
 * BasicAuth events. It then reads the intent to choose an identifier, which comes from an extra,
 * an invite code, a deep-link URI or the current user. Presenter callbacks either show an error in
 * the code input or a snackbar, or reset the registration state and reopen LoginHostActivity with
 * a message. Between onStart and onStop, an SMS retriever broadcast receiver writes any found code
 * into the input. Every UI state change is tracked with this screen's fixed Otp description.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import analytics.events.LoginScreen.ButtonSection
import analytics.events.LoginScreen.ButtonType
import analytics.events.LoginScreen.InputSection
import analytics.events.LoginScreen.InputType
import analytics.events.LoginScreen.UiEvent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.ui.registration.RegistrationActivity
import com.welleno.android.core.data.managers.ContextHolder
import app.ui.binding4.CodeInputScreenBinding
import app.ui.binding4.ProgressIndicatorBinding
import app.login.LoginCheckUiEvent
import app.login.LoginUiEvent
import extensions.applySystemBarStyle
import extensions.applySystemBarsInsets
import extensions.setShown
import extensions.toggleVisibility
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.navigation3.MainNavigationContract
import resources.R
import sms.SmsCodeRetriever
import sms.SmsRetrievedReceiver
import app.util.EspressoDetector
import app.util.isEmail
import app.util.queryParamValue

class OneTimePasswordActivity : OneTimePasswordHiltBase(), OneTimePasswordView, LoginView,
    LoginMethodsView, SmsCodeRetriever,
    ContextHolder, SmsRetrievedReceiver.SmsCodeListener, LoginStateView {

    private lateinit var binding: CodeInputScreenBinding
    private var identifier: String? = null
    /**
     * Only setEmailIdentifier sets this to false; the flag picks the invalid-identifier or
     * invalid-email message and the loading or sending snackbar text.
     */
    private var isSentToPhone = true
    private val disposables = CompositeDisposable()
    /**
     * The receiver reports found codes and timeouts back to this activity; onDestroy clears its
     * listener so a late broadcast does not reach a destroyed screen.
     */
    private val smsReceiver = SmsRetrievedReceiver(this)

    @Inject lateinit var loginPresenter: LoginPresenter
    @Inject lateinit var loginMethodsPresenter: LoginCheckPresenter
    @Inject lateinit var passwordPresenter: MagicLinkPresenter
    @Inject lateinit var registrationManager: RegistrationState

    @Inject
    lateinit var deferredLoginPresenter: DeferredLoginPresenter

    /**
     * Every tracked event carries this fixed description: the Otp stage, one Otp input and one
     * Resend button.
     */
    override fun getCodeState(): LoginScreen = LoginScreen(
        stage = LoginScreen.Stage.Otp,
        inputs = InputSection(listOf(InputType.Otp)),
        buttons = ButtonSection(listOf(ButtonType.Resend))
    )


    companion object FACTORY {

        // Copies only the data URI, so readIntentExtras finds no identifier extra and takes the
        // deep-link branch.
        fun newIntentFromData(applicationContext: Context, existingIntent: Intent): Intent {
            return Intent(applicationContext, OneTimePasswordActivity::class.java)
                .setData(existingIntent.data)
        }

        fun newIntent(applicationContext: Context, identifier: String?): Intent {
            val intent = Intent(applicationContext, OneTimePasswordActivity::class.java)
            intent.putExtra("one_time_password_identifier", identifier)
            return intent
        }

        // A nullable Boolean can only be stored as a Serializable extra, which is why
        // readIntentExtras reads it back with getSerializableExtra. A false value together with an
        // invite code makes the screen use the invite code as an email identifier.
        fun newIntentWithSentToPhone(
            applicationContext: Context,
            identifier: String?,
            isSentToPhone: Boolean?
        ): Intent {
            val intent = Intent(applicationContext, OneTimePasswordActivity::class.java)
            intent.putExtra("one_time_password_identifier", identifier)
            intent.putExtra("one_time_password_is_sent_to_phone", isSentToPhone)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CodeInputScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding must be inflated before these steps, because they all read it. The
        // presenters are attached before setupViews, which binds the code stream to loginPresenter
        // and may push an email event to loginMethodsPresenter.
        setupContainer()
        loginPresenter.attachView(this)
        loginMethodsPresenter.attachView(this)
        passwordPresenter.attachView(this)
        setupViews()
        setState(UiEvent.Loaded)
    }

    override fun onDestroy() {
        loginPresenter.detachView()
        passwordPresenter.detachView()
        loginMethodsPresenter.detachView()
        // Disposing the composite here ends whatever subscriptions it holds when the activity is
        // destroyed.
        disposables.dispose()
        smsReceiver.listener = null
        super.onDestroy()
    }

    override fun getContext(): Context = this

    override fun onResume() {
        super.onResume()
        applySystemBarStyle(this)
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered in onStart and removed in onStop, so found codes are taken
        // only while the screen is visible. The permission limits senders to apps holding it, and
        // the exported flag lets a broadcast from outside this app arrive.
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsReceiver)
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        bindCodeEntry()
        readIntentExtras()
        binding.codeInput.requestFocus()
        showKeyboard()
        setupResendButton()
    }

    private fun setupContainer() {
        applySystemBarsInsets(binding.container)
    }

    override fun onLoginSuccess() {
        hideKeyboard()
        // Launch main app
        startActivity(
            contracts.getActivityKey().createIntent(
                this,
                MainNavigationContract.NavigationArgs(R.id.nav_home, hasLaunchedFromDeeplink = false)
            )
        )
        // The sync starts after the main screen is launched; this activity is not finished here.
        loginPresenter.startSync()
    }

    override fun onLoginFailure() {
        showErrorMessage(R.string.login_otp_input_error)
    }

    override fun onSmsCodeFound(code: String) {
        binding.codeInput.setCode(code)
    }

    /**
     * The branches are tried in order. First, an explicit false sent-to-phone flag with an invite
     * code uses that code as an email. Next, a non-empty identifier extra marks the OTP provider
     * and is classified. Next, a data URI is handed whole to the deferred login (skipped under
     * Espresso), and its decoded email query parameter is fed to the login-check presenter.
     * Otherwise the current user id is used.
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            val identifier = intent.getStringExtra("one_time_password_identifier")

            val isSentToPhone =
                intent.getSerializableExtra("one_time_password_is_sent_to_phone") as Boolean?
            if (isSentToPhone != null && !isSentToPhone && registrationManager.getInviteCode() != null) {
                setEmailIdentifier(registrationManager.getInviteCode())
            } else if (!TextUtils.isEmpty(identifier)) {
                registrationManager.setReferralCode(LoginMethods.Providers.OTP.providerName)
                handleIdentifier(identifier)
            } else if (intent.data != null) {
                val dataString = intent.dataString
                if (dataString != null && !EspressoDetector.isEspressoRunning()) {
                    deferredLoginPresenter.loginWithCode(dataString)
                }
                // Despite its name, this variable holds the URI-decoded value of the email query
                // parameter.
                val code = Uri.decode(intent.dataString
                    ?.queryParamValue("email"))
                if (code != null) {
                    val uiEventStream: Observable<LoginCheckUiEvent> =
                        Observable.just(LoginCheckUiEvent.fromEmail(code))
                    loginMethodsPresenter.bindEvents(uiEventStream)
                }
            } else {
                registrationManager.setReferralCode(LoginMethods.Providers.OTP.providerName)
                handleIdentifier(dataManager.currentUserId)
            }
        } else {
            Logger.log.d("Error getting intent")
        }
    }

    private fun handleIdentifier(identifier: String?) {
        // Anything isEmail rejects is treated as a phone identifier, which leaves isSentToPhone
        // unchanged.
        if (isEmail(identifier)) {
            setEmailIdentifier(identifier)
        } else {
            setPhoneIdentifier(identifier)
        }
    }

    /**
     * Completed codes are skipped while identifier is null, as after a deep link that sets none.
     * setupViews binds first and reads the extras immediately afterwards.
     */
    private fun bindCodeEntry() {
        // The filter drops completed codes until an identifier is known, which keeps the later
        // non-null assertion from throwing.
        val uiEventStream: Observable<LoginUiEvent> =
            binding.codeInput.codeCompleteRelay
                .filter { identifier != null }
                .map { code: String? ->
                    LoginUiEvent.BasicAuth(
                        identifier!!,
                        code!!
                    )
                }
        loginPresenter.bindEvents(uiEventStream)
    }

    /**
     * Marks the input as errored before handing control back to the login host with the error
     * text. Finishing removes this screen from the back stack.
     */
    private fun returnToLoginWithError(error: String, errorMessage: String?) {
        showInvalidCodeError()
        binding.codeInput.setErrorVisibility(true)
        startActivity(
            LoginHostActivity.createTabIntent(
                this@OneTimePasswordActivity,
                error = error
            )
        )
        finish()
    }

    private fun updateSubtitle() {
        if (registrationManager.getInviteCode() != null) {
            binding.hintText.setText(R.string.lblInviteCodeMessage)
        } else {
            // The identifier is HTML-escaped before it is put into the HTML hint, so characters
            // such as < in it show literally instead of being parsed as markup.
            binding.hintText.text =
                Html.fromHtml(String.format(getString(R.string.lascal_hint), identifier?.let { TextUtils.htmlEncode(it) }))
        }
    }

    /**
     * Like the other handlers that call reset and then createTabIntent, this clears the
     * registration state and reopens the login host with a message in its error slot. It does not
     * call finish.
     */
    override fun showEmptyState() {
        registrationManager.reset()
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_error_empty_state)
            )
        )
    }

    override fun showError(token: String) {
        binding.codeInput.setCode(token)
    }

    override fun onDebugModeChanged(name: String, prod: Boolean) {
        Logger.log.write("debug mode: $name, isProd: $prod")
    }

    fun showLeftTeamError() {
        registrationManager.reset()
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.ranked_left_team)
            )
        )
    }

    fun showInputError() {
        registrationManager.reset()
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_otp_input_error)
            )
        )
    }

    fun setupResendButton() {
        binding.submitButton.setLabelAndAction(
            getString(R.string.confirmation_action_resend),
            getString(R.string.btnCancel)
        )
        // The press is tracked even when no identifier is known. Both phone and email identifiers
        // are resent through sendLoginEmail.
        binding.submitButton.setOnClickListener {
            setState(UiEvent.PressedResendButton)
            if (identifier != null) {
                passwordPresenter.sendLoginEmail(identifier!!)
            }
        }
    }

    /**
     * Unlike setEmailIdentifier, this leaves isSentToPhone at its current value.
     */
    fun setPhoneIdentifier(identifier: String?) {
        this.identifier = identifier
        updateSubtitle()
    }

    override fun showCodeSent(error: String, identifier: String?) {
        returnToLoginWithError(error, identifier)
    }

    override fun showHelp() {
        registrationManager.reset()
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_error_help)
            )
        )
    }

    override fun selectLoginMethod(loginMethods: LoginMethods) {
        registrationManager.reset()
        registrationManager.setLoginMethods(loginMethods)
        startActivity(RegistrationActivity.createLoginMethodsIntent(applicationContext, loginMethods.data.email))
    }

    override fun navigateToNext() {
        registrationManager.reset()
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_pin_create_title)
            )
        )
    }

    fun setEmailIdentifier(identifier: String?) {
        this.identifier = identifier
        isSentToPhone = false
        updateSubtitle()
    }


    /**
     * Does the same as the interface's trackEvent: it wraps the event with getCodeState and sends
     * it to dataManager.
     */
    fun setState(uiState: UiEvent) {
        LoginStateView.StateUpdater.updateState(this, uiState)
    }

    override fun onLoginMethodsFailed(errorTitle: String?, errorMessageResId: Int?) {
        setState(UiEvent.ErrorShown)
        binding.footer.waiting.toggleVisibility(false)
    }

    override fun showLoading() {
        showErrorMessage(R.string.login_otp_loading)
    }

    fun showResendError() {
        showErrorMessage(R.string.login_otp_resend_error)
    }

    /**
     * Only restarts the local SMS retriever so that listening continues; no new code is requested
     * here.
     */
    override fun onSmsTimeout() {
        Logger.log.write("SMS timeout occurred, restarting")
        resendCode()
    }

    fun resendCode() {
        SmsCodeRetriever.SmsRetrieverStarter.startRetriever(this)
    }

    fun showSendingMessage() {
        // The message depends on where the code went: the loading text for a phone, the sending
        // text for an email.
        val messageRes = if (isSentToPhone) R.string.lascal_loading else R.string.lascal_sending
        Snackbar.make(binding.container, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun showRetry() {
        Snackbar.make(binding.container, R.string.login_otp_resend_message_sent, Snackbar.LENGTH_SHORT).show()
    }


    fun showCodeInvalid() {
        showInvalidCodeError()
    }


    /**
     * Passing zero for both animations after finish switches to the registration screen without a
     * transition.
     */
    override fun showEmailError(message: String?) {
        startActivity(RegistrationActivity.createIntent(applicationContext, message))
        finish()
        overridePendingTransition(0, 0)
    }

    fun openRegistration(message: String?) {
        startActivity(RegistrationActivity.createIntent(applicationContext, message))
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showCodeError(message: String?) {
        returnToLoginWithError(getString(R.string.login_otp_code_error), message)
    }

    /**
     * Stores the returned methods and the terms flag, then passes the deep-link URI this activity
     * was started with to the magic-link presenter.
     */
    override fun showMethodSelected(data: LoginMethods?, isReferrer: Boolean) {
        registrationManager.setLoginMethods(data)
        registrationManager.setTermsAccepted(isReferrer)
        val dataString = intent.dataString
        passwordPresenter.handleLoginLink(dataString)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding.footer.waiting.setShown(true)
        }
    }

    /**
     * The waiting indicator is shown only for true, but every call clears the input error and
     * hides the keyboard.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding.footer.waiting.toggleVisibility(true)
        }
        binding.codeInput.setErrorVisibility(false)
        hideKeyboard()
    }

    override fun showMethodsList(loginMethods: LoginMethods) {
        registrationManager.reset()
        registrationManager.setLoginMethods(loginMethods)
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_title_email_empty)
            )
        )
    }

    override fun showMethodDetails(loginMethods: LoginMethods, phone: String) {
        setState(UiEvent.ErrorShown)
        registrationManager.reset()
        registrationManager.setLoginMethods(loginMethods)
        startActivity(
            LoginHostActivity.createTabIntent(
                this,
                error = getString(R.string.login_title_email_empty)
            )
        )
    }

    // The login views' callbacks under the names this screen gives them.
    override fun showMessage(message: String?) = setEmailIdentifier(message)

    override fun showKeyboard2() = showCodeInvalid()

    override fun hideLoading() = showInputError()

    override fun showSignUp() = showLeftTeamError()

    override fun showPasswordError() {

    }

    private fun showInvalidCodeError() {
        showErrorMessage(if (isSentToPhone) R.string.lascal_invalid_identifier else R.string.lascal_invalid_email)
    }

    /**
     * Every error path goes through here, so each one is tracked as ErrorShown and hides the
     * waiting indicator.
     */
    private fun showErrorMessage(@StringRes resId: Int) {
        setState(UiEvent.ErrorShown)
        binding.codeInput.setErrorMessage(resId)
        binding.codeInput.setErrorVisibility(true)
        binding.footer.waiting.toggleVisibility(false)
    }
}

// The code screen's views under the names this screen uses for the binding's fields.
private val CodeInputScreenBinding.container get() = coordinator
private val ProgressIndicatorBinding.waiting get() = progressIndicator
