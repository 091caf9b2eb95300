/*
 * Hosts the login screen as a pager of three tabs (phone, email and QR code) tied to a segment
 * control through FloatingSegmentMediator. create sets the login type, add-account flag and
 * optional message straight on the instance. onViewCreated then restores the flag, sets insets,
 * builds the adapter from the lazy tab map, selects the starting page, picks the back or close
 * button, shows the message and tracks the load. The tab map's order is the page order, and tab
 * lookup by index depends on it. Only isAddingAccount is written to the saved state; loginType and
 * message are not.
 */
package com.welleno.android.ui.login

import analytics.events.LoginScreen
import app.di.ColorRes
import app.di.DrawableRes
import res.StringRes
import app.fragment.SnackbarHost
import app.login.barcode.BarcodeCaptureFragment
import app.ui.base.BindingFragment
import app.ui.binding4.PagerBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.FloatingSegmentItem
import extensions.applyMarginInsetsSynced
import extensions.applySystemBarsInsetsTop
import extensions.setVisible
import ne.c_2
import ne.d_2
import ne.e_2

class LoginPagerFragment : BasePhoneNumberFragment(), BindingFragment<PagerBinding>, SnackbarHost,
    LoginStateView {

    companion object {
        /**
         * A null loginType falls back to Phone, so callers can pass null to get the default page.
         */
        fun create(
            loginType: LoginType2? = LoginType2.Phone,
            isAddingAccount: Boolean = false,
            message: String? = null
        ): LoginPagerFragment {
            return LoginPagerFragment().apply {
                this.loginType = loginType ?: LoginType2.Phone
                this.isAddingAccount = isAddingAccount
                this.message = message
            }
        }
    }

    override lateinit var dataManager: DataManager

    private var tabMediator: FloatingSegmentMediator? = null
    private var isAddingAccount: Boolean = false
    private var loginType: LoginType2 = LoginType2.Phone
    private var message: String? = null

    override val canGoBack: Boolean = false
    override val screenName: String = "LoginPagerFragment"

    /**
     * The map is built on first access, which happens in onViewCreated after restoreState, so each
     * tab gets the restored add-account flag. mapOf keeps insertion order, so keys and values line
     * up as pages 0 phone, 1 email, 2 QR.
     */
    private val tabs: Map<FloatingSegmentItem, Fragment> by lazy {
        createTabs()
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // The key must match the one written in onSaveInstanceState.
            isAddingAccount = getBoolean("IS_ADDING_ACCOUNT")
        }
    }

    private fun applyInsetsToClose(insets: d_2) {
        // The trailing arguments are the default-parameter mask and marker
        d_2.e(insets, false, true, true, false, false, false, false, false, { type: c_2 ->
            applyStatusBarInsets(type)
        }, 249, null)
    }

    private fun applyStatusBarInsets(type: c_2) {
        c_2.d(type, false, 1, null)
    }

    private fun applyInsetsToContainer(insets: d_2) {
        d_2.e(insets, false, true, true, false, false, false, false, false, { type: c_2 ->
            applyNavigationBarInsets(type)
        }, 249, null)
    }

    private fun applyNavigationBarInsets(type: c_2) {
        c_2.i(type, false, false, false, false, true, false, false, 111, null)
    }

    private fun updateNavigationButtons() {
        // Exactly one button is visible: the background image acts as back for a normal login, and
        // the foreground image acts as close when adding an account.
        binding.imageBackground.setVisible(!isAddingAccount)
        binding.imageForeground.setVisible(isAddingAccount)

        binding.imageForeground.setOnClickListener {
            onCloseClicked(it)
        }

        binding.imageBackground.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        trackEvent(LoginScreen.UiEvent.PressedCloseButton)
        // Close also tracks an event and restarts polling before finishing; back only finishes the
        // activity.
        dataManager.reinitializePolling()
        requireActivity().finish()
    }

    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    private fun createTabs(): Map<FloatingSegmentItem, Fragment> {
        val phone = FloatingSegmentItem(
            getString(StringRes.phoneTab),
            DrawableRes.phoneIcon
        ) to ConfirmNumberFragment.create(isAddingAccount)

        val email = FloatingSegmentItem(
            getString(StringRes.emailTab),
            DrawableRes.emailIcon
        ) to EmailLoginFragment.newInstance(isAddingAccount)

        val qr = FloatingSegmentItem(
            getString(StringRes.qrCodeTab),
            DrawableRes.qrIcon
        ) to BarcodeCaptureFragment.newInstance(isAddingAccount)

        return mapOf<FloatingSegmentItem, Fragment>(phone, email, qr)
    }

    private fun showMessage() {
        // A null message shows no snackbar and tracks no error event.
        message?.let {
            trackEvent(LoginScreen.UiEvent.ErrorShown)
            Snackbar.make(binding.frame, it, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The close button is listed only when adding an account; otherwise listOfNotNull yields an
     * empty button list.
     */
    override fun getCodeState(): LoginScreen = LoginScreen(
            stage = LoginScreen.Stage.Pager,
            buttons = LoginScreen.ButtonSection(listOfNotNull(
                if (isAddingAccount) {
                    LoginScreen.ButtonType.Close
                } else null
            ))
        )

    private fun getTabAt(index: Int): FloatingSegmentItem {
        // The keys are copied to a list on every call, and an index outside 0..2 throws.
        return tabs.keys.toList()[index]
    }

    override fun setupInsets() {
        binding.imageBackground.applySystemBarsInsetsTop()
        binding.tabs.applyMarginInsetsSynced(true)

        e_2.a(binding.imageForeground) { insets: d_2 ->
            applyInsetsToClose(insets)
        }

        e_2.a(binding.frame) { insets: d_2 ->
            applyInsetsToContainer(insets)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PagerBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the mediator and dropping the adapter releases the pager and segment control
        // from a view that no longer exists, while the fragment itself may live on.
        tabMediator?.detach()
        binding.pager.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("IS_ADDING_ACCOUNT", isAddingAccount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before tabs is first read below, because createTabs passes isAddingAccount
        // into each tab.
        restoreState(savedInstanceState)

        setupInsets()

        binding.tabs.setSegmentColors(ColorRes.segmentBackground, ColorRes.selectedText, ColorRes.unselectedText)

        binding.pager.adapter = LoginPagerAdapter(this, tabs.values.toList())
        FloatingSegmentMediator(binding.tabs, binding.pager) {
            getTabAt(it)
        }.also { tabMediator = it }.attach()

        // With three pages, a limit of 2 keeps every tab alive whichever page is current.
        binding.pager.offscreenPageLimit = 2

        // The page index is the enum ordinal, so LoginType2's declaration order must match the tab
        // order; for example, an ordinal of 1 selects the email tab. Phone is page 0, the pager's
        // default, so it needs no selection.
        if (loginType != LoginType2.Phone) {
            // Select the correct page
            binding.pager.currentItem = loginType.ordinal
        }

        updateNavigationButtons()

        showMessage()

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

}
