package app.onboarding

import actions.SetJobDetailsAction
import app.action.SetPasswordAction
import analytics.events.LoginScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import bindings.ViewBindingFragment
import com.welleno.android.ui.login.LoginStateView
import core.R
import app.ui.binding4.SideExplainerFormBinding
import extensions.applySystemBarsInsets
import extensions.visible
import io.reactivex.disposables.CompositeDisposable

/**
 * Asks for job details and, only when registration needs it, a company name. It then routes to the
 * password step or the job-details action.
 */
class JobDetailsFragment : BaseJobDetailsFragment(), LoginStateView, ViewBindingFragment<SideExplainerFormBinding> {
    companion object {
        val TAG = JobDetailsFragment::class.java.name

        fun newInstance(): JobDetailsFragment = JobDetailsFragment()
    }

    override val screenName = "JobDetailsFragment"

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = SideExplainerFormBinding.inflate(inflater, container, false)
        return bindViewBinding(binding).root
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideContainer()

        binding.includedLayout.toolbar.setNavigationOnClickListener {
            parentFragmentManager.i1()
        }

        setupViews()

        binding.companyName.requestFocus()

        showKeyboard()
    }

    private fun setupViews() {
        binding.nameTitle.text = getString(R.string.label_register_permissions_hint).format(
            registrationData.displayName()
        )

        // The company field is shown only when registration requires a company name.
        binding.companyName.visible = registrationData.requiresCompanyName()

        disposables.add(
            binding.companyName.observeText()
                .subscribe {
                    // Text only drives the button when a company name is required. Otherwise the
                    // button keeps its state from the layout.
                    if (registrationData.requiresCompanyName()) {
                        binding.button.isEnabled = it.isNotEmpty()
                    }
                }
        )

        binding.button.setOnClickListener {
            submitPassword()
        }
    }

    private fun submitPassword() {
        setProgressStep(LoginScreen.UiEvent.PressedContinueButton)

        // Disabled so that a repeat tap cannot post the next action again.
        binding.button.isEnabled = false

        // Empty text is stored as null rather than as an empty company name.
        registrationData.setCompanyName(binding.companyName.getEditableText().takeIf { it.isNotEmpty() })

        // The comparison with true treats missing login methods the same as having no password.
        if (registrationData.loginMethods()?.hasPassword() == true) {
            rxEventBus.post(SetPasswordAction(registrationData.email()))
        } else {
            rxEventBus.post(SetJobDetailsAction())
        }
    }

    override fun hideContainer() {
        applySystemBarsInsets(binding.container)
    }

    override fun getCodeState(): LoginScreen {
        // The reported inputs follow what is visible. The name title's visibility stands for the
        // JobTitle input.
        val inputTypeList = listOfNotNull(
            if (binding.nameTitle.isVisible) LoginScreen.InputType.JobTitle else null,
            if (binding.companyName.isVisible) LoginScreen.InputType.CompanyName else null,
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
