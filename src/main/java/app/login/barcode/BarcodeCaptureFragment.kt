/*
 * Accepts an import code for login, either read from QR codes by the camera or typed into a text
 * field, and passes each code to the injected presenter. A four-value ScanState, written only by
 * setState, decides which views are visible, which buttons and inputs getCodeState reports, where
 * errors appear and whether scroll deltas are applied. startScanning chooses between three paths:
 * scanning at once, asking for camera permission after a resource-defined delay, or falling back
 * to the denied mode once a permission result has arrived since the last pause. The presenter is
 * attached in onViewCreated and observes importCodeRelay, and the overridden view callbacks here
 * show its errors or start follow-up activities.
 */
package app.login.barcode

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.LoginStateView
import com.welleno.android.ui.login.OneTimePasswordActivity
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity
import analytics.events.LoginScreen
import analytics.events.QrCodeScannedEvent
import app.intercom.AccountPreferences
import app.fragment.SnackbarHost
import app.login.importcode.DeferredLoginView
import app.login.importcode.ImportCodePresenter
import app.ui.base.BindingFragment
import app.ui.binding4.CameraPreviewBinding
import app.util.getBuildConfigApplication
import app.util.resolveColor
import app.util.toggleKeyboard
import extensions.MaxLengthFilter
import extensions.ViewUtils
import extensions.applySystemBarsInsets
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import relay.EventRelay
import resources.R

class BarcodeCaptureFragment : BaseBarcodeCaptureFragment(), BindingFragment<CameraPreviewBinding>, SnackbarHost,
    DeferredLoginView, LoginStateView {

    /**
     * Screen modes. Idle is the starting mode when permission is already held, with the camera
     * still off; Scanning has a live preview; Typing shows the code field.
     */
    enum class ScanState {
        Idle, PermissionDenied, Scanning, Typing
    }

    /**
     * Whether a camera permission request result was received since the fragment was last paused.
     *
     * Note: this flag does not indicate permission.
     */
    private var permissionResultReceived: Boolean = false
    private var registrationFlow: Boolean = false
    /**
     * Set by newInstance, written to the saved state bundle and read back in onViewCreated, so the
     * value survives recreation; when true, setupContent swaps the title and subtitle.
     */
    private var isAddingAccount: Boolean = false
    /**
     * Pending delayed permission request. It is disposed on pause and before each new request, so
     * at most one request is pending.
     */
    private var permissionRequestDisposable: Disposable? = null
    /**
     * Read by getCodeState, the scroll listener, showLoading, showError and onResume to pick their
     * behaviour.
     */
    private var scanState: ScanState = ScanState.Idle

    /**
     * showImportCode pushes codes here, and bindEvents in onViewCreated hands this relay to the
     * presenter.
     */
    private val importCodeRelay = EventRelay.create<String>()

    @Inject lateinit var importCodePresenter: ImportCodePresenter
    @Inject lateinit var registrationManager: RegistrationState
    @Inject lateinit var customerSupportService: AccountPreferences
    @Inject override lateinit var dataManager: DataManager

    /**
     * ML Kit client of the current camera session; startBarcodeScanning closes the previous one
     * before replacing it.
     */
    private var scanner: BarcodeScanner? = null

    override val screenName = "BarcodeCaptureActivity"

    val isRegistrationFlow: Boolean get() = registrationFlow

    /**
     * Builds the analytics snapshot for the current mode. The stage is always Qr and Help is
     * always listed; OpenSettings appears only when permission is denied, and Typing offers
     * EnableCamera instead of TypeCode. For example, Typing yields buttons [EnableCamera, Help]
     * and inputs [ImportCode], while Idle yields [TypeCode, Help] and no inputs.
     */
    override fun getCodeState(): LoginScreen {
            val buttonSection: LoginScreen.ButtonSection
            val inputSection: LoginScreen.InputSection

            when (scanState) {
                ScanState.Idle -> {
                    buttonSection = LoginScreen.ButtonSection(
                        listOf(
                            LoginScreen.ButtonType.TypeCode,
                            LoginScreen.ButtonType.Help
                        )
                    )

                    inputSection = LoginScreen.InputSection(emptyList())
                }
                ScanState.PermissionDenied -> {
                    buttonSection = LoginScreen.ButtonSection(
                        listOf(
                            LoginScreen.ButtonType.TypeCode,
                            LoginScreen.ButtonType.OpenSettings,
                            LoginScreen.ButtonType.Help
                        )
                    )

                    inputSection = LoginScreen.InputSection(emptyList())
                }
                ScanState.Scanning -> {
                    buttonSection = LoginScreen.ButtonSection(
                        listOf(
                            LoginScreen.ButtonType.TypeCode,
                            LoginScreen.ButtonType.Help
                        )
                    )

                    inputSection = LoginScreen.InputSection(listOf(LoginScreen.InputType.Camera))
                }
                ScanState.Typing -> {
                    buttonSection = LoginScreen.ButtonSection(
                        listOf(
                            LoginScreen.ButtonType.EnableCamera,
                            LoginScreen.ButtonType.Help
                        )
                    )

                    inputSection = LoginScreen.InputSection(listOf(LoginScreen.InputType.ImportCode))
                }
            }

            return LoginScreen(
                stage = LoginScreen.Stage.Qr,
                buttons = buttonSection,
                inputs = inputSection
            )
        }

    /**
     * Each delta reported to the scroll listener is added to scrollY only in Typing; for example,
     * a delta of 120 moves scrollY from 300 to 420. In every other mode deltas are ignored.
     */
    override fun setupInsets() {
        binding.form.applySystemBarsInsets()

        ViewUtils.setScrollYChangeListener(binding.scroll) { delta: Int ->
            if (scanState == ScanState.Typing) {
                binding.scroll.scrollY += delta
            }
        }
    }

    /**
     * Records two analytics events, gives haptic feedback and stores the code as the invite code
     * before pushing it to importCodeRelay, so the registration state already holds the code when
     * relay observers receive it.
     */
    override fun showImportCode(importCode: String, source: String?) {
        trackEvent(LoginScreen.UiEvent.ScannedQrCode)
        dataManager.trackEvent(QrCodeScannedEvent(source))

        binding.preview.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        registrationManager.setInviteCode(importCode)
        importCodeRelay.accept(importCode)
    }

    /**
     * Every error callback is turned into a string resource and shown through showError(String);
     * the Throwable itself is ignored, and this variant uses the same text as showGenericError.
     */
    override fun showError(error: Throwable?) {
        showError(getString(R.string.login_invalid_import_code))
    }

    override fun showUnprocessable() {
        showError(getString(R.string.error_expiredImportCode))
    }

    override fun showUserDisabled() {
        showError(getString(R.string.error_expired))
    }

    override fun showNotFound() {
        showError(getString(R.string.error_invalid_code))
    }

    override fun showGenericError() {
        showError(getString(R.string.login_invalid_import_code))
    }

    /**
     * Public entry that shows a message by resource id, placed by the same mode rules as the other
     * errors.
     */
    fun showErrorResource(messageRes: Int) {
        showError(getString(messageRes))
    }

    /**
     * Only the typed-code field shows a loading state; in any other mode the call has no effect.
     * When typing, earlier errors are cleared first.
     */
    override fun showLoading(loading: Boolean) {
        if (scanState == ScanState.Typing) {
            clearErrors()
            binding.input.setLoading(loading)
        }
    }

    override fun showContactDetailsRequired() {
        startActivity(SecureAccountActivity.createIntent(requireContext()))
    }

    override fun showLoginMethods(loginMethods: LoginMethods.LoginMethodsData) {
        startActivity(
            LoginHostActivity.createMethodsIntent(
                requireContext(),
                data = loginMethods,
            )
        )
    }

    /**
     * The scanner is closed before the launch. If no activity can handle the intent, the exception
     * is logged and not rethrown.
     */
    override fun showIntent(intent: Intent) {
        binding.preview.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        try {
            scanner?.close()
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Logger.logError(ex, "Couldn't launch activity")
        }
    }

    override fun showOtpSent(importCode: String, validationRequired: Boolean) {
        startActivity(
            OneTimePasswordActivity.newIntentWithSentToPhone(
                requireContext(),
                importCode,
                validationRequired,
            )
        )
    }

    override fun onDebugModeChanged(name: String, isProd: Boolean) {
        Logger.log("debug mode: $name, isProd: $isProd")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachBindingTag is applied to the inflated binding before its root is returned as the
        // fragment's view.
        return CameraPreviewBinding.inflate(inflater, container, false)
            .attachBindingTag()
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the current scanner; each earlier one was closed when it was replaced.
        scanner?.close()
        // Ends the presenter's work together with the view that attach(this) in onViewCreated
        // registered.
        importCodePresenter.onDestroy()
    }

    /**
     * Clearing permissionResultReceived lets the next resume ask for permission again. Any delayed
     * request still waiting is cancelled, and the camera controller is detached from the preview.
     */
    override fun onPause() {
        permissionResultReceived = false
        permissionRequestDisposable?.dispose()
        binding.preview.setController(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackEvent(LoginScreen.UiEvent.Loaded)

        // Typing is the only mode with a visible input field, so the keyboard is hidden in every
        // other mode.
        if (scanState != ScanState.Typing) {
            hideKeyboard()
        }

        // Runs on every resume outside typing mode, so the camera starts again or permission is
        // asked again after the app returns.
        if (scanState != ScanState.Typing) {
            startScanning()
        }
    }

    /**
     * The key is read back by restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_ADDING_ACCOUNT, isAddingAccount)
    }

    /**
     * restoreState must run before initScanState, because setupContent reads isAddingAccount. The
     * initial mode is Idle or PermissionDenied, never Scanning; the camera is started later by
     * onResume. The presenter is attached before the relay is bound to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreState(savedInstanceState)
        setupInsets()
        setupHelpButtons()
        initScanState()
        setupRetryClick()
        setupTypeInstead()
        setupEnterCodeField()
        setupHelpClicks()
        setupGotQrClick()
        importCodePresenter.attach(this)
        importCodePresenter.bindEvents(importCodeRelay)
        setupEnterCodeFocus()
    }

    /**
     * Gives the cancel button a two-part help label and styles the confirm button with the
     * attention colour; setupHelpClicks makes both buttons open help.
     */
    private fun setupHelpButtons() {
        with(binding.cancelButton) {
            setLabelAndAction(
                getString(R.string.need_help_prefix),
                getString(R.string.need_help_action),
                R.color.button_background_primary,
                R.color.attention
            )
        }

        binding.confirmButton.setTextBold(true)
        binding.confirmButton.setTextColor(requireContext().resolveColor(R.color.attention))
    }

    /**
     * If permission is granted the fragment starts in Idle with the camera off; otherwise it
     * starts in PermissionDenied.
     */
    private fun initScanState() {
        setupContent()

        if (hasCameraPermission()) {
            setState(ScanState.Idle)
        } else {
            setState(ScanState.PermissionDenied)
        }
    }

    private fun setupContent() {
        if (isAddingAccount) {
            binding.subtitle.setText(R.string.add_account_subtitle)
            // The title resource is formatted with the application name.
            binding.title.text = getString(R.string.add_account_title, requireContext().getBuildConfigApplication().appName)
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A null bundle means first creation, so the value set by newInstance stays; otherwise the
     * saved value replaces it, and a missing key reads as false.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isAddingAccount = savedInstanceState.getBoolean(IS_ADDING_ACCOUNT)
        }
    }

    private fun setupEnterCodeFocus() = with(binding) {
        // The input's own keyboard handling is turned off; the keyboard is raised by the focus
        // listener below instead.
        input.handleKeyboardFocusChange = false
        input.setOnFocusChangedListener { view, hasFocus ->
            if (hasFocus) {
                view.context.toggleKeyboard(view, Handler(Looper.getMainLooper()), false)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment starts, as the Activity Result API requires. permissionResultReceived is set
     * for either result, so a later startScanning call before the next pause goes to
     * PermissionDenied without asking again.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                setState(ScanState.Scanning)
            } else {
                setState(ScanState.PermissionDenied)
            }

            permissionResultReceived = true
        }

    /**
     * Both help buttons record the same event and open the same help action.
     */
    private fun setupHelpClicks() {
        binding.confirmButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedHelpButton)
            openHelp(HelpAction.Login)
        }

        binding.cancelButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedHelpButton)
            openHelp(HelpAction.Login)
        }
    }

    private fun setupRetryClick() {
        // The settings button records its event before opening the app settings.
        binding.tertiaryButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedOpenSettingsButton)
            openAppSettings()
        }
    }

    /**
     * The maximum length comes from R.integer.codeLength. MaxLengthFilter is added to the existing
     * filters instead of replacing them, and CodeTextWatcher submits the code once its cleaned
     * length matches that maximum.
     */
    private fun setupEnterCodeField() {
        binding.input.setOnFocusChangedListener { _, hasFocus -> if (hasFocus) {
            trackEvent(LoginScreen.UiEvent.FocusedImportCodeInput)
        }
        }

        val maxLength = requireContext().resources.getInteger(R.integer.codeLength)
        val editText = binding.input.editText
        editText.filters = editText.filters + MaxLengthFilter(maxLength)
        binding.input.editText.addTextChangedListener(CodeTextWatcher(maxLength, this))
    }

    private fun setupGotQrClick() {
        // Shown only in Typing; it returns to the camera through startScanning, which may ask for
        // permission first.
        binding.secondaryButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedEnableCameraButton)
            startScanning()
        }
    }

    private fun setupTypeInstead() {
        binding.hint.setText(R.string.enter_code_title)
        binding.footnote.setText(R.string.enter_code_subtitle)
        // The hint and footnote texts are set once here; setState only toggles their visibility.
        binding.primaryButton.setOnClickListener {
            trackEvent(LoginScreen.UiEvent.PressedImportCodeButton)
            setState(ScanState.Typing)
        }
    }

    /**
     * With an active account, help opens through the in-app support service; otherwise the
     * action's URL is opened through the host activity. The cast throws ClassCastException if the
     * host is not a BaseActivity.
     */
    private fun openHelp(action: HelpAction) {
        if (dataManager.hasActiveAccount()) {
            customerSupportService.presentHelpAction(action)
        } else {
            (requireActivity() as BaseActivity).openUrl(Uri.parse(action.url), ensureHttp = false)
        }
    }

    /**
     * With permission granted, it switches straight to Scanning. Without permission and with no
     * result since the last pause, it asks after scanDelayMillis, or at once if there is no
     * context, and the launcher callback then sets the mode. Once a result has arrived in this
     * resume cycle, it goes to PermissionDenied without asking again.
     */
    private fun startScanning() {
        if (hasCameraPermission()) {
            setState(ScanState.Scanning)
        } else if (!permissionResultReceived) {
            val delay = context?.resources?.getInteger(R.integer.scanDelayMillis)?.toLong() ?: 0L
            // Disposing first means repeated calls, such as a button tap followed by a resume,
            // schedule only one request.
            permissionRequestDisposable?.dispose()
            permissionRequestDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
        } else {
            setState(ScanState.PermissionDenied)
        }
    }

    /**
     * Clears errors, then sets the visibility of every view for the new mode. The keyboard is
     * hidden in every mode except Typing.
     */
    private fun setState(state: ScanState) {
        scanState = state
        clearErrors()

        when (state) {
            // Idle and PermissionDenied differ only in whether the actions group is visible.
            ScanState.Idle -> {
                binding.primaryButton.setText(R.string.type_code_instead)
                ViewUtils.setVisible(binding.primaryButton, true)
                ViewUtils.setVisible(binding.confirmButton, true)
                ViewUtils.setVisible(binding.actions, false)

                ViewUtils.setVisible(binding.preview, false)

                ViewUtils.setVisible(binding.hint, false)
                ViewUtils.setVisible(binding.footnote, false)
                ViewUtils.setVisible(binding.input, false)
                ViewUtils.setVisible(binding.secondaryButton, false)
                ViewUtils.setVisible(binding.cancelButton, false)

                hideKeyboard()
            }
            ScanState.PermissionDenied -> {
                binding.primaryButton.setText(R.string.type_code_instead)
                ViewUtils.setVisible(binding.primaryButton, true)
                ViewUtils.setVisible(binding.confirmButton, true)
                ViewUtils.setVisible(binding.actions, true)

                ViewUtils.setVisible(binding.preview, false)
                ViewUtils.setVisible(binding.hint, false)
                ViewUtils.setVisible(binding.footnote, false)
                ViewUtils.setVisible(binding.input, false)
                ViewUtils.setVisible(binding.secondaryButton, false)
                ViewUtils.setVisible(binding.cancelButton, false)

                hideKeyboard()
            }
            ScanState.Scanning -> {
                binding.primaryButton.setText(R.string.type_code_instead_scanning)
                ViewUtils.setVisible(binding.primaryButton, true)
                ViewUtils.setVisible(binding.confirmButton, true)
                ViewUtils.setVisible(binding.preview, true)

                ViewUtils.setVisible(binding.actions, false)
                ViewUtils.setVisible(binding.hint, false)
                ViewUtils.setVisible(binding.footnote, false)
                ViewUtils.setVisible(binding.input, false)
                ViewUtils.setVisible(binding.secondaryButton, false)
                ViewUtils.setVisible(binding.cancelButton, false)

                hideKeyboard()
                // Each entry into Scanning creates a new camera controller and scanner.
                startBarcodeScanning()
            }
            ScanState.Typing -> {
                ViewUtils.setVisible(binding.hint, true)
                ViewUtils.setVisible(binding.footnote, true)
                ViewUtils.setVisible(binding.input, true)
                ViewUtils.setVisible(binding.cancelButton, true)
                ViewUtils.setVisible(binding.secondaryButton, true)

                // The primary button's text is left unchanged in Typing because the button is
                // hidden.
                ViewUtils.setVisible(binding.primaryButton, false)
                ViewUtils.setVisible(binding.confirmButton, false)
                ViewUtils.setVisible(binding.preview, false)
                ViewUtils.setVisible(binding.actions, false)

                // Instead of hiding the keyboard, Typing moves focus to the code field.
                showImportCodeInput()
            }
        }
    }

    // The code field takes focus, which brings up the keyboard (see setupEnterCodeFocus).
    private fun showImportCodeInput() {
        binding.input.requestFocusDelayed {}
    }

    /**
     * Resets both error displays, the input's error text and the caption with the card stroke,
     * whatever the current mode.
     */
    private fun clearErrors() {
        binding.input.setErrorText(null)
        ViewUtils.setVisible(binding.caption, false)
        binding.card.setStrokeColor(ColorStateList.valueOf(requireContext().resolveColor(R.color.stroke_neutral)))
    }

    /**
     * Analytics and haptic feedback happen for every error. The message is placed by mode: in
     * Scanning it goes in the caption and the card stroke turns to the error colour; in every
     * other mode it becomes the input's error text.
     */
    private fun showError(message: String) {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        binding.caption.performHapticFeedback(HapticFeedbackConstants.REJECT)
        if (scanState == ScanState.Scanning) {
            binding.caption.text = message
            ViewUtils.setVisible(binding.caption, true)
            binding.card.setStrokeColor(ColorStateList.valueOf(requireContext().resolveColor(R.color.stroke_error)))
        } else {
            binding.input.setErrorText(message)
        }
    }

    /**
     * Builds a new lifecycle-bound controller with a QR-only ML Kit analyzer running on the main
     * executor, with results in view-referenced coordinates, and attaches it to the preview.
     */
    private fun startBarcodeScanning() {
        val controller = LifecycleCameraController(requireContext())

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

        this.scanner?.close()
        val scanner = BarcodeScanning.getClient(options).also { this.scanner = it }

        // The duplicate-suppression state lives in this closure, so it starts fresh with each
        // scanning session. The window is one second, or 1,000,000,000 ns.
        var lastTimestamp: Long? = null
        val disableDuplicatesWindow = TimeUnit.SECONDS.toNanos(1)

        controller.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(requireContext()), MlKitAnalyzer(listOf(scanner), CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED, ContextCompat.getMainExecutor(requireContext()), { result ->
            if (result == null) {
                return@MlKitAnalyzer
            }

            // The result may hold several distinct barcodes; only the first one is considered.
            val barcode = result.getValue(scanner)?.firstOrNull()

            if (barcode == null) {
                return@MlKitAnalyzer
            }

            // A frame's code is skipped if it has no raw value. The first detection only sets
            // lastTimestamp, because a difference of 0 is not above the window; after that, a code
            // is submitted only when more than a second has passed since the last reference point.
            // For example: first detection at 5.0 s, frames at 5.5 s ignored, a frame at 6.2 s
            // submitted and becoming the new reference. The check is by time only, so a different
            // code inside the window is dropped too.
            barcode.rawValue?.also {
                if (lastTimestamp == null) {
                    lastTimestamp = result.timestamp
                }
                if (result.timestamp - (lastTimestamp ?: 0L) > disableDuplicatesWindow) {
                    importCodePresenter.processImportCode(it)
                    lastTimestamp = result.timestamp
                }
            }
        }))

        // Bind to lifecycle, so that the camera can properly respond to the fragment lifecycle.
        controller.bindToLifecycle(this)

        // onPause clears this link by setting the preview's controller to null.
        binding.preview.controller = controller
    }

    companion object {
        private const val IS_ADDING_ACCOUNT = "IS_ADDING_ACCOUNT"

        /**
         * The flag is set directly on the new instance rather than through arguments, so after
         * recreation its value comes only from the saved state bundle.
         */
        fun newInstance(isAdding: Boolean): BarcodeCaptureFragment {
            return BarcodeCaptureFragment().apply {
                isAddingAccount = isAdding
            }
        }
    }

}
