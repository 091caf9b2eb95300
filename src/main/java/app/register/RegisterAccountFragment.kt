/*
 * Runs the account registration screen. It shows the email from registrationManager in a locked
 * input, changes titles and buttons to suit the login methods that registrationManager reports,
 * and sends taps to the register presenter as RegisterUiEvent codes. The three injected presenters
 * are attached in onViewCreated and destroyed in onDestroyView, and they call the view methods
 * declared here. A linked Google account starts a token login through LoginPresenter. When that
 * login succeeds, the main activity opens on the start tab and sync starts. Other outcomes show a
 * Snackbar, open RegistrationActivity with a message, pop the back stack or post an action on
 * rxEventBus.
 */
package app.register

import aa.ConnectorWebViewAction
import aa.GoogleSignInHelper
import app.logging.Logger
import app.action.OnetimePasswordAction
import app.login.LoginUiEvent
import app.navigation3.MainNavigationContract
import app.navigation3.NavigationContracts
import app.ui.base.BindingFragment
import app.ui.binding4.FormBinding2
import app.di.R
import app.util.getBuildConfigApplication
import app.util.getColor
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.ui.registration.RegisterUiEvent
import com.welleno.android.core.ui.Button
import com.welleno.android.ui.loader.LoaderActivity
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.LoginPresenter
import com.welleno.android.ui.login.LoginView
import com.welleno.android.ui.registration.RegistrationActivity
import dagger.hilt.android.AndroidEntryPoint
import extensions.ViewUtils
import extensions.applySystemBarsInsets
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import googleauth.GoogleSignInView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields below before onViewCreated runs. Reading any of them earlier
 * throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class RegisterAccountFragment : HiltRegistrationFragment(), RegisterView, GoogleSignInView, LoginView, BindingFragment<FormBinding2> {

    @Inject
    lateinit var registerAccountPresenter: RegisterPresenter

    @Inject
    lateinit var googleAuthPresenter: GoogleSignInHelper

    @Inject
    lateinit var loginPresenter: LoginPresenter

    @Inject
    lateinit var navigationContracts: NavigationContracts

    /**
     * It is cleared in onDestroyView before the presenters are destroyed, so the fragment can be
     * used again after its view is rebuilt.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override val screenName: String = "RegisterAccountFragment"

    /**
     * The launcher is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the fragment reaches the created state. Only
     * RESULT_OK results are passed on, so a cancelled Google picker has no effect.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // The current text of the email field goes to the helper together with the sign-in
            // task. The helper's result arrives later through the GoogleSignInView callbacks.
            googleAuthPresenter.handleLinkResult(signInAccountTask, binding.inputField.editableText)
        }
    }

    /**
     * This is also called from onViewCreated with a stored token and a null email. It wraps the
     * token and the current email text in a one-item Observable, which LoginPresenter consumes
     * through bindEvents.
     */
    override fun onGoogleAccountLinked(mAccessToken: AccessToken?, accountEmail: String?) {
        val observable = Observable.just<LoginUiEvent>(
                LoginUiEvent.AccessTokenLoginUiEvent(
                        binding.inputField.editableText,
                        mAccessToken!!
                )
        )
        loginPresenter.bindEvents(observable)
    }

    override fun onLoginSuccess() {
        hideKeyboard()
        // The navigation contract builds the intent, and R.id.start_tabs_fragment picks the tab
        // that opens first. This fragment's activity is not finished here.
        val mainNavigation = navigationContracts.getActivityKey()
        startActivity(
                mainNavigation.createIntent(
                        requireContext(),
                        MainNavigationContract.NavigationArgs(
                                currentTabPosition = R.id.start_tabs_fragment
                        )
                )
        )
        // Sync is requested after the main activity has been started, not before.
        loginPresenter.startSync()
    }

    override fun onLoginFailure() {
    }

    override fun showGenericEmailError() {
        // This uses the same message as onGoogleLinkFailed, so the two failures look the same to
        // the user.
        Snackbar.make(
                binding.container, R.string.invitation_error_title,
                Snackbar.LENGTH_LONG,
        )
                .show()
    }

    override fun onGoogleLinkFailed() {
        Snackbar.make(
                binding.container, R.string.invitation_error_title,
                Snackbar.LENGTH_LONG,
        )
                .show()
    }

    override fun showEmailError(error: String?) {
        // The error string goes into the RegistrationActivity intent, which shows it on the next
        // screen.
        startActivity(RegistrationActivity.createIntent(activity, error))
    }

    override fun showEmailExists() {
        popBackStack()
    }

    override fun showCodeError(error: String?) {
    }

    override fun showPasswordError() {
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // The waiting indicator follows the flag directly. The keyboard is hidden in both cases.
        ViewUtils.setAnimatedVisibility(binding.header.waiting, enabled)
        hideKeyboard()
    }

    override fun onError(error: Throwable) {
        Logger.log.error(error, "error creating")
    }

    /**
     * Clearing the field error and flipping the create-account button happen for both true and
     * false. For example, show=true shows the indicator and disables the button, and show=false
     * hides the indicator and enables the button.
     */
    override fun showLoading(show: Boolean) {
        ViewUtils.setAnimatedVisibility(binding.header.waiting, show)
        binding.inputField.setErrorText(null)
        binding.createAccount.isEnabled = !show
    }

    override fun hideLoading() {
    }

    // LoginPresenter calls this when the organisation has registration disabled.
    override fun showLoading() = showOrganisationDisabled()

    override fun showOrganisationDisabled() {
        Snackbar.make(binding.container, R.string.waiting_title, Snackbar.LENGTH_LONG)
                .show()
    }

    /**
     * The waiting-list check runs first, so with a waiting-list account the manager is reset and
     * the loader opens whatever the event code is. Otherwise the codes 114, 115 and 116 are the
     * same values that the create-account, Google and Office buttons pass to sendUiEvent. Any
     * other code does nothing.
     */
    override fun showExistingEmail(event: Int) {
        val methods = registrationManager.getLoginMethods()
        if (methods != null && methods.isWaitingList) {
            registrationManager.reset()
            startActivity(LoaderActivity.getNextIntent(requireContext()))
        } else if (event == 114) {
            // create account clicked
            postAccountEmail()
        } else if (event == 115) {
            // Google connect clicked
            signInLauncher.launch(googleAuthPresenter.getSignInIntent(requireContext()))
        } else if (event == 116) {
            // Office connect clicked
            rxEventBus.post(
                    ConnectorWebViewAction(
                            registrationManager.getLoginMethods()?.officeRedirect,
                            getString(
                                    R.string.google_apps_login_title
                            )
                    )
            )
        }
    }

    override fun onEmailMismatch() {
        // This only logs and shows a Snackbar. The screen stays where it is, so the user can pick
        // another account.
        Logger.log.debug("Incorrect account used to signup")
        Snackbar.make(
                binding.container,
                R.string.sign_in_with_supported_account,
                Snackbar.LENGTH_LONG,
        )
                .show()
    }

    override fun onGoogleSignInError(throwable: Throwable) {
        Logger.log.error(throwable, "Error linking account")
        Snackbar.make(
                binding.container, R.string.sandwich_logout_message,
                Snackbar.LENGTH_LONG,
        )
                .show()
    }

    override fun onGoogleSignInFailed() {
        Logger.log.debug("Error adding account")
        Snackbar.make(binding.container, R.string.error_generic, Snackbar.LENGTH_LONG)
                .show()
    }

    override fun showKeyboard2() {
    }

    override fun showMessage(message: String?) {
        startActivity(RegistrationActivity.createIntent(activity, message))
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view itself. Any view returned by super is discarded.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FormBinding2.inflate(inflater, container, false).attachBindingTag()
        return binding.root
    }

    /**
     * The presenters are attached before setupViews and before the stored-token login, so
     * loginPresenter already has its view when bindEvents runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        registerAccountPresenter.attachView(this)
        googleAuthPresenter.attachView(this)
        loginPresenter.attachView(this)
        setupViews()
        // A stored access token starts a token login once the views are set up. The
        // null check matters because onGoogleAccountLinked force-unwraps the token.
        val accessToken = registrationManager.getAccessToken()
        if (accessToken != null) {
            onGoogleAccountLinked(accessToken, null)
        }
        hideKeyboard()
    }

    /**
     * Teardown goes in this order: disposables, then each presenter, then super. The presenters
     * are therefore released while the fragment's view is still alive.
     */
    override fun onDestroyView() {
        disposables.clear()
        registerAccountPresenter.onDestroy()
        googleAuthPresenter.onDestroy()
        loginPresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Only the waiting-list branch returns early. In that case no provider buttons are added, and
     * the create-account button becomes a Close button that finishes the activity. When the login
     * methods are null, LoginHostActivity is started but setup continues. Every later helper
     * checks for null, so no buttons are added, the sign-in-with row is hidden and create-account
     * still gets its listener.
     */
    private fun setupViews() {
        hideKeyboard()

        binding.inputField.setText(registrationManager.getEmail())
        binding.inputField.setRightDrawable(
                loadColorResourceDrawable(requireContext(), R.drawable.ic_check_circle_24px, R.color.green)
        )
        binding.section.toolbar.setNavigationOnClickListener { view: View? ->
            onNavigationClick(
                    view
            )
        }
        // The email cannot be edited on this screen. The text color is set explicitly so the
        // disabled field still shows primary text color.
        binding.inputField.isEnabled = false
        val editText = binding.inputField.editText
        editText.setTextColor(
                getColor(
                        requireContext(),
                        R.color.primary_text
                )
        )
        // Each branch reads getLoginMethods again instead of using one local value.
        if (registrationManager.getLoginMethods() == null) {
            startActivity(
                    LoginHostActivity.createTabIntent(
                            requireContext(), clearTask = true,
                            error = getString(R.string.sign_in)
                    )
            )
        } else if (registrationManager.getLoginMethods()?.isWaitingList == true) {
            binding.subtitleText.setText(R.string.request_access_screen_header)
            binding.titleText.text = getString(R.string.request_access_screen_title)
            binding.createAccount.setText(R.string.close_button_title)
            binding.createAccount.setOnClickListener { _: View? ->
                requireActivity().finish()
            }
            binding.signInWithContainer.visibility = View.GONE
            return
        } else if (registrationManager.getLoginMethods()?.isGeneric == true) {
            binding.titleText.setText(R.string.invite)
        } else if (registrationManager.getLoginMethods()?.isSetupOrg == true) {
            binding.subtitleText.setText(R.string.invitation_instructions_setup_org)
            binding.titleText.setText(R.string.invitation_title_setup_org)
        } else {
            val appName = getBuildConfigApplication(requireContext()).appName
            binding.subtitleText.text =
                    getString(R.string.invitation_instructions, appName)
        }

        // The Google button is added before the Office button, so it appears first in the chips
        // container.
        maybeAddGoogleButton()
        maybeAddOfficeButton()
        hideCreateAccountIfProviderOnly()
        updateSignInWithVisibility()
        setupCreateAccountButton()
    }

    /**
     * The row shows only when methods exist and offer more than one option. If methods are null or
     * isSingleOption is true, it is hidden.
     */
    private fun updateSignInWithVisibility() {
        val methods = registrationManager.getLoginMethods()
        ViewUtils.setVisible(
                binding.signInWithContainer,
                methods != null && !methods.isSingleOption
        )
    }

    // Adds the Google sign in button when the login methods allow it
    private fun maybeAddGoogleButton() {
        val methods = registrationManager.getLoginMethods()
        if (methods != null && methods.hasGoogle()) {
            addGoogleSignInButton()
        }
    }

    /**
     * The button is built in code and given a fixed id and the shared flex layout params. Its tap
     * reaches the presenter as code 115.
     */
    private fun addGoogleSignInButton() {
        val signInButton = com.welleno.android.core.ui.Button(requireContext(), null)
        signInButton.id = R.id.google_sign_in_button
        signInButton.applyStyle(Button.ButtonStyle.SecondaryWithIcon)
        signInButton.setIconTinted(R.drawable.ic_logo_google)
        signInButton.setText(R.string.integrate_google)
        signInButton.layoutParams = createButtonLayoutParams()
        binding.chips.addView(signInButton)
        signInButton.setOnClickListener { view: View? ->
            onGoogleButtonClick(
                    view
            )
        }
    }

    private fun onGoogleButtonClick(view: View?) {
        sendUiEvent(115)
    }

    private fun maybeAddOfficeButton() {
        val methods = registrationManager.getLoginMethods()
        if (methods != null && methods.hasOffice()) {
            addOfficeSignInButton()
        }
    }

    /**
     * This mirrors addGoogleSignInButton with the Office icon and text. Its tap sends code 116.
     */
    private fun addOfficeSignInButton() {
        val signInButton = com.welleno.android.core.ui.Button(requireContext(), null)
        signInButton.id = R.id.office_sign_in_button
        signInButton.applyStyle(Button.ButtonStyle.SecondaryWithIcon)
        signInButton.setIconTinted(R.drawable.ic_office)
        signInButton.setText(R.string.connect_office)
        signInButton.layoutParams = createButtonLayoutParams()
        binding.chips.addView(signInButton)
        signInButton.setOnClickListener { view: View? ->
            onOfficeButtonClick(
                    view
            )
        }
    }

    private fun onOfficeButtonClick(view: View?) {
        sendUiEvent(116)
    }

    /**
     * This only hides the button. It never makes it visible again, so a provider-only account is
     * left with just the provider buttons.
     */
    private fun hideCreateAccountIfProviderOnly() {
        val methods = registrationManager.getLoginMethods()
        if (methods != null && methods.isProviderOnly) {
            ViewUtils.setVisible(binding.createAccount, false)
        }
    }

    /**
     * For a waiting-list account, setupViews returns before calling this, so the Close listener
     * set there is kept.
     */
    fun setupCreateAccountButton() {
        binding.createAccount.setOnClickListener { view: View? ->
            onCreateAccountClick(
                    view
            )
        }
    }

    private fun onCreateAccountClick(view: View?) {
        sendUiEvent(114)
    }

    /**
     * Every tap binds a new one-item Observable that holds the event code and the email text as it
     * is at that moment.
     */
    private fun sendUiEvent(event: Int) {
        registerAccountPresenter.bindEvents(
                Observable.just(
                        RegisterUiEvent(
                                event,
                                binding.inputField.editableText
                        )
                )
        )
    }

    private fun postAccountEmail() {
        // The email text is posted on rxEventBus as a one-time-password action. Whatever listens
        // on the bus handles the next step.
        rxEventBus.post(OnetimePasswordAction(binding.inputField.editableText))
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Both dimensions are WRAP_CONTENT. Only the bottom margin changes, to half the standard
     * padding, while the other margins keep their default values.
     */
    private fun createButtonLayoutParams(): FlexboxLayout.LayoutParams {
        val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                requireContext().halfPaddingPx()
        )
        // In FlexboxLayout, flexBasisPercent is a fraction of the parent's main size, so 1f asks
        // for the full width. Together with flexGrow 1, each button fills its line.
        layoutParams.flexBasisPercent = 1f
        layoutParams.flexGrow = 1f
        return layoutParams
    }

    /**
     * This runs for every result delivered through the older request-code API. The request code is
     * passed on so the helper can handle it, and data may be null here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        googleAuthPresenter.processSignInResult(task, requestCode,
                binding.inputField.editableText
        )
    }

    override fun setupInsets() {
        // The insets go on the container, which is also the view that every Snackbar on this
        // screen is anchored to.
        binding.container.applySystemBarsInsets()
    }

    private fun onNavigationClick(view: View?) {
        // The toolbar back arrow pops the fragment back stack, the same as showEmailExists does.
        popBackStack()
    }

    companion object {
        @JvmField
        val TAG = RegisterAccountFragment::class.java.name

        fun newInstance(): RegisterAccountFragment {
            return RegisterAccountFragment()
        }
    }
}
