/*
 * Runs the domain step of login: the user types a domain, and the Continue button hands it to the
 * presenter, which answers through the LoginSelectionView and LoginStateView callbacks at the end
 * of the class. Those callbacks either add the next login screen as a child fragment or show
 * loading and error states. The three fields set by newInstance shape the screen: addingAccount
 * adds a close icon, a different body text and a Close entry in the analytics state, while
 * errorMessage and prefilledDomain are each used once when the view is created. Setup in
 * onViewCreated attaches the presenter and wires listeners, and onDestroyView undoes both.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.LoginMethods
import app.ui.binding4.ProfileFormBinding
import debug.DebugMenuDialog
import dev.chrisbanes.insetter.applyInsetter
import extensions.addScrollListener
import extensions.setVisible
import extensions.showIf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import app.fragment.SnackbarHost
import resources.R

class LoginDomainFragment : BaseForgotPasswordFragment(), BindingFragment<ProfileFormBinding>,
  SnackbarHost, LoginSelectionView, LoginStateView {
  companion object {
    /**
     * The values are assigned straight to fields on the new instance. Only addingAccount is later
     * written to saved state, so errorMessage and prefilledDomain apply only to this instance.
     */
    fun newInstance(
      addingAccount: Boolean,
      errorMessage: String?,
      prefilledDomain: String?
    ): LoginDomainFragment {
      val fragment = LoginDomainFragment()
      fragment.addingAccount = addingAccount
      fragment.errorMessage = errorMessage
      fragment.prefilledDomain = prefilledDomain
      return fragment
    }
  }

  @Inject
  override lateinit var dataManager: DataManager

  override val loggingTag = "LoginDomainFragment"

  private var addingAccount = false
  private var errorMessage: String? = null
  private var prefilledDomain: String? = null

  @Inject
  lateinit var presenter: DomainLoginPresenter

  private val disposables = CompositeDisposable()

  /**
   * Builds the analytics description of this screen. With addingAccount true the buttons are
   * [Close, Continue]; with it false, listOfNotNull drops the null and leaves [Continue].
   */
  override fun getCodeState(): LoginScreen {
    return LoginScreen(
      stage = LoginScreen.Stage.Domain,
      buttons = LoginScreen.ButtonSection(
        buttons = listOfNotNull(
          if (addingAccount) LoginScreen.ButtonType.Close else null,
          LoginScreen.ButtonType.Continue
        )
      ),
      inputs = LoginScreen.InputSection(
        inputs = listOf(LoginScreen.InputType.Domain)
      )
    )
  }

  override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ProfileFormBinding.inflate(layoutInflater, container, false).attachBindingTag().root
  }

  /**
   * Disposing the text subscription and detaching the presenter here ties both to the view's
   * lifetime, which is recreated on every onViewCreated.
   */
  override fun onDestroyView() {
    disposables.clear()
    presenter.detachView()
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    binding.inputField.editText.clearFocus()
  }

  override fun onResume() {
    super.onResume()
    // The focus request takes ensureVisible as its callback, so the scroll happens only after
    // focus arrives.
    bindingOrNull?.inputField?.requestFocusDelayed { ensureVisible() }
    trackEvent(LoginScreen.UiEvent.Loaded)
  }

  /**
   * Only addingAccount is persisted, under the same key that restoreState reads.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("IS_ADDING_ACCOUNT", addingAccount)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before initUi and setupCloseButton so that both see the restored addingAccount.
    restoreState(savedInstanceState)
    setupInsets()

    presenter.attachView(this)
    initUi()
    presenter.refreshDebugMode()

    setupListeners()
    setupFocusListener()

    binding.inputField.handleKeyboardFocusChange = false
    observeDomainInput()
    setupCloseButton()
    showErrorSnackbar()
    // This comes after setupListeners because the click it performs relies on the Continue click
    // listener already being set.
    prefillDomain()
  }

  private fun initUi() {
    binding.primaryButton.setText(R.string.login_continue)

    checkFirebaseTestLab()
    showAddingAccountTitle()
  }

  private fun showDebugMenu() {
    val debugMenu = DebugMenuDialog.newInstance { presenter.refreshDebugMode() }
    debugMenu.show(childFragmentManager, DebugMenuDialog.TAG)
  }

  // Once the input has focus, the form is scrolled so the input shows above the keyboard.
  private fun ensureVisible() {
    binding.scrollView.scrollTo(0, binding.inputField.top)
  }

  /**
   * Fills in the domain and clicks Continue, which passes the text to presenter.fetchLoginMethods
   * without the user pressing anything.
   */
  private fun prefillDomain() {
    prefilledDomain?.let {
      binding.inputField.setText(it)
      binding.primaryButton.performClick()
    }
  }

  private fun showAddingAccountTitle() {
    if (addingAccount) {
      binding.bodyText.setText(R.string.login_add_account)
    }
  }

  /**
   * avatarImage acts as the close button and is visible only while adding an account. Pressing it
   * re-initialises polling and finishes the host activity.
   */
  private fun setupCloseButton() {
    binding.avatarImage.setVisible(addingAccount)
    binding.avatarImage.setOnClickListener {
      trackEvent(LoginScreen.UiEvent.PressedCloseButton)
      dataManager.reinitializePolling()
      requireActivity().finish()
    }
  }

  private fun checkDebugCommand(domainDebounce: CharSequence) {
    // The comparison is exact and case-sensitive: "debugmenu" opens the dialog, but "DebugMenu"
    // does not.
    if ("debugmenu" == domainDebounce.toString()) {
      binding.inputField.setText(null)
      showDebugMenu()
    }
  }

  @SuppressLint("CheckResult")
  private fun checkFirebaseTestLab() {
    // When the setting is absent, the method returns early and nothing is subscribed.
    val firebaseTestLabSetting = Settings.System.getString(
      requireContext().contentResolver,
      "firebase.test.lab"
    ) ?: return

    Observable.defer { Observable.just(firebaseTestLabSetting) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          Logger.log.error(it, "Error checking preLaunchReport mode")
        },
        onComplete = {
          Logger.log.info("Checked for preLaunchReport mode")
        },
        onNext = {
          if ("true" == it) {
            presenter.onViewDetached()
            binding.inputField.setText(null)
            FirebaseCrashlytics.getInstance().setUserId("FIREBASE_TEST_LAB_USER")
          }
        }
      )
  }

  private fun onDomainTextChanged(domainDebounce: CharSequence) {
    checkDebugCommand(domainDebounce)
    // For example, an empty string disables Continue, while "a" enables it.
    binding.primaryButton.isEnabled = domainDebounce.isNotEmpty()
  }

  /**
   * Shows the message passed to newInstance as a short snackbar and records it as ErrorShown.
   */
  private fun showErrorSnackbar() {
    errorMessage?.let {
      trackEvent(LoginScreen.UiEvent.ErrorShown)
      Snackbar.make(binding.contentCoordinator, it, Snackbar.LENGTH_SHORT).show()
    }
  }

  private fun observeDomainInput() {
    disposables.add(
      binding.inputField.observeText()
        .subscribe { it: CharSequence ->
          onDomainTextChanged(it)
        }
    )
  }

  private fun restoreState(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      addingAccount = savedInstanceState.getBoolean("IS_ADDING_ACCOUNT")
    }
  }

  private fun setupListeners() {
    // Keyboard submit goes through the button, so it does nothing while Continue is disabled
    // because of empty text or loading.
    binding.inputField.setOnSubmitListener {
      if (binding.primaryButton.isEnabled) {
        binding.primaryButton.performClick()
      }
    }
    binding.primaryButton.setOnClickListener {
      presenter.fetchLoginMethods(binding.inputField.editableText)
    }
  }

  private fun setupFocusListener() {
    binding.inputField.setOnFocusChangedListener { _, hasFocus: Boolean ->
      if (hasFocus) {
        trackEvent(LoginScreen.UiEvent.FocusedEmailInput)
      }
    }
  }

  /**
   * Padding keeps the form clear of the status and navigation bars, and the margin does the same
   * for the close icon.
   */
  override fun setupInsets() {
    binding.root.applyInsetter {
      type(navigationBars = true, statusBars = true) {
        padding()
      }
    }
    val scrollView = binding.scrollView
    scrollView.addScrollListener { y: Int ->
      binding.scrollView.scrollY += y
    }
    binding.avatarImage.applyInsetter {
      type(navigationBars = true, statusBars = true) {
        margin()
      }
    }
  }

  override fun showMethodData(loginMethodsData: LoginMethods.LoginMethodsData) {
    // The login methods returned for the domain open the next stage as a child fragment.
    addChild(LoginMethodsFragment.newInstance(loginMethodsData), false)
  }

  override fun setLoading(loading: Boolean) {
    // Any earlier inline error is cleared whenever loading starts or stops, and the field and
    // button stay locked while loading is true.
    binding.inputField.setErrorText(null)
    binding.inputField.isEnabled = !loading
    binding.primaryButton.isEnabled = !loading
    binding.primaryButton.setLoading(loading)
  }

  override fun showMessageRes(messageRes: Int) {
    // The error text is shown inline under the input and is tracked with the same ErrorShown event
    // as the snackbar.
    trackEvent(LoginScreen.UiEvent.ErrorShown)
    binding.inputField.setErrorText(getString(messageRes))
  }

  override fun showRetryPrompt() {
    // The pager fragment receives addingAccount, so the add-account mode carries into the next
    // screen.
    addChild(LoginPagerFragment.create(isAddingAccount = addingAccount), false)
  }

  override fun onDebugModeChanged(name: String, enabled: Boolean) {
    // Clears the input, labels the secondary button with the debug name and makes it open the
    // debug menu.
    binding.inputField.setText(null)
    binding.secondaryButton.showIf(enabled.not())
    binding.secondaryButton.setOnClickListener { showDebugMenu() }
    binding.secondaryButton.setText(getString(R.string.login_debug_name, name))
  }
}
