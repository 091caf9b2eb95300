/*
 * Login screen where the user types an email address and the app looks up that user's login
 * methods. Typing enables the continue button only while the trimmed text passes isEmail. A
 * continue click hands the presenter a single event built from the input text. The presenter
 * answers through the view callbacks, which mostly reset registrationManager, pass a
 * LoginScreen.UiEvent to setScreenState, and either show an error under the input or open another
 * screen. In onViewCreated, state is restored before the views are built and the presenter is
 * attached before it is asked for the debug mode. onDestroyView clears the text subscription and
 * tears the presenter down.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.ui.registration.RegistrationActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding4.FormScreenBinding2
import debug.DebugMenuDialog
import dev.chrisbanes.insetter.applyInsetter
import app.login.LoginCheckUiEvent as LoginCheckEvent
import extensions.onKeyboardInset
import extensions.setVisible
import app.fragment.SnackbarHost
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import app.navigation3.NavigationContracts
import resources.R
import app.ui.base.BindingFragment
import app.util.getBuildConfigApplication
import app.util.isEmail

@AndroidEntryPoint
class EmailLoginFragment :
  BaseLoginCodeFragment(),
  BindingFragment<FormScreenBinding2>,
  SnackbarHost,
  LoginMethodsView,
  LoginStateView {

  override val loggingTag = "EmailLoginFragment"

  @Inject
  lateinit var loginMethodsPresenter: LoginCheckPresenter

  @Inject
  override lateinit var dataManager: DataManager

  @Inject
  lateinit var registrationManager: RegistrationState

  @Inject
  lateinit var uiHelper: NavigationContracts

  private var isFlagSet = false

  /**
   * Set by newInstance on a fresh instance and written to the saved bundle, so a recreated
   * fragment can restore it before the header is chosen.
   */
  private var isAddingAccount = false

  private var pendingText: String? = null

  private var pendingEmail: String? = null

  /**
   * Holds the input-text subscription, so onDestroyView can stop it together with the view.
   */
  private val disposables = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return FormScreenBinding2.inflate(inflater, container, false)
      .attachBindingTag()
      .root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Only isAddingAccount is saved; the pending fields are not restored after recreation.
    outState.putBoolean(IS_ADDING_ACCOUNT, isAddingAccount)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Must run before setupViews, because updateHeaderText reads the restored isAddingAccount.
    restoreState(savedInstanceState)
    setupInsets()

    // Attached before refreshDebugMode and before any continue click can call bindEvents, so the
    // presenter always has a view to call back.
    loginMethodsPresenter.attachView(this)

    // Any registration data left over from an earlier attempt is dropped each time the view is
    // built.
    registrationManager.reset()

    setupViews()

    loginMethodsPresenter.refreshDebugMode()

    // Runs only when pendingText is non-empty; that text goes to the input's error line through
    // setEmailText, and pendingEmail becomes the input text.
    pendingText?.takeIf { it.isNotEmpty() }?.also {
      setEmailText(text = pendingText)
      binding.inputField.setText(pendingEmail)
    }

    setupSubmitListener()
    setupFocusListener()

    binding.inputField.handleKeyboardFocusChange = false
  }

  override fun onResume() {
    super.onResume()
    setScreenState(LoginScreen.UiEvent.Loaded)
    // The focus request goes through bindingOrNull, so it is skipped if the binding is absent;
    // once focus is granted, the form scrolls to the input.
    bindingOrNull?.inputField?.requestFocusDelayed(shouldMoveCursorToEnd = true) {
      ensureVisible()
    }
  }

  override fun onPause() {
    super.onPause()
    binding.inputField.editText.clearFocus()
  }

  override fun onDestroyView() {
    // Disposed here so the text subscription no longer writes to a binding whose view is gone.
    disposables.clear()
    loginMethodsPresenter.onDestroy()
    super.onDestroyView()
  }

  fun isInteractive(): Boolean {
    return isFlagSet
  }

  override fun onDebugModeChanged(
    name: String,
    isProd: Boolean
  ) {
    // The input is emptied, and the button shows the environment name only in non-prod modes;
    // clicking it opens the debug menu.
    binding.inputField.setText(null)
    binding.primaryButton.setVisible(!isProd)
    binding.primaryButton.setOnClickListener {
      showDebugMenu()
    }
    binding.primaryButton.setText(getString(R.string.debug_environment, name))
  }

  /**
   * Describes this stage to analytics: the email stage, with one Continue button and one email
   * input.
   */
  override fun getCodeState(): LoginScreen = LoginScreen(
      stage = LoginScreen.Stage.Email,
      buttons = LoginScreen.ButtonSection(
        listOf(LoginScreen.ButtonType.Continue)
      ),
      inputs = LoginScreen.InputSection(
        listOf(LoginScreen.InputType.Email)
      )
    )

  /**
   * The methods are stored first. A setup-org domain stops at an error; otherwise the registration
   * flow opens for the returned email.
   */
  override fun selectLoginMethod(loginMethods: LoginMethods) {
    registrationManager.reset()
    registrationManager.setLoginMethods(loginMethods)

    if (!handleSetupOrg(loginMethods)) {
      setScreenState(LoginScreen.UiEvent.ErrorShown)
      startActivity(
        RegistrationActivity.createLoginMethodsIntent(
          context = requireContext(),
          userIdentifier = loginMethods.data.email
        )
      )
    }
  }

  override fun showMethodsList(loginMethods: LoginMethods) {
    registrationManager.reset()

    if (!handleSetupOrg(loginMethods)) {
      setScreenState(LoginScreen.UiEvent.ErrorShown)
      binding.inputField.setErrorText(getString(R.string.error_login_methods))
    }
  }

  override fun showMethodSelected(
    data: LoginMethods?,
    isNewUser: Boolean
  ) {
    // isNewUser is not used; the methods data, which may be null, is shown in a child
    // LoginMethodsFragment.
    addChild(
      LoginMethodsFragment.newInstance(data?.data),
      true
    )
  }

  override fun showMethodDetails(
    loginMethods: LoginMethods,
    phone: String
  ) {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    binding.inputField.setErrorText(getString(R.string.error_phone_login))
  }

  /**
   * Any old error is cleared, and both the input and the button stay disabled while the request
   * runs.
   */
  override fun setProgressVisible(visible: Boolean) {
    binding.inputField.setErrorText(null)
    binding.secondaryButton.setLoading(loading = visible)
    binding.inputField.isEnabled = !visible
    binding.secondaryButton.isEnabled = !visible
  }

  override fun showEmptyState() {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    // The button is enabled again so the user can retry without editing the text.
    binding.secondaryButton.isEnabled = true
    binding.inputField.setErrorText(getString(R.string.error_empty_state))
  }

  override fun onLoginMethodsFailed(result: String?, code: Int?) {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    binding.secondaryButton.setLoading(false)

    // A resource id wins over the raw message. For example, code = some string id shows that
    // string, while code = null with result = null clears the error line.
    when {
      code != null -> binding.inputField.setErrorText(getString(code))
      else -> binding.inputField.setErrorText(result)
    }
  }

  /**
   * Each of these four callbacks ends the same way: it resets registration state and shows its own
   * error string under the input.
   */
  override fun navigateToNext() {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    registrationManager.reset()
    binding.inputField.setErrorText(getString(R.string.error_next_step))
  }

  override fun showHelp() {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    registrationManager.reset()
    binding.inputField.setErrorText(getString(R.string.error_help))
  }

  override fun showSignUp() {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    registrationManager.reset()
    binding.inputField.setErrorText(getString(R.string.error_sign_up))
  }

  override fun hideKeyboard() {
    setScreenState(LoginScreen.UiEvent.ErrorShown)
    registrationManager.reset()
    binding.inputField.setErrorText(getString(R.string.error_keyboard))
  }

  /**
   * System-bar padding is applied to the root, and any keyboard inset in pixels is added to the
   * scroll offset so the form moves up with the keyboard.
   */
  override fun setupInsets() {
    val binding = binding

    binding.root.applyInsetter {
      type(navigationBars = true, statusBars = true) {
        padding()
      }
    }

    binding.scrollView.onKeyboardInset { pixels ->
      binding.scrollView.scrollY += pixels.toInt()
    }
  }

  @SuppressLint("CheckResult")
  private fun setupViews() {
    val binding = binding
    binding.inputField.observeText()
      .subscribe { text ->

        when (text.toString()) {
          DEBUG_MENU -> {
            binding.inputField.setText(null)
            showDebugMenu()
          }
        }

        binding.secondaryButton.isEnabled = isEmail(text.trim())
      }
      .also(disposables::add)

    setupContinueButton()

    binding.secondaryButton.setText(R.string.action_continue)

    checkFirebaseTestLab()
    updateHeaderText()
  }

  private fun updateHeaderText() {
    val binding = binding
    // Only the add-account flow changes the title and body; otherwise the layout's own text stays.
    if (isAddingAccount) {
      binding.bodyText.setText(R.string.add_account_body)
      binding.titleText.text = getString(
        R.string.add_account_title,
        requireContext().getBuildConfigApplication().appName
      )
    }
  }

  private fun setupContinueButton() {
    binding.secondaryButton.setOnClickListener {
      // Each click sends a fresh one-item Observable holding the current editable text to
      // bindEvents.
      setScreenState(LoginScreen.UiEvent.PressedContinueButton)
      loginMethodsPresenter.bindEvents(
        Observable.just(
          LoginCheckEvent.fromIdentifier(binding.inputField.editableText)
        )
      )
    }
  }

  private fun setupSubmitListener() {
    binding.inputField.setOnSubmitListener {
      // Submitting from the keyboard only acts while continue is enabled, which means a valid
      // email has been entered and no request is loading.
      if (binding.secondaryButton.isEnabled) {
        binding.secondaryButton.performClick()
      }
    }
  }

  private fun setupFocusListener() {
    binding.inputField.setOnFocusChangedListener { _, hasFocus ->
      if (hasFocus) {
        setScreenState(LoginScreen.UiEvent.FocusedEmailInput)
      }
    }
  }

  private fun restoreState(savedState: Bundle?) {
    // On first creation the bundle is null, so the value set by newInstance is kept.
    savedState?.also {
      isAddingAccount = it.getBoolean(IS_ADDING_ACCOUNT)
    }
  }

  private fun showDebugMenu() {
    DebugMenuDialog.newInstance {
      // The debug mode is fetched again after the dialog's callback, so the environment button can
      // change.
      loginMethodsPresenter.refreshDebugMode()
    }.show(childFragmentManager, DebugMenuDialog.TAG)
  }

  @SuppressLint("CheckResult")
  private fun checkFirebaseTestLab() {
    // A missing setting skips the whole check; only the exact string "true" changes anything.
    Settings.System.getString(requireContext().contentResolver, DEBUG_TEST_LAB)?.also {
      Observable.defer { Observable.just<String>(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onNext = { result ->
            // only applies if running on a Firebase test lab device
            if ("true" == result) {
              // On a test-lab device the presenter is torn down, the input is emptied, and crash
              // reports carry a fixed user id.
              loginMethodsPresenter.onDestroy()
              binding.inputField.setText(null)
              FirebaseCrashlytics.getInstance().setUserId("FIREBASE_TEST_LAB_USER")
            }
          },
          onComplete = { Logger.info("Checked for preLaunchReport mode") },
          onError = { Logger.error(it, "Error checking preLaunchReport mode") }
        )
    }
  }

  // Once the input has focus, the form is scrolled so the input shows above the keyboard.
  private fun ensureVisible() {
    binding.scrollView.scrollTo(0, binding.inputField.top)
  }

  private fun setEmailText(text: String?) {
    // The text is written to the input's error line, not to its content.
    binding.inputField.setErrorText(text)
  }

  private fun handleSetupOrg(usersLoginMethods: LoginMethods): Boolean {
    // Returns true, after showing the setup-org error, only when no registration is in progress
    // and the domain is a setup org. Callers then skip their own handling. For example, with
    // isInProgress false and isSetupOrg true, the error shows and true is returned.
    val isSetupOrgDomain = !registrationManager.isInProgress() &&
      usersLoginMethods.isSetupOrg

    if (isSetupOrgDomain) {
      setScreenState(LoginScreen.UiEvent.ErrorShown)
      binding.inputField.setErrorText(getString(R.string.error_setup_org))
      return true
    }

    return false
  }

  companion object {
    private const val DEBUG_MENU = "debugmenu"
    private const val DEBUG_TEST_LAB = "firebase.test.lab"
    private const val IS_ADDING_ACCOUNT = "IS_ADDING_ACCOUNT"

    fun newInstance(isAddingAccount: Boolean): EmailLoginFragment {
      return EmailLoginFragment().also {
        it.isAddingAccount = isAddingAccount
      }
    }
  }
}
