/*
 * Collects the user's first and last name for registration, asking only for the names
 * registrationManager does not already hold. The email passed to newInstance is kept in the
 * arguments and written to registrationManager each time the view is created. The continue button
 * is driven by combineLatest over both fields' text, where a hidden field counts as filled. On
 * press, the text of the shown fields is stored and ContinueAction is posted. getCodeState reports
 * which inputs are visible.
 */
package app.onboarding

import action.ContinueAction
import analytics.events.LoginScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BindingFragment
import com.welleno.android.ui.login.LoginStateView
import app.ui.binding4.FormScreenBinding
import extensions.applySystemBarsInsets
import extensions.visible
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables

class NameFragment : OnboardingFragment(), BindingFragment<FormScreenBinding>, LoginStateView {
    companion object {
        val TAG = NameFragment::class.java.name
        /**
         * Bundle key under which newInstance stores the email.
         */
        private const val EMAIL = "EMAIL"

        /**
         * The email goes into the arguments, so a form the system recreates still has it, and is
         * copied into the registration data once the view exists.
         */
        fun newInstance(email: String) = NameFragment().also { it.arguments = Bundle().apply { putString(EMAIL, email) } }
    }

    override val screenName = "NameFragment"

    private val disposables = CompositeDisposable()
    /**
     * Read from the arguments on each access; it is null if the arguments or the key are missing.
     */
    private val email: String? get() = arguments?.getString(EMAIL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.attachBindingTag().root
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideContainer()

        binding.inputPanel.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Runs on every view creation, so the stored email is rewritten from the arguments each
        // time, including with null.
        registrationManager.setEmail(email)

        // Validity reads isVisible on each emission, so it follows the field visibility set
        // further down in this method.
        observeNameFields()

        binding.emailField.requestFocus()

        binding.button.setOnClickListener {
            submitName()
        }

        // A field is shown only for a name that is not held yet; if both names are held, both are
        // hidden.
        binding.emailField.visible = !registrationManager.hasFirstName()
        binding.passwordField.visible = !registrationManager.hasSecondName()

        showKeyboard()

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    private fun observeNameFields() {
        disposables.add(
            Observables.combineLatest(binding.emailField.observeText(), binding.passwordField.observeText())
                .subscribe { (firstName, lastName) ->
                    // A hidden field counts as valid
                    val firstNameValid = if (binding.emailField.isVisible) firstName.isNotEmpty() else true
                    // Example: first-name field hidden and last name empty gives true && false, so
                    // the button stays disabled.
                    val lastNameValid = if (binding.passwordField.isVisible) lastName.isNotEmpty() else true

                    binding.button.isEnabled = firstNameValid && lastNameValid
                }
        )

        // Tracks each time a field gains focus, not when it loses focus.
        binding.emailField.setOnFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                trackEvent(LoginScreen.UiEvent.FocusedFirstNameInput)
            }
        }
        binding.passwordField.setOnFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                trackEvent(LoginScreen.UiEvent.FocusedLastNameInput)
            }
        }
    }

    private fun submitName() {
        trackEvent(LoginScreen.UiEvent.PressedContinueButton)

        // Only shown fields pass their text; a name already held is passed as null, so with a
        // first name present the call is setFullName(null, lastNameText).
        registrationManager.setFullName(
            if (!registrationManager.hasFirstName()) binding.emailField.editableText else null,
            if (!registrationManager.hasSecondName()) binding.passwordField.editableText else null
        )
        // The button is not disabled here, so repeated presses post ContinueAction again.
        rxEventBus.post(ContinueAction())
    }

    override fun hideContainer() {
        applySystemBarsInsets(binding.contentLayout)
    }

    override fun getCodeState(): LoginScreen {
        // The order is fixed, first name and then last name: with only the last name missing the
        // list is [LastName].
        val inputTypeList = listOfNotNull(
            if (binding.emailField.isVisible) LoginScreen.InputType.FirstName else null,
            if (binding.passwordField.isVisible) LoginScreen.InputType.LastName else null,
        )

        return LoginScreen(
            stage = LoginScreen.Stage.Name,
            buttons = LoginScreen.ButtonSection(
                listOf(
                    LoginScreen.ButtonType.Continue
                )
            ),
            inputs = LoginScreen.InputSection(inputTypeList)
        )
    }
}
