/*
 * Asks for an optional company name during registration and moves the flow on to setting a
 * password or to email. The company field is shown only when
 * registrationManager.isOrgSetupRequired(), and only then does its text decide whether the
 * continue button is enabled. On continue, the entered name (or null) is stored and either
 * SetPasswordAction or EmailAction is posted, depending on the stored login methods. The text
 * subscription lives in a CompositeDisposable that is cleared with the view.
 */
package app.onboarding

import action.EmailAction
import app.action.SetPasswordAction
import analytics.events.LoginScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BindingFragment
import com.welleno.android.ui.login.LoginStateView
import core.R
import app.ui.binding4.SideExplainerFormBinding
import extensions.applySystemBarsInsets
import extensions.visible
import io.reactivex.disposables.CompositeDisposable

class JobDetailsFragment : OnboardingFragment(), LoginStateView, BindingFragment<SideExplainerFormBinding> {
    companion object {
        val TAG = JobDetailsFragment::class.java.name

        fun newInstance(): JobDetailsFragment = JobDetailsFragment()
    }

    override val screenName = "JobDetailsFragment"

    /**
     * clear() in onDestroyView, not dispose(), keeps this container usable, so setupViews can add
     * a new subscription when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = SideExplainerFormBinding.inflate(inflater, container, false)
        return binding.attachBindingTag().root
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideContainer()

        binding.includedLayout.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        setupViews()

        binding.editText.requestFocus()

        showKeyboard()
    }

    private fun setupViews() {
        // Fills the format placeholders of the hint string with the stored first name.
        binding.titleView.text = getString(R.string.label_register_permissions_hint).format(
            registrationManager.getFirstName()
        )

        binding.editText.visible = registrationManager.isOrgSetupRequired()

        disposables.add(
            binding.editText.observeText()
                .subscribe {
                    // When org setup is not required, text changes leave the button state as it
                    // is.
                    if (registrationManager.isOrgSetupRequired()) {
                        binding.button.isEnabled = it.isNotEmpty()
                    }
                }
        )

        binding.button.setOnClickListener {
            submitPassword()
        }
    }

    private fun submitPassword() {
        trackEvent(LoginScreen.UiEvent.PressedContinueButton)

        // Disabled after one press; nothing in this class enables it again.
        binding.button.isEnabled = false

        // An empty field is stored as null rather than as empty text, so "no company" and "left
        // blank" read the same afterwards.
        registrationManager.setCompanyName(binding.editText.editableText.takeIf { it.isNotEmpty() })

        // The "== true" check sends a null getLoginMethods() result to the else branch, just like
        // a result without a password, so EmailAction is posted.
        if (registrationManager.getLoginMethods()?.hasPassword() == true) {
            rxEventBus.post(SetPasswordAction(registrationManager.getEmail()))
        } else {
            rxEventBus.post(EmailAction())
        }
    }

    override fun hideContainer() {
        applySystemBarsInsets(binding.coordinator)
    }

    override fun getCodeState(): LoginScreen {
        // listOfNotNull drops the nulls: with both views visible the list is [JobTitle,
        // CompanyName], and with the company field hidden it is [JobTitle].
        val inputTypeList = listOfNotNull(
            if (binding.titleView.isVisible) LoginScreen.InputType.JobTitle else null,
            if (binding.editText.isVisible) LoginScreen.InputType.CompanyName else null,
        )

        return LoginScreen(
            stage = LoginScreen.Stage.JobDetails,
            buttons = LoginScreen.ButtonSection(
                listOf(
                    LoginScreen.ButtonType.Continue
                )
            ),
            inputs = LoginScreen.InputSection(inputTypeList)
        )
    }
}
