/*
 * Shows a biometric screen in one of two modes and runs the authentication itself. Prompt mode
 * hides the app bar and ignores back, while Verify mode shows a back bar, can be dismissed and
 * uses content texts. refreshScreen is the hub: it reads the lock and content-protection flags
 * from the account session, repaints buttons, texts, help links and icon, then either reports
 * success at once or starts authentication. A failure marks the attempt and repaints the failed
 * state. Success goes through createProtectCallback, which dismisses now or on the next resume.
 * Refreshes come from onResume and only while a success handler is set.
 */
package app.auth

import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.ui.base.BaseFragmentHost
import app.ui.base.BindingFragment
import app.databinding.BiometricProtectDeviceBinding
import app.biometric.BiometricMode
import app.biometric.BiometricResult
import app.util.UserSession
import app.util.colorWithAlpha
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.base.action.LogoutAction
import extensions.loadColorResourceDrawable
import extensions.loadTintedDrawable
import extensions.showOrHide
import extensions.visible
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.noties.markwon.core.spans.StrongEmphasisSpan
import com.welleno.android.R

class BiometricProtectDeviceFragment :
    app.ui.base.BaseFragment(),
    BottomSheetHost,
    SnackbarHost,
    AuthRequester,
    BaseFragmentHost,
    BindingFragment<BiometricProtectDeviceBinding> {

    override val screenName: String = "BiometricProtectDeviceFragment"

    @Inject
    override lateinit var dataManager: DataManager

    @Inject
    override lateinit var rxEventBus: EventBus

    private val disposables = CompositeDisposable()

    /**
     * True once an authentication attempt has failed, as set by startProtection's failure
     * callback, or when newInstance was given authTriggered = true. Every refresh passes it on as
     * authTriggered.
     */
    private var authenticated: Boolean = false

    /**
     * Set after the first startProtection call. From then on shouldShowProtectPrompt returns
     * false, so later refreshes never start authentication by themselves; only the primary button
     * can.
     */
    private var protectShown: Boolean = false

    /**
     * Selects the whole screen variant: app bar, texts, secondary button, help action, back
     * handling, and whether success writes protection settings.
     */
    private var protectMode: BiometricMode = BiometricMode.Prompt

    /**
     * Supplied only by newInstance as a plain field, not through fragment arguments. While it is
     * null, onResume leaves the screen through finishIfNeeded and never refreshes.
     */
    private var onSuccessCallback: ((BiometricResult.Success) -> Unit)? = null

    /**
     * Set when success arrives while the fragment is not resumed, so that the next onResume
     * dismisses instead of refreshing.
     */
    private var resumePending = false

    /**
     * The title depends on both flags. The subtitle is the same user-details text in all three
     * cases, built from the language tag (or the default name) and, when the application context
     * is a UserSession, its display name.
     */
    private fun updateSubtitle(protect: Boolean, authenticated: Boolean) {
        val docName = dataManager.languageTag ?: getString(R.string.biometric_default_name)
        val name =
            ((context?.applicationContext) as? UserSession)?.displayName ?: ""
        val userDetails = getString(R.string.biometric_subtitle_app, docName, name)
        if (protect) {
            if (authenticated) {
                binding.title.text = getString(R.string.biometric_title_app_authenticated)
                binding.subtitle.text = userDetails
            } else {
                binding.title.text = getString(R.string.biometric_title_protected)
                binding.subtitle.text = userDetails
            }
        } else {
            binding.title.text = getString(R.string.biometric_title_app_unprotected)
            binding.subtitle.text = userDetails
        }
    }

    /**
     * Verify-mode texts. The title says protected when content protection is on and unprotected
     * otherwise. The subtitle always names the document from the language tag or the default name.
     */
    private fun updateContentText(hasContent: Boolean) {
        if (hasContent) {
            binding.title.text = getString(R.string.biometric_title_protected)
        } else {
            binding.title.text = getString(R.string.biometric_title_content_unprotected)
        }
        val docName = dataManager.languageTag ?: getString(R.string.biometric_default_name)
        binding.subtitle.text = getString(R.string.biometric_subtitle_content, docName)
    }

    /**
     * Shows the help link exactly when visible is true and the contact-manager view otherwise.
     * refreshScreen passes authTriggered, so help appears only after a failed attempt.
     */
    private fun updateHelpLinks(visible: Boolean) {
        bindHelpLink()
        binding.helpLink.visible = visible
        binding.contactManager.visible = !visible
    }

    /**
     * Prompt hides the app bar; Verify shows it and lets its back button dismiss the screen.
     */
    private fun updateAppBar() {
        when (protectMode) {
            BiometricMode.Prompt -> {
                binding.appBar.appbar.showOrHide(false)
            }
            BiometricMode.Verify -> {
                binding.appBar.appbar.showOrHide(true)
                binding.appBar.backButton.setOnClickListener { dismiss() }
            }
        }
    }

    // Offered only once, only before authentication was triggered, and only when there is something to protect.
    private fun shouldShowProtectPrompt(
        authTriggered: Boolean,
        hasContent: Boolean,
        showDescriptionDetails: Boolean
    ): Boolean {
        return !protectShown &&
            !authTriggered &&
            (hasContent || (protectMode == BiometricMode.Verify && showDescriptionDetails))
    }

    /**
     * Sets only the primary button label: retry after a failed attempt, protect when the lock is
     * on or a prompt is due, and settings otherwise. The click action is bound separately and
     * depends only on showDescriptionDetails.
     */
    private fun updateTitle(authTriggered: Boolean, showDescriptionDetails: Boolean, hasContent: Boolean) {
        val shouldShowProtectPrompt = shouldShowProtectPrompt(authTriggered, hasContent, showDescriptionDetails)
        when {
            authTriggered -> {
                binding.primaryButton.setText(R.string.biometric_button_retry)
            }
            showDescriptionDetails || shouldShowProtectPrompt -> {
                binding.primaryButton.setText(R.string.biometric_button_protect)
            }
            else -> {
                binding.primaryButton.setText(R.string.biometric_button_settings)
            }
        }
        bindTitleClick(showDescriptionDetails)
    }

    /**
     * Sets the title and subtitle, and a failed attempt takes precedence with a mode-specific
     * subtitle. refreshScreen passes the lock flag as hasBiometric. Example: Prompt mode, no
     * attempt yet, lock on gives updateSubtitle(true, false) and the protected title.
     */
    private fun updateDescription(authTriggered: Boolean, hasBiometric: Boolean, hasContent: Boolean) {
        when {
            authTriggered -> {
                binding.title.text = getString(R.string.biometric_failed_title)
                if (protectMode == BiometricMode.Prompt) {
                    binding.subtitle.text = getString(R.string.biometric_failed_subtitle_app)
                } else {
                    binding.subtitle.text = getString(R.string.biometric_failed_subtitle_content)
                }
            }
            protectMode == BiometricMode.Prompt -> {
                updateSubtitle(hasBiometric, authTriggered)
            }
            else -> {
                updateContentText(hasContent)
            }
        }
    }

    /**
     * Prompt mode offers logout only after a failed attempt with the lock on. Verify mode offers
     * dismiss only when neither holds, for example with the lock off and no attempt yet.
     */
    private fun updateSecondaryButton(authTriggered: Boolean, showDescriptionDetails: Boolean) {
        when (protectMode) {
            BiometricMode.Prompt -> {
                if (authTriggered && showDescriptionDetails) {
                    showLogoutButton()
                } else {
                    hideSecondaryButton()
                }
            }
            BiometricMode.Verify -> {
                if (authTriggered || showDescriptionDetails) {
                    hideSecondaryButton()
                } else {
                    showDismissButton()
                }
            }
        }
    }

    /**
     * A failed attempt shows the error icon. Otherwise, hasBiometric true reuses errorIcon tinted
     * with the brand primary (background at 10% alpha) and hides the three default views, while
     * false shows them. refreshScreen passes the content-protection flag here.
     */
    private fun updateIcon(authTriggered: Boolean, hasBiometric: Boolean) {
        when {
            authTriggered -> {
                showErrorIcon()
            }
            else -> {
                if (hasBiometric) {
                    binding.errorIcon.setBackground(
                        context?.loadTintedDrawable(
                            R.drawable.icon_background,

                            brandingService.primary.colorWithAlpha(0.1f)
                        )
                    )
                    binding.errorIcon.setImageDrawable(
                        context?.loadTintedDrawable(
                            R.drawable.icon,
                            brandingService.primary
                        )
                    )
                }
                binding.iconBg1.visible = !hasBiometric
                binding.iconBg2.visible = !hasBiometric
                binding.mainIcon.visible = !hasBiometric
                binding.errorIcon.visible = hasBiometric
            }
        }
    }

    private fun refreshScreen(authTriggered: Boolean) {
        // Both flags are read fresh on each refresh: showDescriptionDetails is the lock flag and
        // hasContent is the content-protection flag.
        val showDescriptionDetails: Boolean = dataManager.accountSession.isLockEnabled()
        val hasContent: Boolean = dataManager.accountSession.isContentProtected()

        // updateDescription sets the title text after updateTitle, which only touches the primary
        // button.
        updateAppBar()
        updateTitle(authTriggered, showDescriptionDetails, hasContent)
        updateSecondaryButton(authTriggered, showDescriptionDetails)
        updateHelpLinks(authTriggered)
        updateDescription(authTriggered, showDescriptionDetails, hasContent)
        updateIcon(authTriggered, hasContent)
        bindHelpLink()

        // If no prompt is required, we can immediately call the success handler and dismiss.
        if (protectMode == BiometricMode.Prompt && !dataManager.accountSession.isPromptRequired()) {
            // This also runs the protection write and dismissal, so the screen can close during
            // its first onResume without showing anything.
            createProtectCallback().invoke(BiometricResult.Success)
        } else if (shouldShowProtectPrompt(authTriggered, hasContent, showDescriptionDetails)) {
            // Example: Verify mode, no attempt yet, lock on, content off. shouldShowProtectPrompt
            // is true through the Verify clause, so authentication starts once, and protectShown
            // blocks any repeat.
            startProtection(createProtectCallback())
        }
    }

    /**
     * Builds a fresh success handler on each call. It is what authenticate receives as onSuccess
     * and what refreshScreen calls directly.
     */
    private fun createProtectCallback(): (BiometricResult.Success) -> Unit = {
        if (protectMode == BiometricMode.Prompt) {
            // Only Prompt mode saves both protection flags as on; success in Verify mode changes
            // no settings.
            dataManager.accountSession.updateProtection(
                content = true,
                lock = true
            )
        }
        resetViewState()
        onSuccessCallback?.invoke(BiometricResult.Success)
        // If we are paused, delay dismissal until we are resumed.
        if (isResumed) {
            dismiss()
        } else {
            resumePending = true
        }
    }

    // Without a success callback, the screen is left: the activity finishes in prompt mode, the sheet is dismissed otherwise.
    private fun finishIfNeeded() {
        if (onSuccessCallback == null) {
            when (protectMode) {
                BiometricMode.Prompt -> requireActivity().finish()
                BiometricMode.Verify -> dismiss()
            }
        }
    }

    /**
     * Repaints the protected, non-failed look: the protected title for the mode, the tinted icon,
     * and a protect button whose click restarts authentication. It also hides the secondary button
     * and shows the contact view instead of help.
     */
    private fun resetViewState() {
        updateDescription(false, true, true)
        updateIcon(false, true)
        updateTitle(false, true, true)
        hideSecondaryButton()
        updateHelpLinks(false)
    }

    /**
     * Passes the mode and success handler to authenticate. On failure it marks the attempt as
     * failed and repaints only while a view binding exists, because refreshScreen writes to the
     * binding.
     */
    private fun startProtection(successHandler: (BiometricResult.Success) -> Unit) {
        authenticate(
            biometricProtectMode = protectMode,
            onSuccess = successHandler,
            onFailure = {
                authenticated = true
                if (bindingOrNull != null) {
                    refreshScreen(authenticated)
                }
            }
        )
        // Set once authenticate returns, whatever the outcome, so refreshScreen will not start
        // authentication again automatically.
        protectShown = true
    }

    /**
     * With the lock on, a tap restarts authentication with a new success handler. Otherwise it
     * opens security settings, falls back to general settings, and shows a snackbar if neither
     * activity exists.
     */
    private fun bindTitleClick(showDescriptionDetails: Boolean) {
        binding.primaryButton.setOnClickListener {
            if (showDescriptionDetails) {
                createProtectCallback().let { createProtectCallback ->
                    startProtection(createProtectCallback)
                }
            } else {
                try {
                    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    } catch (e: ActivityNotFoundException) {
                        Snackbar.make(
                            binding.snackbarAnchor,
                            getString(R.string.biometric_settings_not_found),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the help text on each call: the prefix, then a space coloured with drawableThree
     * (that span covers only the last character), then the emphasised link text. A click posts the
     * help action for the current mode to the event bus.
     */
    private fun bindHelpLink() {
        val context = binding.helpLink.context
        binding.helpLink.text = SpannableStringBuilder().apply {
            append(getString(R.string.biometric_help_prefix))
            append(" ")
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.drawableThree
                    )
                ),
                length - 1,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The StrongEmphasisSpan span covers the whole link text.
            append(
                getString(R.string.biometric_help_link),
                StrongEmphasisSpan(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val action = when (protectMode) {
            BiometricMode.Prompt -> HelpAction.BiometricsApplication
            BiometricMode.Verify -> HelpAction.BiometricsContent
        }
        binding.helpLink.setOnClickListener {
            rxEventBus.post(action)
        }
    }

    private fun hideSecondaryButton() {
        binding.secondaryButton.visible = false
    }

    private fun showErrorIcon() {
        binding.errorIcon.setBackground(
            context?.loadColorResourceDrawable(
                R.drawable.icon_background,
                R.color.drawableTwo
            )
        )
        binding.errorIcon.setImageDrawable(
            context?.loadColorResourceDrawable(
                R.drawable.icon_error,
                R.color.drawableOne
            )
        )
        binding.iconBg1.visible = false
        binding.iconBg2.visible = false
        binding.mainIcon.visible = false
        binding.errorIcon.visible = true
    }

    private fun showDismissButton() {
        binding.secondaryButton.visible = true
        binding.secondaryButton.text = getString(R.string.biometric_button_dismiss)
        binding.secondaryButton.setOnClickListener { dismiss() }
    }

    private fun showLogoutButton() {
        binding.secondaryButton.visible = true
        binding.secondaryButton.text = getString(R.string.biometric_button_logout)
        binding.secondaryButton.setOnClickListener {
            rxEventBus.post(LogoutAction.UserLogoutAction)
        }
    }

    /**
     * The navigation host disables dragging and routes both dismiss attempts and back presses to
     * dismissIfContentMode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BiometricProtectDeviceBinding.inflate(inflater, container, false).attachBindingTag()

        brandingService.tintAppBar(binding.appBar.appbar)
        brandingService.tintImageDefault(binding.appBar.backButton)
        navigationHost?.let {
            it.setDraggableEnabled(false)
            it.setDismissGuard(::dismissIfContentMode)
            it.registerBackCallback(::dismissIfContentMode)
        }
        return binding.root
    }

    /**
     * Returns whether it dismissed: true in Verify mode, while Prompt mode returns false without
     * dismissing.
     */
    private fun dismissIfContentMode(): Boolean {
        return if (protectMode == BiometricMode.Verify) {
            dismiss()
            true
        } else {
            false
        }
    }

    /**
     * finishIfNeeded runs first and leaves the screen when there is no handler. A pending success
     * then dismisses, and only otherwise does the screen refresh, which may start authentication.
     */
    override fun onResume() {
        super.onResume()
        onFragmentResumed()
        finishIfNeeded()
        if (resumePending) {
            dismiss()
        } else if (onSuccessCallback != null) {
            refreshScreen(authenticated)
        }
    }

    companion object {
        /**
         * The fragment tag is the fully qualified class name.
         */
        private val TAG: String = BiometricProtectDeviceFragment::class.java.name
        val tag: String
            get() = TAG

        /**
         * Sets the fields directly on the new instance; the handler is needed for the screen ever
         * to refresh.
         */
        fun newInstance(
            biometricProtectMode: BiometricMode,
            authTriggered: Boolean,
            onSuccessHandler: (BiometricResult.Success) -> Unit
        ): BiometricProtectDeviceFragment {
            return BiometricProtectDeviceFragment().apply {
                this.protectMode = biometricProtectMode
                this.authenticated = authTriggered
                this.onSuccessCallback = onSuccessHandler
            }
        }
    }
}
