/*
 * Collects a phone number with a country code and sends it to loginMethodsPresenter as a single
 * LoginCheckEvent; the presenter answers through the view callbacks below. Most callbacks show an
 * error on the input, reset registrationManager and re-enable submit; only showMethodSelected
 * stores the result and opens the OTP or SAML step. onViewCreated restores saved fields, attaches
 * the presenter and wires listeners. onResume applies the country code and requests focus, and
 * onDestroyView clears disposables and detaches the presenter. A back press reinitializes polling
 * and then finishes the activity during registration or goes back otherwise.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.annotation.StringRes
import app.ui.base.BindingFragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import com.welleno.android.core.data.managers.ContextHolder
import app.navigation3.NavigationContracts
import app.countrycode.CountryCodeFragment
import app.ui.binding4.CountryCodeFormBinding
import app.login.LoginCheckUiEvent as LoginCheckEvent
import extensions.applySystemBarsInsets
import extensions.setScrollChangeListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.fragment.FragmentNavigator
import navigation.NavigationHostFragment
import res.R
import sms.SmsCodeRetriever
import app.util.buildConfigApplication

class ConfirmNumberFragment : BaseLoginFragment(), FragmentNavigator, BindingFragment<CountryCodeFormBinding>,
    LoginMethodsView, ContextHolder, SamlLauncher, SmsCodeRetriever, LoginStateView {

    /**
     * Stays null until onResume fills in CountryCodeItem.standard; the picker callback overwrites
     * it. It is not written to the saved state, so after recreation it falls back to the standard
     * code.
     */
    private var selectedCountryCode: CountryCodeItem? = null
    /**
     * Set by create and carried across recreation under Fields.phone.
     */
    private var phone: String? = null

    @Inject
    override lateinit var dataManager: DataManager

    @Inject
    lateinit var loginMethodsPresenter: LoginCheckPresenter

    @Inject
    lateinit var registrationManager: RegistrationState

    @Inject
    override lateinit var contracts: NavigationContracts
    /**
     * Chooses the add-account title and subtitle in updateSubtitle; set by create and restored
     * from saved state.
     */
    private var isAddingAccount: Boolean = false

    /**
     * Relative scroll: with scrollY at 100 and y at -30 the view ends at 70.
     */
    private fun scrollBy(y: Int) {
        binding.scrollView.apply {
            scrollY += y
        }
    }

    /**
     * Polling is reinitialized before leaving in either branch.
     */
    private fun continueSetup() {
        dataManager.reinitializePolling()
        if (isOnboardingFlow()) {
            openNextScreen()
        } else {
            openPreviousScreen()
        }
    }

    // Registration under way means this step is part of onboarding, opened from a registration
    // screen that carries on once this one is left.
    private fun isOnboardingFlow(): Boolean = registrationManager.isInProgress()

    private fun openNextScreen() = requireActivity().finish()

    // The press was consumed by the handler, which is cleared with it, so this one goes through.
    private fun openPreviousScreen() = requireActivity().onBackPressed()

    // Once the input has focus, the form is scrolled so the input shows above the keyboard.
    private fun closeScreen() = binding.scrollView.scrollTo(0, binding.countryCodeInput.top)

    /**
     * Only the add-account case changes the texts; otherwise the layout's own title and subtitle
     * stay. The title is formatted with the app name.
     */
    private fun updateSubtitle() {
        if (isAddingAccount) {
            binding.subtitleText.setText(R.string.confirm_number_detail_add_account_label)
            binding.titleText.setText(
                getString(
                    R.string.confirm_number_title_add_account_label,
                    requireContext().buildConfigApplication.appName
                )
            )
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    /**
     * Keyboard submit goes through submitIfEnabled, so it obeys the same enabled state as the
     * button.
     */
    private fun bindSubmitListener() {
        binding.countryCodeInput.setOnSubmitListener {
            submitIfEnabled()
        }
    }

    /**
     * performClick runs the button's listener, so the keyboard path and a tap both end in
     * onNextClicked.
     */
    private fun submitIfEnabled() {
        if (binding.submitButton.isEnabled) {
            binding.submitButton.performClick()
        }
    }

    private fun bindCountryCodeClick() {
        binding.countryCodeInput.setCountryCodeOnClickListener {
            onCountryCodeClicked(it)
        }
    }

    /**
     * The picker is pushed onto the activity's back stack; its callback only stores the pick,
     * which reaches the input in the next onResume.
     */
    private fun onCountryCodeClicked(selectedCode: CountryCodeItem) {
        trackEvent(LoginScreen.UiEvent.PressedCountryCodeButton)

        navigateToFragment(
            CountryCodeFragment.FACTORY.newInstance(selectedCode) {
                storeCountryCode(it)
            },
            true
        )
    }

    private fun storeCountryCode(it: CountryCodeItem?) {
        selectedCountryCode = it
    }

    private fun onCloseRequested() {
        closeScreen()
    }

    /**
     * Always reports the press as handled; the actual navigation is done by continueSetup.
     */
    private fun handleBackPress(): Boolean {
        continueSetup()
        return true
    }

    /**
     * The default applies only when nothing was picked, so a chosen code survives each resume.
     */
    private fun updateCountryCode() {
        if (selectedCountryCode == null) {
            selectedCountryCode = CountryCodeItem.standard(requireContext())
        }
        binding.countryCodeInput.setCountryCode(selectedCountryCode)
    }

    /**
     * Resetting registration state makes the next attempt start fresh; re-enabling submit undoes
     * the disable done by setProgressVisible.
     */
    private fun showError(@StringRes res: Int) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)

        registrationManager.reset()
        binding.countryCodeInput.setError(getString(res))
        setSubmitEnabled(true)
    }

    override fun selectLoginMethod(loginMethods: LoginMethods) {
        showError(R.string.confirm_number_invalid_phone_number_rich)
    }

    /**
     * Submit starts disabled and is only enabled by onNumberChanged once text is typed.
     */
    private fun setupViews() {
        binding.submitButton.isEnabled = false

        binding.countryCodeInput.addTextWatcher(
            afterTextChanged = this@ConfirmNumberFragment::onNumberChanged)

        binding.submitButton.setOnClickListener { onNextClicked() }

        binding.countryCodeInput.setOnFocusChangedListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }

        startRetriever()
    }

    /**
     * Null or empty text disables submit, so deleting the last digit turns it off again.
     */
    private fun onNumberChanged(editableText: Editable?) {
        binding.submitButton.isEnabled = !editableText.isNullOrEmpty()
    }

    /**
     * Each press binds a fresh one-item Observable, so every click sends exactly one check event
     * to the presenter.
     */
    private fun onNextClicked() {
        trackEvent(LoginScreen.UiEvent.PressedContinueButton)

        val number = binding.countryCodeInput.getFullNumber()
        loginMethodsPresenter.bindEvents(Observable.just(LoginCheckEvent(phoneNumber = number)))
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            trackEvent(LoginScreen.UiEvent.FocusedPhoneInput)
        }
    }

    override fun showMethodsList(loginMethods: LoginMethods) {
        showError(R.string.confirm_number_invalid_phone_number_rich)
    }

    /**
     * Branches are tried in order OTP, SAML, password, and only the first match runs. With null
     * loginMethods, only the stored values and the re-enabled button take effect. For SAML the
     * referral code is set to the provider name before the redirect opens.
     */
    override fun showMethodSelected(loginMethods: LoginMethods?, termsApproved: Boolean) {
        setSubmitEnabled(true)
        registrationManager.setLoginMethods(loginMethods)
        registrationManager.setTermsAccepted(termsApproved)
        loginMethods?.run {
            when {
                hasOtp() -> startActivity(OneTimePasswordActivity.newIntent(requireContext(),
                    data.phoneMobile))
                hasSaml() -> {
                    registrationManager.setReferralCode(LoginMethods.Providers.Saml.providerName)
                    openSamlRedirect(samlRedirect, getString(R.string.login_login_label))
                }
                hasPassword() -> {
                    Logger.error("Login confirm number page returned has password. Unrecoverable")
                }
            }
        }
    }

    /**
     * On first creation there is no bundle, so the values given to create are kept.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        phone = savedInstanceState.getString(Fields.phone)
        isAddingAccount = savedInstanceState.getBoolean(Fields.isAddingAccount)
    }

    /**
     * Submit is disabled whether loading is shown or hidden; showError, onLoginMethodsFailed and
     * showMethodSelected turn it back on.
     */
    override fun setProgressVisible(visible: Boolean) {
        binding.submitButton.setLoading(visible)
        setSubmitEnabled(false)
    }

    override fun showEmptyState() {
        showError(R.string.confirm_number_invalid_phone_number)
    }

    /**
     * A title resource wins over the message; if both are null the error is set to null.
     */
    override fun onLoginMethodsFailed(message: String?, titleRes: Int?) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        registrationManager.reset()

        binding.countryCodeInput.setError(titleRes?.let { getString(it) } ?: message)
        setSubmitEnabled(true)
    }

    override fun navigateToNext() {
        showError(R.string.confirm_number_invalid_phone_number_rich)
    }

    override fun showMethodDetails(loginMethods: LoginMethods, phone: String) {
        showError(R.string.confirm_number_invalid_code)
    }

    override fun hideKeyboard() {
        showError(R.string.confirm_number_try_again)
    }

    override fun showHelp() {
        showError(R.string.confirm_number_help)
    }

    override fun showSignUp() {
        showError(R.string.confirm_number_title_sign_up_set_up_label)
    }

    /**
     * Overrides the DebugView default, which logs a differently worded line.
     */
    override fun onDebugModeChanged(name: String, isProd: Boolean) {
        Logger.info("debug mode: $name, isProd: $isProd")
    }

    // The navigation host sits two levels up the fragment hierarchy
    override fun navigationHost(): NavigationHostFragment =
        parentFragment?.parentFragment as NavigationHostFragment

    /**
     * Describes this screen for tracking: the phone stage, the Continue and CountryCode buttons
     * and one phone input.
     */
    override fun getCodeState(): LoginScreen = LoginScreen(
        stage = LoginScreen.Stage.Phone,
        buttons = LoginScreen.ButtonSection(
            listOf(LoginScreen.ButtonType.Continue, LoginScreen.ButtonType.CountryCode)
        ),
        inputs = LoginScreen.InputSection(listOf(LoginScreen.InputType.Phone))
    )

    /** Country codes and other pushed screens open in the hosting activity. */
    override fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        (requireActivity() as FragmentNavigator).navigateToFragment(fragment, addToBackStack)
    }

    /**
     * Fields are set on the instance, not in arguments, so they outlive recreation only through
     * onSaveInstanceState and restoreState.
     */
    companion object Factory {
        fun create(isAddingAccount: Boolean, phone: String? = null): ConfirmNumberFragment {
            return ConfirmNumberFragment().apply {
                this.phone = phone
                this.isAddingAccount = isAddingAccount
            }
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState.
     */
    private object Fields {
        const val phone = "phone"
        const val isAddingAccount = "IS_ADDING_ACCOUNT"
    }

    override val screenName: String = "ConfirmNumberFragment"

    private val disposables = CompositeDisposable()

    private var ready: Boolean = false

    fun isReady(): Boolean = ready

    /**
     * Inflated without attaching to the container; the fragment manager adds the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CountryCodeFormBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    /**
     * Disposables are cleared before the presenter is detached, so no subscription outlives the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        loginMethodsPresenter.detachView()
    }

    /**
     * Runs on every resume, so a code picked on the pushed picker screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        updateCountryCode()

        trackEvent(LoginScreen.UiEvent.Loaded)

        // bindingOrNull skips autofocus if the view is already gone.
        bindingOrNull?.countryCodeInput?.requestAutofocus {
            onCloseRequested()
        }
    }

    /**
     * phone may be null; the string is then stored as null and read back as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(Fields.phone, phone)
        outState.putBoolean(Fields.isAddingAccount, isAddingAccount)
    }

    /**
     * restoreState runs before updateSubtitle so a restored isAddingAccount picks the right texts,
     * and the presenter is attached before any listener can trigger onNextClicked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreState(savedInstanceState)
        setupInsets()
        loginMethodsPresenter.attachView(this)
        setupViews()
        bindCountryCodeClick()
        setBackPressHandler {
            handleBackPress()
        }
        bindSubmitListener()

        updateSubtitle()
    }

    /**
     * The scroll change listener's value is truncated by toInt before being added to scrollY, so
     * 12.7 scrolls by 12.
     */
    override fun setupInsets()  {
        applySystemBarsInsets(binding.root)

        setScrollChangeListener(binding.scrollView) {
            scrollBy(it.toInt())
        }
    }
}
