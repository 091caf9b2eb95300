/*
 * Shows the settings screen and serves as the view for the settings, snooze, edit-profile and
 * profile-photo presenters. onViewCreated attaches each presenter, starts the settings and snooze
 * loads and wires the row clicks. The presenters' callbacks (showAccount, showSnooze, showVersion,
 * the progress and token-warning calls) then fill rows of the bound layout. Most taps post an
 * event on rxEventBus instead of navigating here, while logout and the shared-device change first
 * ask for confirmation. navigationEnabled comes from newInstance or saved state and is read in
 * onViewCreated, and showAccount caches away and hasDisplayName for the avatar action sheet.
 */
package settings

import app.accountswitch.AccountSwitchPresenter
import actionsheet.ActionSheet
import actionsheet.ActionSheetDialogFragment
import analytics.EventSource
import analytics.HelpItem
import analytics.HelpItemTappedEvent
import analytics.events.SwitchAccountTappedEvent
import app.auth.AuthRequester
import app.ui.base.BindingFragment
import app.biometric.BiometricMode
import common.FieldUpdate
import coreui.R
import app.ui.binding4.SettingsListBinding
import donotdisturb.DoNotDisturbEvent
import extensions.animateVisibility
import extensions.setGoneUnless
import extensions.setImageResourceTinted
import extensions.setVisible
import extensions.updateMargins
import app.invite2.InvitesEvent
import legal.LegalEvent
import navigation.AboutEvent
import navigation.AccountAction
import navigation.WebViewEvent
import notifications.NotificationSettingsEvent
import picker.PickerType
import premium.PremiumTappedEvent
import profile.EditProfilePresenter
import account.profile.EditProfileView
import app.hilt.SnoozeDialogFragment
import app.hilt.SnoozePresenter
import app.hilt.SnoozeView
import status.UserStatusEvent
import app.intercom.AccountPreferences
import help.SupportMailHost
import timber.log.Timber
import util.AppComponents
import util.BuildFlags
import util.OsVersion
import util.setPackageUri
import app.util.withAlpha
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.ui.Snooze
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.reports.ReportsAction
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import javax.inject.Inject

/**
 * Implements the view interface of each presenter it attaches, and
 * AppBarLayout.OnOffsetChangedListener so the collapsing header can fade the toolbar title in and
 * out.
 */
class SettingsFragment : SettingsBaseFragment(), SettingsView, SnoozeView, EditProfileView, SupportMailHost, AppBarLayout.OnOffsetChangedListener, AuthRequester, BindingFragment<SettingsListBinding> {

    @Inject lateinit var settingsPresenter: SettingsPresenter

    @Inject lateinit var snoozePresenter: SnoozePresenter

    @Inject lateinit var editProfilePresenter: EditProfilePresenter

    @Inject lateinit var accountSwitchPresenter: AccountSwitchPresenter

    @Inject lateinit var sessionManager: SessionManager

    /**
     * Typed as AccountPreferences, but used here only to open the messenger and to add and remove
     * the unread-count listener that drives the toolbar badge.
     */
    @Inject lateinit var customerSupportService: AccountPreferences

    private val screenName = "SettingsFragment"

    /**
     * shouldHideBottomBar returns this value, and nothing in this class assigns it after
     * construction.
     */
    private var hideBottomBar = true

    /**
     * Lazy because requireContext() throws until the fragment is attached, so the manager cannot
     * be built when the field is initialised.
     */
    private val notificationManagerLazy = lazy { createNotificationManager() }
    private val notificationManager get() = notificationManagerLazy.value
    private fun createNotificationManager() = NotificationManagerCompat.from(requireContext())

    /**
     * Created once and cached so addUnreadListener in addToolbarMenu and removeUnreadListener in
     * onDestroyView both receive the same function object.
     */
    private val imageVisibilityCallbackLazy = lazy { createImageVisibilityCallback() }
    private val imageVisibilityCallback get() = imageVisibilityCallbackLazy.value
    private fun createImageVisibilityCallback(): (Int) -> Unit = { count ->
        updateImageVisibility(count)
    }

    /**
     * Any count above zero shows the badge; zero or a negative count hides it. Nothing happens
     * while actionAvatarView is null, which is before the toolbar menu is built or after
     * onDestroyView.
     */
    private fun updateImageVisibility(count: Int) {
        actionAvatarView?.let { it.setVisible(count > 0) }
    }

    /**
     * Set by newInstance, written to saved state and restored in onCreate. When true,
     * onViewCreated shows a back arrow and hides the bottom bar.
     */
    private var navigationEnabled = false
    /**
     * Holds the last account's away state so the action sheet can show the matching status option
     * without the account.
     */
    private var away: Boolean = false

    /**
     * Set only by a non-null showAvatarPreview, then passed to uploadPhoto by uploadAvatar; it
     * stays null until a preview arrives.
     */
    private var avatarUri: Uri? = null

    /**
     * Null means the title has not been animated yet. Only a scroll fraction of at least 0.8 moves
     * it out of null, because hiding also requires a current value of true.
     */
    private var toolbarTitleVisible: Boolean? = null

    private var actionAvatarView: AppCompatImageView? = null

    /**
     * True when the account has a non-blank profile photo id. Only then does showAccountMenu offer
     * the remove-photo option.
     */
    private var hasDisplayName = false

    private fun bindAccountName(account: Account) {
        // The toolbar title is always the fixed settings string, whatever the account.
        binding.itemBinding.toolbarTitle.text = this.getString(R.string.settings)
        binding.itemBinding.name.text = account.displayName
        binding.itemBinding.details.text = account.jobTitle
    }

    /**
     * An away account gets the away icon and colour, plus a subtitle of the away label, " - " and
     * the presence message. A null or blank message falls back to the plain away status string.
     */
    private fun bindPresence(account: Account) {
        away = account.isAway()
        if (account.isAway()) {
            binding.userStatus.setIcon(R.drawable.ic_status_away, R.color.status_away)
            if (!account.userPresenceMessage.isNullOrBlank()) {
                binding.userStatus.setSubtitle(getString(R.string.away) + " - " + account.userPresenceMessage)
            } else {
                binding.userStatus.setSubtitle(R.string.status_away)
            }
        } else {
            binding.userStatus.setSubtitle(R.string.status_available)
            binding.userStatus.setIcon(R.drawable.ic_status_available)
        }
    }

    private fun bindAvatar(account: Account) {
        // Computed before the click listener is set, so the menu opened by a tap reflects this
        // account's photo.
        hasDisplayName = !account.profilePhotoId.isNullOrBlank()
        binding.itemBinding.avatar.setOnClickListener { showAccountMenu() }
        binding.itemBinding.avatar.updateAvatar(
                account.profilePhotoId,
                account.initials
        )
        // The presence badge on the avatar is applied only when the account carries a status; a
        // null status leaves the avatar unchanged.
        account.userPresenceStatus?.let { binding.itemBinding.avatar.applyUserStatus(it) }
    }

    private fun bindSwitchAccount() {
        // Hidden unless the data manager reports more than one account.
        binding.switchAccount.setGoneUnless(dataManager.hasMultipleAccounts())
    }

    private fun bindNotificationsRow(account: Account) {
        // When account.notifications is null the row is left exactly as it was.
        account.notifications?.let { notifications ->
            binding.notifications.setOnClickListener(this::openNotificationsRow)

            notifications.iconRes?.let {
                binding.notifications.setIcon(it)
            }

            notifications.titleRes?.let {
                binding.notifications.setTitle(it)
            }

            // Visible only if notifications are allowed for the account and the system lets the
            // app notify, with debug builds skipping the system check. bindNotificationOptions
            // sets this same row from the system check alone on each onResume, so the later call
            // decides.
            val isVisible = dataManager.isNotificationsAllowed() && (notificationManager.areNotificationsEnabled() || BuildFlags.isDebug())
            binding.notifications.setGoneUnless(isVisible)
        }
    }

    private fun bindNotificationOptions() {
        // When system notifications are off, the notifications, snooze and do-not-disturb rows
        // hide and the notifications-off row shows in their place. Running this in onResume picks
        // up changes the user made in system settings.
        val hasNotifications = notificationManager.areNotificationsEnabled() || BuildFlags.isDebug()

        binding.notifications.setGoneUnless(hasNotifications)
        binding.snoozeNotifications.setGoneUnless(hasNotifications)
        binding.doNotDisturb.setGoneUnless(hasNotifications)
        binding.notificationsOff.setGoneUnless(hasNotifications.not())
        bindTokenWarning()
    }

    private fun bindTokenWarning() {
        // The warning row is shown only while no notification token is stored. Its title, enabled
        // state and click listener are set again here because showTokenRefreshing changes them.
        binding.notificationTokenMissing.setGoneUnless(dataManager.notificationTokenActive.not())
        binding.notificationTokenMissing.setTitle(R.string.notification_token_missing)
        binding.notificationTokenMissing.setEnabled(true)
        // The presenter drives the row afterwards through showTokenRefreshing and
        // hideTokenWarning, the view callbacks further down.
        binding.notificationTokenMissing.setOnClickListener {
            settingsPresenter.observeFcmToken()
            Snackbar.make(binding.root, R.string.notification_token_refresh_started, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The separator, the reports row and its help row share one flag, so the moderation block
     * shows or hides as a whole.
     */
    private fun bindModerationOptions(showModeration: Boolean) {
        binding.moderationSeparator.setGoneUnless(showModeration)
        binding.openReports.setGoneUnless(showModeration)
        binding.reportsHelp.setGoneUnless(showModeration)
        binding.openReports.setOnClickListener {
            postReports()
        }
        binding.reportsHelp.setOnClickListener {
            postReportsHelp()
        }
    }

    private fun bindDeprecationCallout() {
        // Shown only when OsVersion reports the running OS as deprecated; a tap posts the
        // ClientDeprecated help action.
        binding.deprecationCallout.setGoneUnless(OsVersion.isDeprecated())
        binding.deprecationCallout.setOnClickListener {
            postDeprecated()
        }
    }

    /**
     * Hides the row when the device has no biometrics and biometrics are not enforced, or when
     * kiosk mode is on. Enforced biometrics get a title and a help icon but no toggle, and
     * otherwise the toggle shows the current enrolment.
     */
    private fun bindBiometricsSwitch(account: Account) {
        val biometricSettings = dataManager.biometricSettings
        if (biometricSettings.isBiometricCapable() || dataManager.biometricsEnforced) {
            if (dataManager.kioskModeEnabled) {
                binding.biometrics.setGoneUnless(false)
            } else {
                val biometricsEnforced = dataManager.biometricsEnforced
                val isEnrolled = biometricSettings.isBiometricEnabled()
                if (biometricsEnforced) {
                    binding.biometrics.setTitle(R.string.biometrics_enforced)
                    binding.biometrics.addRightIcon(R.drawable.ic_help, listener = {
                        postHelp()
                    })
                } else {
                    binding.biometrics.setTitle(R.string.biometrics_unlock)
                    binding.biometrics.setToggle(isEnrolled) { _, isChecked ->
                        if (!isChecked) {
                            // Turning the toggle off unenrols at once, without a prompt.
                            biometricSettings.enrollBiometrics(false)
                        }
                        if (isChecked) {
                            // Turning it on enrols only after a successful prompt. On error,
                            // !isChecked is false, so enrolment is cleared, and the row is rebuilt
                            // so the toggle falls back to isBiometricEnabled().
                            requestAuthentication(mode = BiometricMode.Prompt,
                                    allowOffline = false,
                                    success = {
                                        biometricSettings.enrollBiometrics(true, true)
                                    },
                                    error = {
                                        biometricSettings.enrollBiometrics(!isChecked)
                                        bindBiometricsSwitch(account)
                                    }
                            )
                        }
                    }
                }
            }
        } else {
            binding.biometrics.setGoneUnless(false)
        }
    }

    private fun bindFeatures() {
        // isSetKioskModeEnabled decides whether the shared-device row is offered at all, while its
        // toggle shows the stored kioskModeEnabled state.
        if (dataManager.isSetKioskModeEnabled) {
            bindSharedDeviceSwitch()
            // The subtitle string takes the device model name as its format argument.
            binding.sharedDevice.setSubtitle(getString(R.string.shared_device_subtitle, android.os.Build.MODEL))
            binding.sharedDevice.visibility = View.VISIBLE
            binding.sharedDeviceSeparator.visibility = View.VISIBLE
        } else {
            binding.sharedDevice.visibility = View.GONE
            binding.sharedDeviceSeparator.visibility = View.GONE
        }
    }

    private fun bindBrandingHeader(account: Account) {
        bindAvatar(account)
        binding.itemBinding.coverImage.getImageHolder()
                .setScaleType2(android.widget.ImageView.ScaleType.CENTER_CROP)
                .load(dataManager.brandHeroImage, ImageSize.LARGE)

        // The overlay is the brand primary colour with the alpha from getAlphaInverse, laid over
        // the centre-cropped hero image.
        val backgroundColor = brandingService.getPrimary().withAlpha(brandingService.getAlphaInverse())
        binding.itemBinding.coverOverlay.setBackgroundColor(backgroundColor)
    }

    /**
     * SettingsView callback that rebinds every account-dependent row. It also refreshes the away
     * and hasDisplayName fields that showAccountMenu reads later.
     */
    override fun showAccount(account: Account, showModeration: Boolean) {
        bindAccountName(account)
        bindBrandingHeader(account)
        bindNotificationsRow(account)
        bindFeatures()
        bindPresence(account)
        bindBiometricsSwitch(account)
        bindDeprecationCallout()
        bindSwitchAccount()
        bindModerationOptions(showModeration)
    }

    private fun showAccountMenu() {
        // The options are, in order, a status entry that mirrors the cached away state, take photo
        // and choose from the gallery (images only). A remove entry is appended only when a photo
        // id exists.
        val actionSheet = ActionSheet(R.string.profile_picture)
        val isAway = away
        val statusTitle = if (isAway) R.string.status_away else R.string.status_available
        val statusIcon = if (isAway) R.drawable.ic_status_away else R.drawable.ic_status_available
        val statusOption = ActionSheet.Option(statusTitle, statusIcon) { openUserStatus() }
        val options = actionSheet.withOptions(listOf(
                statusOption,
                ActionSheet.Option.takePhoto { imagePickerPresenter.takePhoto() },
                ActionSheet.Option.chooseFromGallery { imagePickerPresenter.pickVisualMedia(PickerType.ImageOnly) }
        ))
        if (hasDisplayName) {
            options.add(ActionSheet.Option(R.string.remove_photo, R.drawable.ic_delete) { removeProfilePhoto() })
        }
        // Uses childFragmentManager, so the sheet belongs to this fragment.
        ActionSheetDialogFragment.newInstance(options).show(childFragmentManager, ActionSheetDialogFragment.TAG)
    }

    /**
     * Bound to the premium row. It opens the support messenger when that is enabled, otherwise it
     * posts PremiumTappedEvent.
     */
    private fun openReportsOrPremium() {
        if (dataManager.isIntercomEnabled) {
            customerSupportService.presentMessenger()
        } else {
            rxEventBus.post(PremiumTappedEvent)
        }
    }

    private fun postHelp() {
        rxEventBus.post(HelpAction.BiometricsApplication)
    }

    private fun postDeprecated() {
        rxEventBus.post(HelpAction.ClientDeprecated)
    }

    private fun postReports() {
        rxEventBus.post(ReportsAction(ReportFilter.Actionable))
    }

    private fun postReportsHelp() {
        rxEventBus.post(HelpAction.ReportsBestPractice)
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener in
     * bindNotificationsRow.
     */
    private fun openNotificationsRow(view: View) {
        rxEventBus.post(NotificationSettingsEvent)
    }

    private fun openLegal() {
        rxEventBus.post(LegalEvent)
    }

    private fun showSnoozeDialog() {
        // Shown through parentFragmentManager, unlike the action sheets, which use
        // childFragmentManager.
        SnoozeDialogFragment.newInstance().show(parentFragmentManager, SnoozeDialogFragment.getTag())
    }

    private fun removeProfilePhoto() {
        // Requests an avatar update of FieldUpdate.Set(null). onProfilePhotoRemoved does nothing
        // here, so the header is not cleared by this class.
        editProfilePresenter.updateProfile(avatar = FieldUpdate.Set(null))
    }

    /**
     * Takes the collapse fraction from onOffsetChanged and animates only on a change of state.
     * With a scroll range of 200, an offset of -170 gives 0.85 and shows the title, and -100 gives
     * 0.5 and hides it if shown.
     */
    private fun updateToolbarTitle(percentage: Float) {
        if (percentage >= 0.8f) {
            if (toolbarTitleVisible == null || toolbarTitleVisible == false) {
                Timber.d("Showing Toolbar Title")
                binding.itemBinding.toolbarTitle?.animateVisibility(true)
                toolbarTitleVisible = true
            }
        } else {
            if (toolbarTitleVisible == true) {
                Timber.d("Hiding Toolbar Title")
                binding.itemBinding.toolbarTitle?.animateVisibility(false)
                toolbarTitleVisible = false
            }
        }
    }

    private fun clearNavigationIcon() {
        binding.itemBinding.detailToolbar.navigationIcon = null
    }

    /**
     * Called only from newInstance, before the fragment has a view.
     */
    private fun updateNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    override fun onSuccess() {
        // Called on success to hide the progress bar that showProgress and
        // showIndeterminateProgress reveal.
        binding.itemBinding.progressBar.setGoneUnless(false)
    }

    override val screenNameValue get() = screenName
    override fun shouldHideBottomBar(): Boolean {
        return hideBottomBar
    }

    private fun openPrivacy() {
        rxEventBus.post(HelpAction.Privacy)
    }

    private fun openAbout() {
        rxEventBus.post(AboutEvent())
    }

    private fun openInvites() {
        rxEventBus.post(InvitesEvent())
    }

    private fun openDoNotDisturb() {
        rxEventBus.post(DoNotDisturbEvent())
    }

    /**
     * Logs the analytics event before the support email is sent, and onFeedbackClicked does the
     * same before the store listing opens.
     */
    private fun onContactSupportClicked() {
        dataManager.trackEvent(HelpItemTappedEvent(HelpItem.ContactSupport, EventSource.Settings))
        sendSupportEmail()
    }

    private fun onFeedbackClicked() {
        dataManager.trackEvent(HelpItemTappedEvent(HelpItem.Feedback, EventSource.Settings))
        openStoreListing()
    }

    private fun confirmLogout() {
        // The dialog is passed to trackDialog. Logout runs only from the positive button, and
        // cancel just closes the dialog.
        trackDialog(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.logout_title)
                .setMessage(R.string.logout_message)
                .setPositiveButton(R.string.logout) { _, _ -> settingsPresenter.logout() }
                .setNegativeButton(R.string.cancel, null)
                .show())
    }

    /**
     * Continue saves the new kiosk state and then logs out. Cancel rebinds the switch from the
     * stored state, which has not changed, so the toggle flips back.
     */
    private fun confirmSharedDeviceChange(isChecked: Boolean) {
        trackDialog(MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.shared_device_dialog_title)
            .setMessage(R.string.shared_device_dialog_message)
            .setPositiveButton(R.string.continue_action) { _, _ ->
                dataManager.setKioskMode(isChecked)
                settingsPresenter.logout()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                bindSharedDeviceSwitch()
            }
            .show())
    }

    private fun switchAccount() {
        // Records the analytics event first, then posts the account-switch action.
        dataManager.trackEvent(SwitchAccountTappedEvent.INSTANCE)
        rxEventBus.post(AccountAction.SwitchAccount)
    }

    /**
     * Adds the toolbar menu only when the messenger is enabled. menu.clear() keeps repeated
     * onCreateMenu calls from stacking duplicate items.
     */
    private fun addToolbarMenu() {
        if (dataManager.isIntercomEnabled) {
            binding.itemBinding.detailToolbar.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()

                    // add the customer support profile to the toolbar
                    val menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.customer_support)
                    menuItem.setActionView(R.layout.menu_item_customer_support)
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                    val actionView = menuItem.actionView
                    // The unread badge view is kept in a field so the unread callback can toggle
                    // it; onDestroyView clears it.
                    actionAvatarView = actionView?.findViewById(R.id.unreadBadge)
                    val iconView = actionView?.findViewById<AppCompatImageView>(R.id.icon)

                    iconView?.apply {
                        setImageResourceTinted(R.drawable.ic_support_agent)
                    }

                    // The support icon takes the brand secondary colour and the badge the accent
                    // colour, both applied after the default tint above.
                    iconView?.let { brandingService.tintIcon(it, brandingService.getSecondary()) }
                    actionAvatarView?.let { brandingService.tintIcon(it, brandingService.getAccent()) }
                    actionView?.setOnClickListener {
                        customerSupportService.presentMessenger()
                    }

                    // The badge follows the messenger's unread count through this cached callback.
                    customerSupportService.addUnreadListener(imageVisibilityCallback)
                }

                // Returns true for any item, so all selections count as handled; the messenger
                // opens from the action view's click instead.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return true
                }
            })
        }
    }

    private fun bindSharedDeviceSwitch() {
        // Reflects the stored kiosk state. Each user change goes to the confirmation dialog
        // instead of being saved directly.
        binding.sharedDevice.setToggle(dataManager.kioskModeEnabled) { _, isChecked ->
            confirmSharedDeviceChange(isChecked)
        }
    }

    private fun setupNotificationsOff() {
        bindNotificationsOffRow()
    }

    private fun bindNotificationsOffRow() {
        binding.notificationsOff.setOnClickListener { showNotificationSettingsSheet(it) }
    }

    private fun showNotificationSettingsSheet(it: View) {
        // The sheet's callback opens the system notification settings for this app.
        NotificationsOffSheet.newInstance {
            openAppNotificationSettings()
        }.show(childFragmentManager, NotificationsOffSheet.TAG)
    }

    /**
     * From Oreo on it opens this app's notification settings page, passing the package name as an
     * extra. On older versions it opens the app-details screen, with the package set through
     * setPackageUri. If no activity handles the intent, the error is logged and a snackbar is
     * shown.
     */
    internal fun openAppNotificationSettings() {
        val intent = Intent()
        if (OsVersion.isAtLeastOreo()) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.setPackageUri(requireContext())
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "Unable to find app notification settings")
            Snackbar.make(container, getString(R.string.notification_settings_not_found), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Uses bindingOrNull, so a presenter failure that arrives without a bound view shows nothing.
     */
    private fun showTransientError() {
        bindingOrNull?.container?.let {
            Snackbar.make(it, getString(R.string.error_try_again_later), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun openUserStatus() {
        rxEventBus.post(UserStatusEvent)
    }

    private fun showBackNavigation() {
        binding.itemBinding.detailToolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.itemBinding.detailToolbar.setNavigationOnClickListener {
            // The back arrow pops the parent fragment manager's back stack.
            this.parentFragmentManager.popBackStack()
        }
    }

    override fun showUploadError(error: Throwable) {
        showError(error)
    }

    override fun onActionFailed() {
        showTransientError()
    }

    override fun onRequestFailed() {
        showTransientError()
    }

    override fun showGenericError(e: Throwable?) {
        // Logs the throwable but shows a fixed literal message, not a string resource.
        Timber.e(e, "Error occurred")
        Snackbar.make(container, "Error occurred", Snackbar.LENGTH_LONG).show()
    }

    override fun showSnooze(snooze: Snooze) {
        // Shows the active snooze icon while the snooze is active, otherwise the plain one.
        binding.snoozeNotifications.setIcon(if (snooze.isActive) { R.drawable.ic_snooze_active } else { R.drawable.ic_snooze })
    }

    private fun openIntegrations() {
        // Opens the integrations page in a web view, at the configured web URL with a hash route
        // appended.
        rxEventBus.post(WebViewEvent.create(
                "${configManager.webUrl}/#/configure-integrations",
                getString(R.string.integrations)))
    }

    /**
     * Switches the bar to determinate mode and shows the given progress value.
     */
    override fun showProgress(progress: Int) {
        binding.itemBinding.progressBar.setGoneUnless(true)
        binding.itemBinding.progressBar.isIndeterminate = false
        binding.itemBinding.progressBar.isEnabled = true
        binding.itemBinding.progressBar.progress = progress
    }

    override fun showError(error: Throwable) {
        // Shows the generic error text whatever the throwable is, and skips it when the view is
        // gone.
        bindingOrNull?.container?.let {
            Snackbar.make(it, getString(R.string.error_generic), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun uploadAvatar() {
        // Uploads the last previewed URI, which is null if no preview has arrived.
        profilePhotoPresenter.uploadPhoto(avatarUri)
    }

    override fun setSaving(saving: Boolean) {
        // no-op
    }

    override fun applyWindowInsets() {
        // Sets the top system-bar inset as the toolbar's top margin and returns the insets
        // unchanged. Called from each onResume; a view keeps one such listener, so each call
        // replaces the last.
        ViewCompat.setOnApplyWindowInsetsListener(binding.itemBinding.collapsingAppBarLayout) { _, insets ->
            val top = WindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.itemBinding.detailToolbar.updateMargins(top = top)
            insets
        }
    }

    override fun showVersion(version: String) {
        binding.version.addRightLabel(version)
    }

    override fun showContact(items: DirectoryItem.ContactItem) {
        // no-op
    }

    override fun showIndeterminateProgress() {
        binding.itemBinding.progressBar.setGoneUnless(true)
        binding.itemBinding.progressBar.isIndeterminate = true
    }

    override fun onError(throwable: Throwable) {
        // Snooze load failures are only logged, and the snooze row keeps its current icon.
        Timber.w(throwable, "Error getting snooze.")
    }

    override fun hideTokenWarning() {
        binding.notificationTokenMissing.setGoneUnless(false)
    }

    override fun showAvatarPreview(uri: Uri?) {
        // A null URI is ignored, so the previous preview and avatarUri stay.
        if (uri != null) {
            avatarUri = uri
            binding.itemBinding.avatar.avatarRequest().loadUri(uri)
        }
    }

    override fun showMessage(message: String?) {
        // A null message becomes an empty snackbar instead of a crash.
        Snackbar.make(container, message ?: "", Snackbar.LENGTH_LONG).show()
    }

    override fun onProfileSaved(account: Account) {
        // no-op
    }

    override fun onProfilePhotoRemoved() {
        // no-op
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Disables the warning row and removes its click while a token is registering;
     * bindTokenWarning restores the title, enabled state and listener.
     */
    override fun showTokenRefreshing() {
        binding.notificationTokenMissing.setTitle(R.string.notification_token_registering)
        binding.notificationTokenMissing.setOnClickListener(null)
        binding.notificationTokenMissing.setGoneUnless(true)
        binding.notificationTokenMissing.setEnabled(false)
    }

    /**
     * Order matters here: each presenter is attached before its load call so the results have a
     * view to reach. The row listeners, the notification rows and the messenger toolbar menu are
     * set up last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemBinding.collapsingAppBarLayout.addOnOffsetChangedListener(this)

        val accountLabel = AppComponents.from(requireContext()).accountLabel()
        binding.logout.setSubtitle(getString(R.string.logged_in_as, accountLabel))

        // Uses navigationEnabled as set by newInstance or restored in onCreate, both of which run
        // before the view exists.
        if (navigationEnabled) {
            showBackNavigation()
            setBottomBarVisible(false)
        } else {
            setBottomBarVisible(true)
            clearNavigationIcon()
        }

        // The invites row is always hidden here, even though a click listener is set below.
        binding.invites.visibility = View.GONE

        if (dataManager.kioskModeEnabled) {
            // Kiosk mode hides integrations and never shows them again in this method.
            binding.integrations.visibility = View.GONE
        }

        settingsPresenter.attach(this)
        settingsPresenter.loadSettings()

        snoozePresenter.attach(this)
        snoozePresenter.loadSnooze()

        settingsPresenter.showAppVersion(requireContext())

        profilePhotoPresenter.attach(this)
        initAvatarPicker()

        editProfilePresenter.attach(this)

        // Without the user-status feature the status row is removed; otherwise a tap opens the
        // status screen.
        if (dataManager.isUserStatusEnabled) {
            binding.userStatus.setOnClickListener {
                openUserStatus()
            }
        } else {
            binding.userStatus.setGoneUnless(false)
        }

        binding.about.setOnClickListener { openAbout() }
        binding.invites.setOnClickListener { openInvites() }
        binding.integrations.setOnClickListener { openIntegrations() }
        binding.snoozeNotifications.setOnClickListener { showSnoozeDialog() }
        binding.doNotDisturb.setOnClickListener { openDoNotDisturb() }
        binding.premium.setOnClickListener { openReportsOrPremium() }
        binding.contactSupport.setOnClickListener { onContactSupportClicked() }
        binding.feedback.setOnClickListener { onFeedbackClicked() }
        binding.logout.setOnClickListener { confirmLogout() }
        binding.switchAccount.setOnClickListener { switchAccount() }
        binding.legal.setOnClickListener { openLegal() }
        binding.privacy.setOnClickListener { openPrivacy() }

        setupNotificationsOff()
        bindNotificationOptions()

        addToolbarMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves navigationEnabled so onCreate can restore the back-arrow mode after recreation.
        outState.putBoolean(HIDE_BOTTOM_BAR_KEY, navigationEnabled)
        super.onSaveInstanceState(outState)
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses,
     * so the ratio runs from 0 to 1. With a scroll range of 0 the float division gives NaN, which
     * fails the 0.8 test, so the title is treated as hidden.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val currentPosition = Math.abs(verticalOffset)
        val maxPosition = appBarLayout.totalScrollRange
        updateToolbarTitle(currentPosition.toFloat() / maxPosition)
    }

    /**
     * Rechecks notification permission on each resume, since the user may have changed it in
     * system settings. It then applies brand colours to the header and collapsing toolbar, and
     * sets the inset listener again.
     */
    override fun onResume() {
        super.onResume()

        bindNotificationOptions()
        binding.itemBinding.name.setTextColor(brandingService.getSecondary())
        binding.itemBinding.details.setTextColor(brandingService.getSecondary())
        brandingService.tintBackground(binding.itemBinding.collapsingAppBarLayout)
        brandingService.tintCollapsingToolbar(binding.itemBinding.collapsingToolbarLayout)
        applyWindowInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        val settingsListBinding = SettingsListBinding.inflate(inflater, container, false)
        return settingsListBinding.attachBindingTag().root
    }

    /**
     * Disposes all four presenters attached in onViewCreated, then detaches the offset listener.
     * The badge reference is dropped and the same cached callback is unregistered before the base
     * teardown runs.
     */
    override fun onDestroyView() {
        snoozePresenter.dispose()
        settingsPresenter.dispose()
        profilePhotoPresenter.dispose()
        editProfilePresenter.dispose()

        binding.itemBinding.collapsingAppBarLayout.removeOnOffsetChangedListener(this)
        actionAvatarView = null
        customerSupportService.removeUnreadListener(imageVisibilityCallback)
        super.onDestroyView()
    }

    /**
     * Only delegates to super; this class handles no results itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Backs the snackbars that take container directly.
     */
    override val container: CoordinatorLayout
        get() {
            return binding.container
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment has saved state, and a missing key keeps the value newInstance
        // set.
        savedInstanceState?.let {
            navigationEnabled = it.getBoolean(HIDE_BOTTOM_BAR_KEY, navigationEnabled)
        }
    }

    companion object {
        @JvmField
        val TAG: String = SettingsFragment::class.java.name
        /**
         * Derived from the class name so the saved-state key is unique to this fragment.
         */
        private val HIDE_BOTTOM_BAR_KEY = TAG + "_HIDE_BOTTOM_BAR"

        /**
         * Passing true makes the screen show a back arrow and hide the bottom bar when its view is
         * created.
         */
        fun newInstance(hideNavigation: Boolean): SettingsFragment {
            val settingsFragment = SettingsFragment()
            settingsFragment.updateNavigationEnabled(hideNavigation)
            return settingsFragment
        }
    }

}
