/*
 * Shows the registration policies as tappable links and submits the collected profile when the
 * user continues. A RegisterPresenter is built in onAttach, attached to this fragment in
 * onViewCreated and asked to load organisations; the overridden view methods here (showPolicies,
 * onSuccess, onError, showError, postContinueEvent, setContinueEnabled) are how it reports back.
 * Submitting disables the action button and gives the presenter one SaveProfileUiEvent built from
 * the current registration state, and success posts LoginAction on the event bus. The click
 * subscription and the presenter are released in onDestroyView.
 */
package app.onboarding

import app.action.SetPasswordAction
import analytics.events.LoginScreen
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.registration.PolicyItem
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.LoginStateView
import core.R
import app.ui.binding4.ScrollContentBinding
import extensions.applySystemBarsInsets
import extensions.fadeVisible
import extensions.visible
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.UrlClickHandler
import app.util.replaceUrlSpans
import photo.LoginAction
import com.jakewharton.rxbinding3.view.clicks

class ConfirmRegistrationFragment : OnboardingFragment(), SaveProfileView, LoginStateView, BindingFragment<ScrollContentBinding> {
    companion object {
        val TAG = ConfirmRegistrationFragment::class.java.name

        fun newInstance() = ConfirmRegistrationFragment()
    }

    override val screenName = "ConfirmRegistrationFragment"

    /**
     * Set in onAttach, so it is ready by onViewCreated; as a lateinit, reading it before attach
     * throws.
     */
    lateinit var saveProfilePresenter: RegisterPresenter

    /** The presenter works on the hosting activity's data manager and registration state. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        saveProfilePresenter = RegisterPresenter(dataManager, registrationManager)
    }

    /**
     * Holds the action-button click subscription, disposed in onDestroyView so a destroyed view's
     * button cannot start a submission.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = ScrollContentBinding.inflate(inflater, container, false)
        return binding.attachBindingTag().root
    }

    override fun onDestroyView() {
        saveProfilePresenter.onDestroy()
        disposable?.dispose()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first section starts visible; showPolicies and both error callbacks fade it out
        // again.
        binding.firstSection.container.visible = true

        // Attached before loading starts, so the presenter has this view when it reports results.
        saveProfilePresenter.attachView(this)
        saveProfilePresenter.loadOrganisations()

        hideKeyboard()

        binding.secondSection.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Each click runs submitRegistration, which disables the button, so further clicks do
        // nothing until the button is enabled again.
        disposable = binding.actionButton.clicks()
            .subscribe {
                submitRegistration()
            }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun submitRegistration() {
        trackEvent(LoginScreen.UiEvent.PressedContinueButton)

        // Disabled at once so the same profile is not submitted twice while the presenter works.
        binding.actionButton.isEnabled = false

        // Observable.just emits this single event, with the profile and status read at this
        // moment, and then completes.
        val input = Observable.just(SaveProfileUiEvent(registrationManager.getProfile(), registrationManager.getStatus()))

        saveProfilePresenter.bindEvents(input)
    }

    /**
     * Continuing from outside the button takes the same path as a button press.
     */
    override fun onContinue() {
        submitRegistration()
    }

    override fun hideContainer() {
        applySystemBarsInsets(binding.rootContainer)
    }

    override fun onError(throwable: Throwable) {
        binding.firstSection.container.fadeVisible(false)

        // Any failure shows the same generic message; the throwable is not shown to the user.
        Snackbar.make(binding.rootContainer, R.string.error_faking_it, Snackbar.LENGTH_LONG).show()
    }

    override fun onSuccess() {
        hideKeyboard()

        // Only hides the keyboard and posts LoginAction; what comes next is left to subscribers of
        // the bus.
        rxEventBus.post(LoginAction())
    }

    override fun showError(throwable: Throwable) {
        binding.firstSection.container.fadeVisible(false)

        Snackbar.make(binding.rootContainer, R.string.error_faking_it, Snackbar.LENGTH_LONG).show()
    }

    override fun showPolicies(policies: List<PolicyItem>) {
        trackEvent(LoginScreen.UiEvent.Loaded)

        binding.firstSection.container.fadeVisible(false)

        binding.titleText.text = getString(R.string.header_registration_policies)

        val builder = SpannableStringBuilder()

        // Each policy becomes one line of linked, underlined text: a policy named "Terms" gets
        // both spans over characters 0 to 5, followed by the platform line separator.
        policies.forEach { item ->
            val link = SpannableString(item.name)
            link.setSpan(URLSpan(item.url), 0, item.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            link.setSpan(UnderlineSpan(), 0, item.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.append(link)
            builder.append(System.lineSeparator())
        }

        // Taps on the URL spans go to this handler, which tracks the tap and opens the URL through
        // the host activity; if the host is not a BaseActivity, nothing opens.
        builder.replaceUrlSpans(UrlClickHandler {
            trackEvent(LoginScreen.UiEvent.PressedPolicyLink)
            (activity as? BaseActivity)?.openUrl(Uri.parse(it), false)
        })

        // Without a LinkMovementMethod, taps on the spans in a TextView are not delivered.
        binding.headerText.movementMethod = LinkMovementMethod.getInstance()
        binding.headerText.text = builder
    }

    override fun postContinueEvent() {
        rxEventBus.post(SetPasswordAction(registrationManager.getEmail()))
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = !enabled
    }

    /**
     * Reports the Policies stage with a single Continue button and no inputs.
     */
    override fun getCodeState() = LoginScreen(
        stage = LoginScreen.Stage.Policies,
        buttons = LoginScreen.ButtonSection(
            listOf(
                LoginScreen.ButtonType.Continue
            )
        )
    )
}
