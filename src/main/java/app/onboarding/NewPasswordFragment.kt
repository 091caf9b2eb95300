/*
 * Collects a new password during onboarding and enables Continue only once the input reaches a
 * minimum length read from resources. onViewCreated loads that length, starts watching the input,
 * and wires the back and continue clicks. Submitting stops the watch, stores the password with the
 * registration manager and posts a continue action. Each step is tracked as a login-screen event.
 */
package app.onboarding

import action.ContinueAction
import analytics.events.LoginScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.ui.base.BindingFragment
import app.ui.binding4.SettingsFormBinding
import com.welleno.android.ui.login.LoginStateView
import extensions.applySystemBarsInsets
import io.reactivex.disposables.Disposable

class NewPasswordFragment : OnboardingFragment(), LoginStateView, BindingFragment<SettingsFormBinding> {

    private var passwordSubscription: Disposable? = null

    private var minPasswordLength = 0

    override val screenName: String = "NewPasswordFragment"

    /**
     * Describes this screen to analytics as the set-password stage with one Continue button and
     * one password input.
     */
    override fun getCodeState(): LoginScreen {

        return LoginScreen(
            stage = LoginScreen.Stage.SetPassword,
            buttons = LoginScreen.ButtonSection(listOf(LoginScreen.ButtonType.Continue)),
            inputs = LoginScreen.InputSection(listOf(LoginScreen.InputType.Password))
        )
    }

    private fun observePasswordInput() {

        // Disposing the previous subscription first keeps repeated calls from stacking text
        // watchers.
        passwordSubscription?.dispose()

        passwordSubscription = binding.emailInput.observeText().subscribe { password ->
            updateContinueButton(password)
        }

        binding.emailInput.setOnFocusChangedListener { view, _ ->
            onFocusChanged(view)
        }
    }

    private fun onFocusChanged(view: View) {
        trackEvent(LoginScreen.UiEvent.FocusedPasswordInput)
    }

    private fun updateContinueButton(password: CharSequence) {
        // With a minimum of 8, seven characters leave the button disabled and eight enable it.
        // With a minimum of 0, any text enables it.
        binding.submitButton.isEnabled = password.length >= minPasswordLength
    }

    override fun hideKeyboard() {
        binding.coordinator.applySystemBarsInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return SettingsFormBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footer.toolbar.setNavigationOnClickListener(this::onBackClicked)
        // This is read before observePasswordInput so that length checks use the resource value
        // instead of the initial 0.
        minPasswordLength = resources.getInteger(R.integer.minPasswordLength)

        observePasswordInput()

        binding.emailInput.requestFocus()
        binding.errorText.text = getString(R.string.error_password, minPasswordLength)
        binding.submitButton.setOnClickListener(this::onNextClicked)

        hideKeyboard()
        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onNextClicked(view: View) {
        submitPassword()
    }

    fun submitPassword() {

        // Stopping the text watch keeps later edits from enabling the button again after
        // submission. Disabling the button blocks repeated presses.
        passwordSubscription?.dispose()

        binding.submitButton.isEnabled = false
        registrationManager.setPassword(binding.emailInput.text.toString())
        trackEvent(LoginScreen.UiEvent.PressedContinueButton)
        rxEventBus.post(ContinueAction())
    }

    companion object {

        @JvmField
        val TAG: String = NewPasswordFragment::class.java.name

        fun create(): NewPasswordFragment {
            return NewPasswordFragment()
        }
    }
}
