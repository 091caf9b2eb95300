/*
 * Screen where a user enters a phone number, which is sent together with the stored invite code to
 * find out how to continue logging in. onCreate binds the layout, reads the invite code, attaches
 * the presenter and wires the phone input, the country picker and the help button. Pressing next
 * or submitting the input builds an ImportContactDetailsResource and hands it to the presenter.
 * The presenter calls back through ContactDetailsView: setLoading toggles the inputs, and each
 * failure callback shows a string on the phone input. A successful lookup stores the login methods
 * in registrationManager and starts either registration or one-time-password entry.
 */
package com.welleno.android.ui.login.importcode.contactdetails

import logging.Logger
import analytics.events.LoginScreen
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.countrycode.CountryCodeFragment
import app.di.ResourceIds
import app.di.ResourceIds3
import app.ui.binding4.PhoneEntryBinding
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import com.welleno.android.ui.login.LoginStateView
import com.welleno.android.ui.login.OneTimePasswordActivity
import com.welleno.android.ui.registration.RegistrationActivity
import relay.Relay
import extensions.setVisible
import extensions.applySystemBarStyle
import extensions.applySystemBarsInsetsTop
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import sms.SmsCodeRetriever

class SecureAccountActivity : SecureAccountActivityBase(), ContactDetailsView, SmsCodeRetriever, LoginStateView {

    @Inject
    lateinit var importContactDetailsPresenter: ImportContactDetailsPresenter

    @Inject
    lateinit var registrationManager: RegistrationState

    private lateinit var binding: PhoneEntryBinding

    private var savedNumber: String? = null
    private var selectedCountryCode: CountryCodeItem? = null
    private val disposables = CompositeDisposable()

    private val contactDetailsSubject = Relay.create<ImportContactDetailsResource>()

    /**
     * Describes this screen for analytics: the SecureAccount stage, the continue, help and
     * country-code buttons, and one phone input.
     */
    override fun getCodeState(): LoginScreen = LoginScreen(
            stage = LoginScreen.Stage.SecureAccount,
            buttons = LoginScreen.ButtonSection(
                listOf(
                    LoginScreen.ButtonType.Continue,
                    LoginScreen.ButtonType.Help,
                    LoginScreen.ButtonType.CountryCode,
                )
                ),
            inputs = LoginScreen.InputSection(
                listOf(
                    LoginScreen.InputType.Phone
                )
            ),
        )

    override fun getContext(): Context = this

    override fun showContactForm() {
        // The presenter calls this for a 403 with code ORGANISATION_DISABLED_REGISTRATION.
        this.showError(ResourceIds3.registrationDisabledError)
    }

    override fun showFailure() {
        // Reached for a 409, or for a 422 with code CONTACT_DETAILS_SET.
        this.showError(ResourceIds3.contactDetailsError)
    }

    private fun resetScroll() {
        binding.scrollView.applySystemBarsInsetsTop()
    }

    private fun setupHelpButton() {
        // The layout's back button is reused as the help button, and its click records an event
        // before opening the login help URL.
        val helpButton = binding.backButton
        helpButton.setText(getString(ResourceIds3.helpButtonLabel))
        helpButton.contentDescription = getString(ResourceIds3.helpButtonDescription)

        binding.backButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedHelpButton)
            openUrl(Uri.parse(HelpAction.Login.url), true)
        }
    }

    override fun showSubmitting() {
        // Shows the user-disabled message for a 422 with code USER_DISABLED.
        this.showError(ResourceIds3.userDisabledError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PhoneEntryBinding.inflate(layoutInflater)

        setContentView(binding.root)
        resetScroll()

        // The invite code kept by registrationManager becomes the importCode of every submission,
        // and a null code is sent as an empty string.
        savedNumber = registrationManager.getInviteCode()

        importContactDetailsPresenter.attachView(this)
        // Subscribes the relay first, and the first next-button press replaces this subscription
        // because submitContactDetails clears earlier ones.
        importContactDetailsPresenter.submitContactDetails(contactDetailsSubject)

        setupListeners()
        setupSubmitListener()

        // Calling this before the picker is set up means the input shows a default code when none
        // has been chosen.
        applyCountryCode()
        setupCountryCodePicker()

        setupHelpButton()

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    override fun onDestroy() {
        // The presenter's detachView also clears its subscription, so a pending request no longer
        // calls back into this activity.
        disposables.clear()
        importContactDetailsPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        applySystemBarStyle()
    }

    private fun setupCountryCodePicker() {
        binding.phoneInput.setCountryCodeOnClickListener { selectedCode: CountryCodeItem ->

            trackEvent(LoginScreen.UiEvent.PressedCountryCodeButton)
            pushFragment(
                CountryCodeFragment.FACTORY.newInstance(selectedCode) {
                    // The picker callback stores the choice and reapplies it, so later
                    // applyCountryCode calls keep the selection.
                    selectedCountryCode = it
                    applyCountryCode()
                },
                CountryCodeFragment.FACTORY.FRAGMENT_NAME,
                true,
                ResourceIds.fragmentContainer
            )
        }
    }

    private fun applyCountryCode() {
        if (selectedCountryCode == null) {
            // This is the fallback when nothing was picked, and once set the field changes only
            // through the picker callback.
            selectedCountryCode = CountryCodeItem.standard(this)
        }

        binding.phoneInput.setCountryCode(selectedCountryCode)
    }

    private fun setInputsEnabled(isEnabled: Boolean) {
        binding.nextButton.setEnabled(isEnabled)
        binding.phoneInput.setEnabled(isEnabled)
        binding.backButton.setEnabled(isEnabled)
    }

    private fun setupListeners() {
        // Next starts disabled, and afterwards its enabled state follows whether the input text is
        // empty.
        binding.nextButton.setEnabled(false)
        binding.phoneInput.addTextWatcher(afterTextChanged = {
            binding.nextButton.setEnabled(!it.isNullOrEmpty())
        })

        binding.nextButton.setOnClickListener {

            val contactDetails = ImportContactDetailsResource(
                importCode = savedNumber ?: "",
                phoneMobile = binding.phoneInput.getFullNumber(),
            )

            // Builds one resource from the current full number, and this call replaces the
            // presenter's previous subscription.
            importContactDetailsPresenter.submitContactDetails(Observable.just(contactDetails))
        }

        binding.phoneInput.setOnFocusChangedListener { _: View, hasFocus: Boolean ->
            if (hasFocus) {
                trackEvent(LoginScreen.UiEvent.FocusedPhoneInput)
            }
        }
        startRetriever()
    }

    private fun setupSubmitListener() {
        binding.phoneInput.setOnSubmitListener {
            // Keyboard submit reuses the next button's click handler, so both paths build the same
            // request.
            binding.nextButton.performClick()
        }
    }

    override fun showMethod(loginMethods: LoginMethods) {
        setInputsEnabled(true)
        registrationManager.setLoginMethods(loginMethods)
        registrationManager.setTermsAccepted(true)
        // Order decides routing: a waiting list wins over OTP, and OTP wins over password. With
        // none of the three set, nothing happens and the screen stays open.
        when {
            loginMethods.isWaitingList -> {
                // Start registration from number entry
                startActivity(
                    RegistrationActivity.createWaitingListIntent(
                        applicationContext,
                        binding.phoneInput.getFullNumber()
                    )
                )
            }

            loginMethods.hasOtp() -> startActivity(
                OneTimePasswordActivity.newIntentWithSentToPhone(
                    applicationContext,
                    loginMethods.data.phoneMobile,
                    true
                )
            )

            // A password method is only logged, and no navigation follows.
            loginMethods.hasPassword() -> Logger.instance.error("Login confirm number page returned has password. Unrecoverable")
        }
    }

    override fun showSuccess() {
        // Despite its name, this shows the generic error, which handleError uses for unmatched and
        // non-HTTP errors.
        this.showError(ResourceIds3.genericError)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.innerBinding.progressIndicator.setVisible(
            isLoading
        )
        // Clearing the error on every loading change runs before handleError, so an old message is
        // removed and any new one is set after it.
        binding.phoneInput.setError(null)
        // Inputs stay disabled while a request is in progress and are re-enabled when a result or
        // error arrives.
        setInputsEnabled(!isLoading)
    }

    private fun showError(@StringRes error: Int) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        binding.phoneInput.setError(getString(error))
    }

    override fun hideForm() {
        // Reached for a 422 with MISSING_CONTACT_DETAILS, and shows the same message as
        // showFailure.
        this.showError(ResourceIds3.contactDetailsError)
    }


    companion object {

        fun createIntent(context: Context): Intent = Intent(context, SecureAccountActivity::class.java)

    }

}
