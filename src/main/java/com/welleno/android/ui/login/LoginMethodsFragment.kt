/*
 * Shows the sign-in options for one account and starts whichever flow the user picks: password,
 * one-time code, Google, Office 365 or SAML. The LoginMethodsData comes from newInstance or from
 * the saved-state bundle. onViewCreated attaches the five presenters and passes the data to
 * showMethodSelected, which sets the headings, reveals the password or code controls and rebuilds
 * the provider buttons. User actions go to the presenters as single-item observables, and the
 * presenters answer through the view callbacks, which re-enable buttons, show an error or start
 * another activity. registrationManager is shared state: it is reset on entry and before most
 * navigations, and it records the chosen provider and login methods.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import app.util.getBuildConfigApplication
import app.util.resolveColor
import auth.AuthorizationEvent
import authdescription.AuthDescriptionView
import carousel.CarouselPresenter
import authservice.LoginService
import app.ui.base.BindingFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.ui.Button
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.base.activity.PermissionResult
import com.welleno.android.ui.registration.RegistrationActivity
import app.ui.binding4.ProfileEditBinding2
import debug.DebugMenuDialog as DebugDialogFragment
import extensions.applyImeInsets
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.setVisible
import extensions.setVisibleOrGone
import app.password.ForgotPasswordPresenter
import app.password.ForgotPasswordView
import googleauth.GoogleSignInView
import aa.GoogleSignInHelper
import app.fragment.SnackbarHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger
import app.login.LoginUiEvent
import app.navigation3.MainNavigationContract
import app.navigation3.NavigationContracts
import app.forgotpassword.ForgotPasswordAction
import relay.Relay
import resources.R

/**
 * Implements several view interfaces so that each presenter can call back into this same fragment.
 * The presenters hold it between attachView in onViewCreated and detachView in onDestroyView.
 */
class LoginMethodsFragment : BaseChooseAccountFragment(), BindingFragment<ProfileEditBinding2>, SnackbarHost,
    ForgotPasswordView, LoginView,
    LoginMethodsView, GoogleSignInView, AuthDescriptionView, LoginView2, LoginStateView {

    /**
     * Watches the password text to turn the sign-in button on or off. setupPasswordInput creates
     * it and onDestroyView disposes it. It stays non-null after dispose, so setupPasswordInput
     * also checks isDisposed before subscribing again.
     */
    private var textSubscription: Disposable? = null
    /**
     * When set, it receives Enter key codes from the name field. bindKeyListener consumes Enter
     * even while this is null.
     */
    private var enterKeyRelay: Relay<Int>? = null

    @Inject
    lateinit var navigationContracts: NavigationContracts
    @Inject
    override lateinit var dataManager: DataManager

    @Inject
    lateinit var loginPresenter: LoginPresenter
    @Inject
    lateinit var googleAuthPresenter: GoogleSignInHelper
    @Inject
    lateinit var loginMethodsPresenter: LoginCheckPresenter
    @Inject
    lateinit var authDescriptionPresenter: CarouselPresenter
    @Inject
    lateinit var forgotPasswordPresenter: ForgotPasswordPresenter
    @Inject
    lateinit var registrationManager: RegistrationState

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created. Only RESULT_OK results reach the Google helper, so a cancelled
     * sign-in is dropped here.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // Passes the account task to the Google helper together with the name currently in the
            // field.
            googleAuthPresenter.handleLinkResult(task, binding.nameField.editableText.toString())
        }
    }

    /**
     * Point to the provider buttons added at runtime. Each is null whenever its button is not in
     * providerList, so setButtonsEnabled and getCodeState skip it.
     */
    private var googleButton: Button? = null
    private var officeButton: Button? = null
    private var samlButton: Button? = null

    private var busy: Boolean = false
    /**
     * The account data that drives the screen. When it is null, onViewCreated leaves the screen
     * through onContinue.
     */
    private var loginMethodsData: LoginMethods.LoginMethodsData? = null

    override val screenName: String = "LoginMethodsFragment"

    companion object {
        /**
         * Sets the data directly on the instance. A recreated fragment is built without this
         * factory, so onSaveInstanceState also writes the data to the bundle.
         */
        fun newInstance(data: LoginMethods.LoginMethodsData?): LoginMethodsFragment {
            return LoginMethodsFragment().apply { loginMethodsData = data }
        }
    }

    /**
     * Stays true until showMethodSelected finishes once. It gates the automatic start of a lone
     * method and stops showScrollView from acting during the first setup. A waiting-list result
     * returns early and leaves it true.
     */
    private var firstLoad: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProfileEditBinding2.inflate(inflater, container, false).attachBindingTag().root
    }

    /**
     * Disposes the password watcher and detaches every presenter before the view goes, so later
     * presenter callbacks don't reach this view's binding. super is called last.
     */
    override fun onDestroyView() {
        textSubscription?.dispose()
        loginPresenter.detachView()
        loginMethodsPresenter.detachView()
        googleAuthPresenter.detachView()
        authDescriptionPresenter.detachView()
        forgotPasswordPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the entry transition until the options are ready. updateScrollVisibility or
        // showScrollView starts it later.
        postponeTransition()
        // Must run before the name field and the method selection below read loginMethodsData.
        restoreState(savedInstanceState)
        setupInsets()

        googleAuthPresenter.attachView(this)
        loginPresenter.attachView(this)
        loginMethodsPresenter.attachView(this)
        // Clears registration state left from an earlier attempt before showMethodSelected stores
        // the new methods.
        registrationManager.reset()
        authDescriptionPresenter.attachView(this)
        forgotPasswordPresenter.attachView(this)

        resetForm()
        loginMethodsPresenter.refreshDebugMode()

        // Prefers the phone number over the email. When neither exists, the field is emptied.
        binding.nameField.setText(loginMethodsData?.phoneMobile ?: loginMethodsData?.email)
        val data = loginMethodsData
        if (data != null) {
            // Has no effect here because firstLoad is still true. The call in onResume shows the
            // scroll view later.
            showScrollView()
            // A known phone number counts as starting registration, which routes to the
            // one-time-code flow. Example: data with phoneMobile set and only a password method
            // still reaches showOtpOption, unless the account is on the waiting list.
            showMethodSelected(LoginMethods.fromLoginMethodsData(data), data.phoneMobile != null)
        } else {
            Logger.d("LoginMethods not provided")
            // Without data there is nothing to show, so the screen is popped.
            onContinue()
        }

        // The back arrow returns to the previous step, the same way as editing the email.
        binding.toolbar.setNavigationOnClickListener { onContinue() }
        binding.nameField.requestFocus()
        bindKeyListener()

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    /**
     * Consumes Enter in the name field and forwards it to enterKeyRelay. Other keys return false,
     * so the field still handles them.
     */
    private fun bindKeyListener() {
        binding.nameField.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    enterKeyRelay?.accept(keyCode)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that restoreState reads. Renaming one requires renaming the other.
        outState.putParcelable("LOGIN_METHODS", loginMethodsData)
    }

    fun isBusy(): Boolean = busy

    /**
     * Builds the analytics snapshot from whatever is visible right now. EditEmail is always
     * listed. Example: with Google and Continue visible and the password hidden, buttons holds
     * Google, Continue, EditEmail and inputs is empty.
     */
    override fun getCodeState(): LoginScreen = LoginScreen(
        stage = LoginScreen.Stage.LoginOptions,
        buttons = LoginScreen.ButtonSection(
            listOfNotNull(
                LoginScreen.ButtonType.Google.takeIf { googleButton?.visibility == View.VISIBLE },
                LoginScreen.ButtonType.Office.takeIf { officeButton?.visibility == View.VISIBLE },
                LoginScreen.ButtonType.Saml.takeIf { samlButton?.visibility == View.VISIBLE },
                LoginScreen.ButtonType.Continue.takeIf { binding.signInButton.visibility == View.VISIBLE },
                LoginScreen.ButtonType.EditEmail
            )
        ),
        inputs = LoginScreen.InputSection(
            listOfNotNull(
                LoginScreen.InputType.Password.takeIf { binding.passwordInput.visibility == View.VISIBLE }
            )
        )
    )

    /**
     * Shows the options and starts the postponed transition only when there is a choice or a
     * password to enter, and the account is not password-only and unconfirmed. Example: a single
     * unconfirmed password method has hasPassword true but isPasswordOnly also true, so the view
     * stays hidden until onResume calls showScrollView.
     */
    private fun updateScrollVisibility(loginMethods: LoginMethods?) {
        val isPasswordOnly = loginMethods?.isPasswordOnly == true && !loginMethods.isConfirmed
        val hasMultipleOptions = loginMethods?.isSingleOption == false
        val hasPassword = loginMethods?.hasPassword() == true

        if ((hasMultipleOptions || hasPassword) && !isPasswordOnly) {
            binding.scrollView.setVisible(true)
            startPostponedEnterTransition()
        }
    }

    private fun postponeTransition() {
        postponeEnterTransition()
    }

    /**
     * onResume calls this, so the view appears after the first setup even when
     * updateScrollVisibility left it hidden.
     */
    private fun showScrollView() {
        if (!firstLoad) {
            binding.scrollView.setVisibleOrGone(true)
            startPostponedEnterTransition()
        }
    }

    /**
     * Each click sends the current name as one ForgotPasswordAction to the forgot-password
     * presenter.
     */
    private fun setupForgotPassword() {
        binding.forgotPassword.setTextBold(true)
        binding.forgotPassword.setTextColor(requireContext().resolveColor(R.color.link))
        binding.forgotPassword.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedResetPassword)
            forgotPasswordPresenter.bindEvents(Observable.just(ForgotPasswordAction(binding.nameField.editableText.toString())))
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // BundleCompat gives a typed parcelable read across API levels.
            loginMethodsData = BundleCompat.getParcelable(savedInstanceState, "LOGIN_METHODS", LoginMethods.LoginMethodsData::class.java)
        }
    }

    /**
     * Called only from onViewCreated. It starts with no provider buttons, sets up the password
     * watcher and styles the forgot-password link.
     */
    private fun resetForm() {
        clearProviderButtons()
        setupPasswordInput()
        setupForgotPassword()
    }

    /**
     * Returns true when it takes over the screen for an organisation still to be set up: the email
     * is locked, the headings are replaced, and the button becomes "start again" through
     * onContinue. It returns false and changes nothing while a registration is in progress or when
     * isSetupOrg is false, so the caller goes on with its own navigation.
     */
    private fun handleSetupOrg(loginMethods: LoginMethods): Boolean {
        if (registrationManager.isInProgress()) return false

        if (loginMethods.isSetupOrg) {
            setEmailEnabled(false)
            binding.titleText.setText(R.string.setup_organisation_description)
            binding.subtitleText.setText(getString(R.string.setup_organisation_title))
            binding.signInButton.isEnabled = true
            binding.signInButton.setText(getString(R.string.action_start_again))
            binding.signInButton.setOnClickListener {
                trackEvent(LoginScreen.UiEvent.PressedStartAgainButton)
                onContinue()
            }
            return true
        }
        return false
    }

    /**
     * Uses popChild when canPop allows it; otherwise it leaves through popParent.
     */
    private fun onContinue() {
        if (canPop()) {
            popChild()
        } else {
            popParent()
        }
    }

    /**
     * With true, it restores a fresh email step: registration is reset, Continue is shown and
     * enabled, and the provider list is hidden and emptied. With either flag, the field's enabled
     * state follows the flag, and the edit icon and a click handler that returns to the email step
     * are set.
     */
    private fun setEmailEnabled(enabled: Boolean) {
        if (enabled) {
            registrationManager.reset()
            binding.signInButton.setVisibleOrGone(true)
            binding.signInButton.setText(R.string.action_continue)
            binding.signInButton.isEnabled = true
            setProviderListVisible(false)
            clearProviderButtons()
        }
        binding.nameField.isEnabled = enabled
        binding.nameField.setRightDrawable(
            requireContext().loadColorResourceDrawable(R.drawable.ic_edit, R.color.icon_secondary)
        )
        binding.nameField.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedEditEmailButton)
            onContinue()
        }
    }

    /**
     * The main entry for a set of login methods. It locks the email, stores the methods and the
     * phone flag in registrationManager, then picks one primary flow. The when takes the first
     * match, so a waiting-list account on first load opens registration and returns before any
     * buttons are built or firstLoad changes.
     */
    override fun showMethodSelected(loginMethods: LoginMethods?, startRegistration: Boolean) {
        setEmailEnabled(false)
        registrationManager.setLoginMethods(loginMethods)
        registrationManager.usesPhoneNumber = startRegistration
        updateScrollVisibility(loginMethods)

        loginMethods?.let { updateHeadings(it) }

        when {
            loginMethods?.isWaitingList == true && firstLoad -> {
                startActivity(RegistrationActivity.createWaitingListIntent(context, binding.nameField.editableText.toString()))
                return
            }
            // The code flow beats the password flow: for an account with both, this branch runs
            // and setPasswordVisible is not called.
            loginMethods?.hasOtp() == true || startRegistration -> {
                showOtpOption(loginMethods, startRegistration)
            }
            loginMethods?.hasPassword() == true -> {
                setPasswordVisible(true)
                showPasswordSignIn()
            }
        }

        // Rebuilds the provider buttons unless this is a registration without a provider. Example:
        // startRegistration true with only OTP skips them; with a Google provider, they are still
        // added.
        if (!startRegistration || loginMethods?.hasProvider() == true) {
            clearProviderButtons()
            showGoogleOption(loginMethods)
            showOfficeOption(loginMethods)
            showSamlOption(loginMethods)
        }

        // Cleared last so that the show*Option calls above still see the first load and can start
        // a lone method automatically.
        firstLoad = false
    }

    /**
     * Re-enables the buttons that the on*Selected handlers disabled, before launching. Any service
     * other than Google or Office throws.
     */
    private fun handleAuthorization(event: AuthorizationEvent) {
        setButtonsEnabled(true)

        when {
            event.service.isGoogle() -> launchGoogleSignIn()

            event.service.isOffice() -> launchOffice365()
            else -> throw Exception("Unable to launch. $event")
        }
    }

    /**
     * Nulling the references matters as much as removing the views, because setButtonsEnabled and
     * getCodeState test them.
     */
    private fun clearProviderButtons() {
        binding.providerList.removeAllViews()
        googleButton = null
        officeButton = null
        samlButton = null
    }

    /**
     * Each click records Password as the provider and sends one BasicAuth event with the current
     * name and password.
     */
    private fun showPasswordSignIn() {
        binding.signInButton.setVisibleOrGone(true)
        binding.signInButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedContinueButton)
            registrationManager.loginProvider = LoginMethods.Providers.Password.providerName
            val input = LoginUiEvent.BasicAuth(binding.nameField.editableText.toString(), binding.passwordInput.editableText.toString())
            loginPresenter.bindEvents(Observable.just(input))
        }
    }

    /**
     * On first load, a lone code method or a registration opens the code screen at once, using the
     * phone number from the data, which may be null. The Continue button opens it again with
     * whatever is in the name field.
     */
    private fun showOtpOption(loginMethods: LoginMethods?, startRegistration: Boolean) {
        if ((loginMethods?.isSingleOption == true || startRegistration) && firstLoad) {
            startActivity(
                OneTimePasswordActivity.newIntent(
                    requireContext(),
                    loginMethods?.data?.phoneMobile
                )
            )
            binding.orDivider.setVisibleOrGone(false)
        }
        binding.signInButton.setVisibleOrGone(true)
        binding.signInButton.isEnabled = true
        binding.signInButton.setText(R.string.action_continue)
        binding.signInButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedContinueButton)
            startActivity(
                OneTimePasswordActivity.newIntent(
                    requireContext(),
                    binding.nameField.editableText.toString()
                )
            )
        }
    }

    /**
     * Only a lone Google method starts automatically, and only on first load. The button is added
     * whenever Google is offered, so the user can retry.
     */
    private fun showGoogleOption(loginMethods: LoginMethods?) {
        loginMethods?.takeIf { it.hasGoogle() }?.let {
            if (it.isSingleOption) {
                if (firstLoad) {
                    onGoogleSelected()
                }
                binding.orDivider.setVisibleOrGone(false)
            }
            addGoogleButton()
        }
    }

    private fun showOfficeOption(loginMethods: LoginMethods?) {
        loginMethods?.takeIf { it.hasOffice() }?.let {
            if (it.isSingleOption) {
                if (firstLoad) {
                    // Disabled before the automatic start. onOfficeSelected then disables all the
                    // buttons.
                    binding.signInButton.isEnabled = false
                    onOfficeSelected()
                }
                binding.orDivider.setVisibleOrGone(false)
            }
            addOfficeButton()
        }
    }

    private fun showSamlOption(loginMethods: LoginMethods?) {
        loginMethods?.takeIf { it.hasSaml() }?.let {
            if (it.isSingleOption) {
                if (firstLoad) {
                    binding.signInButton.isEnabled = false
                    // The SAML redirect comes from the methods passed in, while Office reads its
                    // redirect back from registrationManager.
                    onSamlSelected(loginMethods)
                }
                binding.orDivider.setVisibleOrGone(false)
            }
            addSamlButton(loginMethods)
        }
    }

    /**
     * Each add* method builds a full-width button, adds it to providerList and makes the list
     * visible, which also hides the keyboard.
     */
    private fun addGoogleButton() {
        googleButton = Button(requireContext(), null).apply {
            applyStyle(Button.ButtonStyle.SecondaryWithIcon, true)
            setText(R.string.sign_in_with_google)
            setIconTinted(R.drawable.ic_google)
            setTextBold(true)
            setOnClickListener {
                trackEvent(LoginScreen.UiEvent.PressedGoogleButton)
                onGoogleSelected()
            }
            layoutParams = buildProviderLayoutParams()
            setProviderListVisible(true)
            binding.providerList.addView(this)
        }
    }

    private fun addOfficeButton() {
        officeButton = Button(requireContext(), null).apply {
            applyStyle(Button.ButtonStyle.SecondaryWithIcon, true)
            setIconTinted(R.drawable.ic_office)
            setText(R.string.sign_in_with_office)
            setTextBold(true)
            layoutParams = buildProviderLayoutParams()
            binding.providerList.addView(this)
            setOnClickListener {
                trackEvent(LoginScreen.UiEvent.PressedOfficeButton)
                onOfficeSelected()
            }
            setProviderListVisible(true)
        }
    }

    private fun addSamlButton(loginMethods: LoginMethods?) {
        samlButton = Button(requireContext(), null).apply {
            applyStyle(Button.ButtonStyle.SecondaryWithIcon, true)
            setText(R.string.sign_in_with_saml)
            setTextBold(true)
            setIconTinted(R.drawable.ic_saml)
            layoutParams = buildProviderLayoutParams()
            binding.providerList.addView(this)
            setOnClickListener {
                trackEvent(LoginScreen.UiEvent.PressedSamlButton)
                onSamlSelected(loginMethods)
            }
            setProviderListVisible(true)
        }
    }

    /**
     * Chooses the texts in priority order: code (or password with a verify status), then password,
     * then any provider, then the lone-option cases. The first matching branch wins. Example: a
     * password account whose isVerifyOrNextStatusVerify is true gets the code sign-in title, not
     * the password one.
     */
    private fun updateHeadings(loginMethods: LoginMethods) {
        val orgName = requireContext().getBuildConfigApplication().appName
        // The default subtitle, kept when no branch matches. In that case titleText is left as it
        // was.
        binding.subtitleText.setText(R.string.action_continue)

        when {
            loginMethods.hasOtp() || (loginMethods.hasPassword() && loginMethods.isVerifyOrNextStatusVerify) -> {
                binding.subtitleText.setText(R.string.title_code_sign_in)
                // With a single code option, titleText is not changed.
                if (!loginMethods.isSingleOption) {
                    binding.titleText.text = getString(R.string.description_code_multiple, orgName)
                }
            }
            loginMethods.hasPassword() -> {
                binding.subtitleText.setText(R.string.title_password_sign_in)
                binding.titleText.text = if (loginMethods.isSingleOption) {
                    getString(R.string.description_password_single, orgName)
                } else {
                    getString(R.string.description_password_multiple, orgName)
                }
            }
            loginMethods.hasProvider() -> {
                binding.subtitleText.setText(R.string.title_provider_sign_in)
                binding.titleText.text = getString(R.string.description_provider, orgName)
            }
            loginMethods.isSingleOption -> {
                when {
                    loginMethods.hasGoogle() -> {
                        binding.subtitleText.setText(R.string.sign_in_with_google)
                        binding.titleText.text = getString(R.string.description_provider, orgName)
                    }
                    loginMethods.hasOffice() -> {
                        binding.subtitleText.setText(R.string.sign_in_with_office)
                        binding.titleText.text = getString(R.string.description_provider, orgName)
                    }
                    loginMethods.hasSaml() -> {
                        binding.subtitleText.setText(R.string.sign_in_with_saml)
                        binding.titleText.text = getString(R.string.description_provider, orgName)
                    }
                    loginMethods.hasPassword() -> {
                        binding.subtitleText.setText(R.string.title_password_sign_in)
                        binding.titleText.text = getString(R.string.description_password_single, orgName)
                    }
                    loginMethods.hasOtp() -> {
                        binding.subtitleText.setText(R.string.title_code_sign_in)
                    }
                }
            }
        }
    }

    /**
     * flexBasisPercent is a fraction in Flexbox, so 1.0 gives each button a full row. Only the
     * bottom margin changes, to half the standard padding.
     */
    private fun buildProviderLayoutParams(): FlexboxLayout.LayoutParams {
        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            requireContext().halfPaddingPx()
        )
        layoutParams.flexBasisPercent = 1.0F
        layoutParams.flexGrow = 1f
        return layoutParams
    }

    /**
     * Each on*Selected method logs a Loaded event for its own stage and disables all buttons
     * before handing off to the presenter or the login page.
     */
    private fun onGoogleSelected() {
        dataManager.trackEvent(LoginScreen(LoginScreen.UiEvent.Loaded, LoginScreen.Stage.Google))
        setButtonsEnabled(false)
        authDescriptionPresenter.requestGoogleAuth()
    }

    private fun onOfficeSelected() {
        dataManager.trackEvent(LoginScreen(LoginScreen.UiEvent.Loaded, LoginScreen.Stage.Office))
        setButtonsEnabled(false)
        authDescriptionPresenter.requestOfficeAuth()
    }

    private fun onSamlSelected(loginMethods: LoginMethods?) {
        dataManager.trackEvent(LoginScreen(LoginScreen.UiEvent.Loaded, LoginScreen.Stage.Saml))
        setButtonsEnabled(false)
        registrationManager.loginProvider = LoginMethods.Providers.Saml.providerName
        // Re-enabled before the sign-in page opens so the buttons work again on return.
        setButtonsEnabled(true)
        launchLoginPage(loginMethods?.samlRedirect, getString(R.string.saml_sign_in_title))
    }

    /**
     * Hiding also drops every provider button. Showing dismisses the keyboard.
     */
    private fun setProviderListVisible(visible: Boolean) {
        binding.providerList.setVisible(visible)
        if (!visible) {
            clearProviderButtons()
        } else {
            hideKeyboard()
        }
    }

    /**
     * The message includes the name field's text as typed. The positive button tries to open a
     * mail app.
     */
    override fun showResetSuccess() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.check_email_title))
            .setMessage(getString(R.string.check_email_message, binding.nameField.editableText))
            .setPositiveButton(R.string.open_email_app) { _, _ -> openEmailApp() }
            .show()
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL asks for a mail app's main screen. When none
            // exists, startActivity throws ActivityNotFoundException, which is caught below and
            // shown as a snackbar.
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_EMAIL)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e(e, "No activity found to open mail")
            Snackbar.make(binding.container, getString(R.string.error_no_email_app), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Clears the name error on every change and keeps the button disabled while its spinner runs.
     */
    override fun setProgressVisible(visible: Boolean) {
        binding.nameField.setErrorText(null)
        binding.signInButton.setLoading(visible)
        binding.signInButton.isEnabled = !visible
    }

    /**
     * Skips null provider references, so it works before any provider button exists.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.signInButton.isEnabled = enabled
        googleButton?.isEnabled = enabled
        officeButton?.isEnabled = enabled
        samlButton?.isEnabled = enabled
    }

    /**
     * Hiding clears the password text. Showing enables Continue only if a password is already
     * typed, and swaps the divider for the forgot-password link.
     */
    private fun setPasswordVisible(visible: Boolean) {
        if (!visible) {
            binding.passwordInput.setText(null)
        } else {
            binding.signInButton.isEnabled = binding.passwordInput.editableText.isNotEmpty()
            setupPasswordInput()
            binding.signInButton.setText(R.string.action_continue)
        }
        binding.passwordInput.setVisible(visible)
        binding.forgotPassword.setVisibleOrGone(visible)
        binding.orDivider.setVisibleOrGone(!visible)
    }

    /**
     * resetForm and setPasswordVisible both call this, so the text subscription is created only
     * when none is live. Otherwise each call would add another watcher.
     */
    private fun setupPasswordInput() {
        binding.passwordInput.handleKeyboardFocusChange = false
        if (textSubscription == null || textSubscription?.isDisposed == true) {
            textSubscription = binding.passwordInput.observeText().subscribe {
                // A null or empty text disables Continue.
                binding.signInButton.isEnabled = it?.isNotEmpty() == true
            }
        }
        binding.passwordInput.setOnFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                hideContainer()
                trackEvent(LoginScreen.UiEvent.FocusedPasswordInput)
            }
        }
        // Scrolls to the password field now if its position is final, or else after the next
        // layout pass. The one-shot listener removes itself, so later layouts do not move the
        // scroll.
        if (binding.passwordInput.isLaidOut && !binding.passwordInput.isLayoutRequested) {
            binding.scrollView.scrollY = binding.passwordInput.top
        } else {
            binding.passwordInput.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.scrollView.scrollY = binding.passwordInput.top
                }
            })
        }
    }

    /**
     * The result comes back through activityResultLauncher above.
     */
    private fun launchGoogleSignIn() {
        activityResultLauncher.launch(
            googleAuthPresenter.getSignInIntent(
                requireContext()
            )
        )
    }

    /**
     * Reads the redirect from the methods that showMethodSelected or selectLoginMethod stored. It
     * is null if none were stored.
     */
    private fun launchOffice365() {
        registrationManager.loginProvider = LoginMethods.Providers.Office365.providerName
        launchLoginPage(registrationManager.getLoginMethods()?.officeRedirect, getString(R.string.office_sign_in_title))
    }

    private fun showPasswordError(messageId: Int) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        binding.passwordInput.setErrorText(getString(messageId))
    }

    override fun showEmailError(message: String?) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        binding.nameField.setErrorText(message)
    }

    /**
     * Only turns the buttons off. Passing false stops the spinner but leaves the buttons as they
     * are.
     */
    override fun setSubmitEnabled(showSpinner: Boolean) {
        binding.signInButton.setLoading(showSpinner)
        if (showSpinner) setButtonsEnabled(false)
    }

    /**
     * Stores the methods in fresh registration state. The registration screen opens with the email
     * unless the setup-organisation screen takes over.
     */
    override fun selectLoginMethod(loginMethods: LoginMethods) {
        registrationManager.reset()
        registrationManager.setLoginMethods(loginMethods)
        if (!handleSetupOrg(loginMethods)) {
            startActivity(RegistrationActivity.createLoginMethodsIntent(context, loginMethods.data.email))
        }
    }

    /**
     * This callback and the similar show* callbacks reset registration state and open the login
     * host with a tab intent that carries a title string as its error.
     */
    override fun navigateToNext() {
        registrationManager.reset()
        startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.login_host_next_title)))
    }

    /**
     * Opens registration and then leaves this screen.
     */
    fun showRegistration(email: String?) {
        startActivity(RegistrationActivity.createIntent(context, email))
        onContinue()
    }

    override fun onGoogleLinkFailed() {
        Logger.w("Not used")
    }

    override fun showMethodsList(loginMethods: LoginMethods) {
        registrationManager.reset()
        if (!handleSetupOrg(loginMethods)) {
            startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.login_host_methods_title)))
        }
    }

    override fun onGoogleSignInFailed() {
        Logger.d("Error adding account")
        Snackbar.make(binding.container, R.string.error_adding_account, Snackbar.LENGTH_LONG).show()
        setButtonsEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        showScrollView()
    }

    override fun onAuthorizationRequested(service: LoginService) {
        handleAuthorization(AuthorizationEvent(service))
    }

    /**
     * Stops the spinner and hides the keyboard before opening the main screen, then starts sync
     * through loginPresenter.
     */
    fun navigateToHome() {
        binding.signInButton.setLoading(false)
        hideKeyboard()
        startActivity(
            navigationContracts.getActivityKey().createIntent(
                requireContext(),
                MainNavigationContract.NavigationArgs()
            )
        )
        loginPresenter.startSync()
    }

    override fun showMessage(message: String?) {
        binding.nameField.setErrorText(getString(R.string.error_login_failed))
    }

    override fun showMethodDetails(loginMethods: LoginMethods, phone: String) {
        startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.login_host_details_title)))
    }

    /**
     * A resource id takes priority. The server message is used only when no id is given, and it
     * may itself be null.
     */
    override fun onLoginMethodsFailed(serverMessage: String?, errorMessage: Int?) {
        binding.signInButton.setLoading(false)
        when (errorMessage) {
            null -> binding.nameField.setErrorText(serverMessage)
            else -> binding.nameField.setErrorText(getString(errorMessage))
        }
    }

    /**
     * Records Google as the provider and logs in with the returned token. A null token ends in a
     * log line and no login.
     */
    override fun onGoogleAccountLinked(accessToken: AccessToken?, adminUrl: String?) {
        registrationManager.loginProvider = LoginMethods.Providers.Google.providerName
        accessToken?.let { token ->
            val loginRequest = LoginUiEvent.AccessTokenLoginUiEvent(binding.nameField.editableText.toString(), token)
            loginPresenter.bindEvents(Observable.just(loginRequest))
            return
        }

        Logger.d("Access token null, somehow went via the account linking flow")
    }

    fun showSsoOption() {
        registrationManager.reset()
        startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.login_host_sso_title)))
    }

    override fun onGoogleSignInError(throwable: Throwable) {
        Logger.e(throwable, "Error linking account")
        Snackbar.make(binding.container, R.string.error_linking_account, Snackbar.LENGTH_LONG).show()
        setButtonsEnabled(true)
    }

    fun onEmailInvalid() {
        binding.nameField.setErrorText(getString(R.string.error_invalid_email))
    }

    /**
     * Shown as an email error, and the buttons are re-enabled so another account can be picked.
     */
    override fun onEmailMismatch() {
        Logger.d("Incorrect account used")
        showEmailError(getString(R.string.error_incorrect_account))
        setButtonsEnabled(true)
    }

    fun onError(throwable: Throwable) {
        Logger.e(throwable, "Error")
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        Snackbar.make(binding.container, R.string.error_generic, Snackbar.LENGTH_LONG).show()
    }

    override fun applyInsets() {
        binding.container.applyImeInsets()
    }

    /**
     * Like the handlers below, it re-enables the buttons and shows its message under the password
     * input, which also logs ErrorShown.
     */
    fun onTooManyAttempts() {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_too_many_attempts)
    }

    override fun showSignUp() {
        registrationManager.reset()
        startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.login_host_sign_up_title)))
    }

    override fun showUserNotFound() {
        registrationManager.reset()
        startActivity(LoginHostActivity.createTabIntent(requireContext(), error = getString(R.string.error_account_not_found)))
    }

    fun onAccountDisabled() {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_account_disabled)
    }

    fun onInvalidPassword() {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_invalid_password)
    }

    fun onAccountNotFound() {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_account_not_found)
    }

    fun onUnknownError() {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_unknown)
    }

    override fun showCodeError(notRegistered: String?) {
        setButtonsEnabled(true)
        showPasswordError(R.string.error_code)
    }

    override fun showError(error: Throwable) {
        Logger.e(error, "Unknown error resetting password")
        binding.nameField.setErrorText(getString(R.string.error_unknown))
    }

    /**
     * Clears the name field and sets the environment label. The label is clickable to open the
     * debug dialog and is visible only when isEnabled is false.
     */
    override fun onDebugModeChanged(name: String, isEnabled: Boolean) {
        binding.nameField.setText(null)
        binding.debugText.setVisible(!isEnabled)
        binding.debugText.setOnClickListener {
            showDebugDialog()
        }
        binding.debugText.setText(getString(R.string.debug_environment, name))
    }

    // LoginView results from LoginPresenter, each shown by the matching error handler above.
    override fun showLoading() = onAccountDisabled()

    override fun hideLoading() = onUnknownError()

    override fun onLoginSuccess() = navigateToHome()

    override fun onLoginFailure() = onTooManyAttempts()

    override fun showKeyboard2() = onInvalidPassword()

    override fun showPasswordError() = onAccountNotFound()

    // LoginMethodsView: no login method is available, or the organisation is disabled.
    override fun showEmptyState() = setProviderListVisible(false)

    override fun showHelp() = onAccountDisabled()

    // BaseActivityView requests go to the host activity.
    override fun setupDefaults() = (requireActivity() as BaseActivity).setupDefaults()

    /**
     * Each of these casts throws ClassCastException if the host activity is not a BaseActivity.
     */
    override fun notifyReady() = (requireActivity() as BaseActivity).notifyReady()

    override fun requestPermissions(onPermissionRequestedCallback: (PermissionResult) -> Unit, vararg permissions: String) =
        (requireActivity() as BaseActivity).requestPermissions(onPermissionRequestedCallback, *permissions)

    override fun setDisposable(d: Disposable?) = (requireActivity() as BaseActivity).setDisposable(d)

    private fun showDebugDialog() {
        // The callback re-reads the debug setting through loginMethodsPresenter.
        // childFragmentManager ties the dialog to this fragment.
        DebugDialogFragment.newInstance { loginMethodsPresenter.refreshDebugMode() }
            .show(childFragmentManager, DebugDialogFragment.TAG)
    }
}

// The login views under the names this screen uses for the binding's fields.
private val ProfileEditBinding2.signInButton get() = actionButton
/**
 * passwordInput maps to emailField, and the other aliases map as written. They are private to this
 * file, so renaming a view in the layout means updating the matching line here.
 */
private val ProfileEditBinding2.passwordInput get() = emailField
private val ProfileEditBinding2.providerList get() = chipsContainer
private val ProfileEditBinding2.orDivider get() = dividerText
private val ProfileEditBinding2.forgotPassword get() = negativeButton
private val ProfileEditBinding2.debugText get() = positiveButton
