/*
 * Shows one contact's profile screen and routes the user's taps on it to other screens or to a
 * presenter. The contact id, source type and source id are read from the fragment arguments, which
 * newInstance writes. If there is no contact id, onViewCreated pops the back stack. Otherwise it
 * attaches the presenter and sends it a single ContactUiEvent. The presenter calls back through
 * ContactDetailView, and showContact then runs the bind methods in a fixed order. Each bind method
 * sets a view's visibility and click handler, and a click either posts an action on rxEventBus or
 * calls the presenter. App bar scroll offsets drive the header and toolbar titles through two
 * tri-state flags, which onDestroyView resets.
 */
package app.contact.detail

import databinding.ContactDetailBinding
import actions.ContactDetailAction
import actions.ConversationAction
import actions.DirectReportsAction
import actions.FilteredFeedAction
import actions.LightboxAction
import actions.MediaDocsAction
import actions.StoriesAction
import actions.YourProfileAction
import timber.log.Timber
import analytics.events.ActivateUserEvent
import analytics.events.ContactDirectReportsTappedEvent
import analytics.events.ViewProfileEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.bottomsheet.ReportEvent
import app.contacts.events.ContactUiEvent
import app.registration.AddPhoneFragment
import app.report.ReportContactEvent
import app.ui.base.BindingFragment
import app.util.ColorUtils
import app.util.formatDateTimeLongOrEmpty
import app.util.getBuildConfigApplication
import app.util.getColor
import app.util.openPlayStore
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction
import com.welleno.android.core.data.model.ui.notice.NoticeUiModel
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import directory.ui.ColorResources
import directory.ui.DimenResources
import directory.ui.IconResources
import directory.ui.StringResources
import directory.ui.StyleResources
import extensions.ViewUtils
import extensions.tintDrawable
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.math.abs
import spans.BoldSpan

/**
 * Shows the details of a contact.
 */
class ContactDetailFragment : BaseDetailFragment(), ContactDetailView, BindingFragment<ContactDetailBinding>, AppBarLayout.OnOffsetChangedListener {

    /**
     * Loads the contact and takes the remove, favourite, invite, snooze and connection-request
     * calls. It is attached to this view in onViewCreated and released through onDestroy in
     * onDestroyView.
     */
    @Inject
    lateinit var contactPresenter: DirectReportsPresenter

    /**
     * Parsed from the stored enum name on every read, and null when the argument is absent.
     * valueOf throws IllegalArgumentException for a string that is not a constant name.
     * bindChatButton uses it to keep the chat button off when the screen was opened from a direct
     * conversation.
     */
    private val sourceType: ContactDetailAction.ContactSource?
        get() = arguments?.getString(SOURCE_TYPE_KEY)?.let { ContactDetailAction.ContactSource.valueOf(it) }
    /**
     * Read from the arguments on every access. A null value makes onViewCreated pop the back stack
     * before the presenter is attached.
     */
    private val contactId: String?
        get() = arguments?.getString(CONTACT_ID_KEY)
    /**
     * Sent to the presenter together with contactId inside the single ContactUiEvent.
     */
    private val sourceId: String?
        get() = arguments?.getString(SOURCE_ID_KEY)

    private val screenName = "ContactDetailFragment"
    /**
     * Read from dataManager on first access and then fixed for the fragment's lifetime.
     * bindDirectReports compares it with the contact id, and bindManager compares it with
     * item.managerId.
     */
    private val currentUserId: String by lazy { dataManager.currentUserId }
    /**
     * Compared with item.organisationUuid in bindDirectReports, so direct reports show only for
     * contacts in the same organisation.
     */
    private val organisationUuid: String by lazy { dataManager.currentOrganisationId }
    /**
     * A value of null behaves like false, meaning not shown. The show and hide branches run only
     * when the state changes, so animations and tinting are not repeated on every scroll callback.
     * Both flags go back to null in onDestroyView, so a recreated view starts from the hidden
     * state.
     */
    private var toolbarTitleShown: Boolean? = null
    private var collapsingTitleShown: Boolean? = null

    /**
     * Makes sure ViewProfileEvent is sent at most once per created view, even if the presenter
     * calls showContact more than once. onViewCreated resets it.
     */
    private var activityTracked = false

    /**
     * Shown only when dataManager.isAuthenticated() is false, the contact came from the contact
     * list and the contact is activated. The click listener is set in every case but only matters
     * when the button is visible.
     */
    private fun bindRemoveFromContacts(item: DirectoryItem.ContactItem) {
        ViewUtils.setVisible(binding.removeFromContacts, dataManager.isAuthenticated().not() && item.isFromContactList() && !item.isUnactivated())
        binding.removeFromContacts.setOnClickListener {
            contactPresenter.removeContact(item.id)
        }
    }

    private fun bindReportContact(item: DirectoryItem.ContactItem) {
        // Shown when report-contacts is enabled and the contact is activated. A tap posts the
        // contact id for handling elsewhere.
        ViewUtils.setVisible(binding.reportContact, dataManager.isReportContactsEnabled && !item.isUnactivated())
        binding.reportContact.setOnClickListener {
            rxEventBus.post(ReportContactEvent(item.id))
        }
    }

    private fun bindYourProfileCallout(item: DirectoryItem.ContactItem) {
        // The callout is visible only on the current user's own profile. The subtitle and listener
        // are set whether or not it is visible.
        val isMe = item.id == dataManager.currentUserId
        ViewUtils.setVisible(binding.yourProfileCallout, isMe)

        binding.yourProfileCallout.setSubtitle(getString(StringResources.yourProfileCalloutSubtitle, dataManager.languageTag))
        binding.yourProfileCallout.setOnClickListener {
            rxEventBus.post(YourProfileAction())
        }
    }

    /**
     * Takes the address from the row's displayed subtitle, so it depends on bindPhoneNumbers
     * having filled workEmail. An empty subtitle does nothing. If no app handles mailto, the error
     * is logged instead of crashing.
     */
    private fun sendEmail(workEmail: GenericListItemView) {
        if (!TextUtils.isEmpty(workEmail.subtitleText)) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:" + workEmail.subtitleText)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.Forest.e(e, "No activity found to send email")
            }
        }
    }

    // Shows the avatar and collapsing title while the app bar is mostly expanded
    private fun updateCollapsingTitle(percentageVisible: Float) {
        // percentageVisible is how far the app bar is collapsed, from 0 when expanded to 1 when
        // collapsed. With a scroll range of 400, an offset of -200 gives 0.5 and hides the avatar,
        // and -100 gives 0.25 and shows it.
        if (percentageVisible >= 0.45f) {
            if (collapsingTitleShown == true) {
                Timber.Forest.d("Hiding Collapsing Title")
                ViewUtils.setVisibleAnimated(binding.profileImage, false)
                ViewUtils.setVisibleAnimated(binding.collapsingTitleContainer, false)
                collapsingTitleShown = false
            }
        } else if (collapsingTitleShown == null || collapsingTitleShown == false) {
            Timber.Forest.d("Showing Collapsing Title")
            ViewUtils.setVisibleAnimated(binding.profileImage, true)
            ViewUtils.setVisibleAnimated(binding.collapsingTitleContainer, true)
            collapsingTitleShown = true
        }
    }

    // Shows the toolbar title and recolours the toolbar once the app bar is mostly collapsed
    private fun updateToolbarTitle(percentageVisible: Float) {
        // This uses the same 0.45 threshold as updateCollapsingTitle in the opposite direction, so
        // the toolbar title appears at the point where the header avatar and title fade out.
        if (percentageVisible >= 0.45f) {
            if (toolbarTitleShown == null || toolbarTitleShown == false) {
                Timber.Forest.d("Showing Toolbar Title")
                ViewUtils.setVisibleAnimated(binding.appBarTitle, true)
                // In the collapsed state the toolbar and its navigation icon take fixed colour
                // resources. In the expanded state they return to a transparent toolbar and the
                // brand secondary colour.
                brandingService.tintToolbar(binding.detailToolbar, ContextCompat.getColor(requireContext(), ColorResources.toolbarTitleColor))
                binding.detailToolbar.navigationIcon?.let { it.tintDrawable(ContextCompat.getColor(requireContext(), ColorResources.toolbarIconColor)) }
                toolbarTitleShown = true
            }
        } else {
            if (toolbarTitleShown == true) {
                Timber.Forest.d("Hiding Toolbar Title")
                ViewUtils.setVisibleAnimated(binding.appBarTitle, false)
                brandingService.tintToolbar(binding.detailToolbar, ContextCompat.getColor(requireContext(), ColorResources.toolbarTransparentColor))
                binding.detailToolbar.navigationIcon?.let { it.tintDrawable(brandingService.getSecondary()) }
                toolbarTitleShown = false
            }
        }
    }

    /**
     * The values live in the fragment arguments, so a fragment rebuilt by the system through the
     * no-arg constructor keeps them. Without them contactId is null and onViewCreated returns early.
     */
    private fun setArguments(contactSource: ContactDetailAction.ContactSource?, contactId: String?, sourceId: String?) {
        // A null contactSource is stored as a null string, which sourceType reads back as null.
        arguments = Bundle().apply {
            putString(SOURCE_TYPE_KEY, contactSource?.name)
            putString(CONTACT_ID_KEY, contactId)
            putString(SOURCE_ID_KEY, sourceId)
        }
    }

    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself. A missing dialer is logged instead of throwing.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.Forest.e(e, "No activity found to make phone call")
        }
    }

    private fun callMobile(contactItem: DirectoryItem.ContactItem) {
        // Does nothing when the contact has no mobile number.
        contactItem.phoneMobile?.let { dialPhone(it) }
    }

    private fun openPhoneChat(contactItem: DirectoryItem.ContactItem) {
        // Posts the phone-entry screen as a ReportEvent, built from the contact id and the current
        // mobile number, which may be null.
        rxEventBus.post(ReportEvent(AddPhoneFragment.newInstance(contactItem.id, contactItem.phoneMobile)))
    }

    override fun applyWindowInsets() {
        // Pads the toolbar by the top system inset so it sits below the status bar. The insets are
        // returned unchanged, so they are not consumed here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorRoot) { _, insets ->
            ViewUtils.applyInsets(
                view = binding.detailToolbar,
                top = insets.getSystemWindowInsetTop()
            )
            insets
        }
    }

    private fun bindAbout(item: DirectoryItem.ContactItem) {
        // The divider shows when either the description or the location has text, while each text
        // view follows its own field. With a blank description and the location "Leeds", the
        // divider and location show and the about text stays hidden.
        val aboutVisible = !(item.description == null || item.description!!.isBlank()) || !(item.locationName == null || item.locationName!!.isBlank())

        ViewUtils.setVisible(binding.about, !item.description.isNullOrBlank())
        ViewUtils.setVisible(binding.aboutDivider, aboutVisible)

        // The text is replaced only for a non-null description. For null, the old text stays but
        // the view has already been hidden above.
        item.description?.let { binding.about.text = it }

        ViewUtils.setVisible(binding.location, !item.locationName.isNullOrBlank())

        binding.location.text = item.locationName
    }

    private fun bindUnactivatedState(item: DirectoryItem.ContactItem) {
        // All three conditions must hold. Otherwise this method changes nothing, and the badge,
        // container and buttons keep whatever state they had before.
        if (item.isUnactivated() && item.hasActivationData() && dataManager.isLineManagerActivationToolsEnabled) {
            ViewUtils.setVisible(binding.unactivatedBadge, true)
            ViewUtils.setVisible(binding.contactInformationContainer, true)

            binding.unactivatedBadge.setTitle(StringResources.unactivatedBadgeTitle)
            binding.unactivatedBadge.resetIconAndTitle()
            binding.unactivatedBadge.applyTitleTextAppearance()
            binding.unactivatedBadge.setColors(brandingService.getMobileNotificationDot(), brandingService.getMobileNotificationNumber())
            val timestamp = item.activationData?.timestamp
            // Shows the formatted activation date when there is a timestamp, or the missing-date
            // string when there is none.
            if (timestamp != null) {
                binding.activationDate.text = getString(
                    StringResources.activationDateFormat,
                    formatDateTimeLongOrEmpty(DateTimeConverter.fromTimestamp(item.activationData?.timestamp))
                )
            } else {
                binding.activationDate.setText(StringResources.activationDateMissing)
            }

            binding.qrCodeButton.setOnClickListener {
                // Each activation path records ActivateUserEvent with its channel and snoozes
                // direct reports before doing its own work. The QR path shows a full-screen notice
                // built from the display name and the URL for the code.
                dataManager.trackEvent(ActivateUserEvent(ActivateUserEvent.ActivationTypeProperty.Qr))
                contactPresenter.snoozeDirectReports()
                val displayName = item.displayName ?: ""
                val code = item.activationData?.code ?: ""
                val model = NoticeUiModel.qrCode(
                    requireContext(),
                    displayName,
                    configManager.getQrCodeUrl(code)
                )
                rxEventBus.post(FullScreenNoticeAction.Show(model))
            }

            binding.shareProfileButton.setOnClickListener {
                dataManager.trackEvent(ActivateUserEvent(ActivateUserEvent.ActivationTypeProperty.Share))
                contactPresenter.snoozeDirectReports()
                // Shares a plain-text invite through the system chooser with no title. The message
                // is filled with the display name, the application name and the activation code.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        getString(
                            StringResources.shareInviteMessage,
                            item.displayName,
                            requireContext().getBuildConfigApplication().appName,
                            item.activationData?.code
                        )
                    )
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, null))
            }

            // hasMobileNumber true shows the SMS invite row. Without a number, if the number can
            // still be set the row is hidden with smooth animation, and otherwise it is hidden at
            // once.
            if (item.hasMobileNumber == true) {
                ViewUtils.setVisible(binding.shareInviteText, true)
                ViewUtils.setVisibleSmooth(binding.shareInviteText, true)
                binding.shareInviteText.setOnClickListener {
                    dataManager.trackEvent(ActivateUserEvent(ActivateUserEvent.ActivationTypeProperty.Sms))
                    contactPresenter.snoozeDirectReports()
                    contactPresenter.sendInvite(item.id)
                }
            } else if (item.canSetPhoneNumber()) {
                ViewUtils.setVisibleSmooth(binding.shareInviteText, false)
            } else {
                ViewUtils.setVisible(binding.shareInviteText, false)
            }
        }
    }

    fun bindDetailsLine(detailsLine: String?) {
        // Also called from bindHeader. A null detailsLine clears the text.
        binding.detailsLine.text = detailsLine
    }

    fun bindNameAndPronouns(contactItem: DirectoryItem.ContactItem) {
        // The plain name goes to the collapsed toolbar title. The styled name with pronouns goes
        // to the header.
        binding.appBarTitle.text = contactItem.displayName
        val prefix = SpannableStringBuilder()
        prefix.append(contactItem.displayName)
        // The bold span covers exactly the display name, or no characters when the name is null.
        prefix.setSpan(BoldSpan(), 0, contactItem.displayName?.length ?: 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (dataManager.isUserPronounsEnabled) {
            // The pronouns are wrapped as " (pronouns)". When they are null this is an empty
            // string, so the two spans below have zero length.
            val sub1 = if (contactItem.pronouns != null) " (${contactItem.pronouns})" else ""
            prefix.append(sub1)

            // The pronouns follow the display name
            val length2 = (contactItem.displayName?.length ?: 0) + sub1.length
            val length1 = length2 - sub1.length

            prefix.setSpan(
                TextAppearanceSpan(
                    requireContext(),
                    StyleResources.pronounsTextAppearance
                ),
                length1,
                length2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            prefix.setSpan(
                ForegroundColorSpan(getColor(requireContext(), ColorResources.secondaryTextColor)),
                length1,
                length2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        binding.displayName.text = prefix
    }

    private fun openSkype(skypeName: GenericListItemView) {
        // Opens the contact through the skype: URI taken from the displayed subtitle. If nothing
        // handles that URI, it logs and opens the store listing for the package named here.
        if (!TextUtils.isEmpty(skypeName.subtitleText)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("skype:" + skypeName.subtitleText)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.Forest.e(e, "No activity found to make skype call")
                requireContext().openPlayStore("com.skype.raider")
            }
        }
    }

    private fun trackViewed(item: DirectoryItem.ContactItem) {
        // The event property is true for activated contacts and false for unactivated ones.
        if (!activityTracked) {
            dataManager.trackEvent(ViewProfileEvent(item.isUnactivated().not()))
            activityTracked = true
        }
    }

    private fun bindMediaAndFeed(item: DirectoryItem.ContactItem) {
        val directChatId = item.directChatId
        // For an activated contact, the filtered feed and activity sections always show, media and
        // docs show only when there is a direct chat id, and the stories archive shows only when
        // stories are enabled. For an unactivated contact, all four are hidden.
        if (!item.isUnactivated()) {
            if (directChatId != null) {
                ViewUtils.setVisible(binding.mediaAndDocs, true)
                binding.mediaAndDocs.setOnClickListener {
                    rxEventBus.post(MediaDocsAction(directChatId))
                }
            } else {
                ViewUtils.setVisible(binding.mediaAndDocs, false)
            }
            ViewUtils.setVisible(binding.filteredFeed, true)
            // The subtitle uses the first name, or the display name when the first name is null.
            binding.filteredFeed.setSubtitle(getString(StringResources.filteredFeedTitle, item.firstName ?: item.displayName))
            binding.filteredFeed.setOnClickListener {
                rxEventBus.post(FilteredFeedAction(item.id, item.displayName ?: ""))
            }
            if (dataManager.isStoriesEnabled) {
                ViewUtils.setVisible(binding.storiesArchive, true)
                binding.storiesArchive.setSubtitle(getString(StringResources.storiesArchiveTitle, item.firstName))
                binding.storiesArchive.setOnClickListener {
                    rxEventBus.post(StoriesAction(item.id))
                }
            }
            ViewUtils.setVisible(binding.activity, true)
        } else {
            ViewUtils.setVisible(binding.activity, false)
            ViewUtils.setVisible(binding.storiesArchive, false)
            ViewUtils.setVisible(binding.filteredFeed, false)
            ViewUtils.setVisible(binding.mediaAndDocs, false)
        }

    }

    private fun bindPhoneNumbers(item: DirectoryItem.ContactItem) {
        // hasChanged records whether any contact row was shown and drives the visibility of the
        // contactSettings container at the end. Rows are only ever made visible here, never
        // hidden.
        var hasChanged = false

        val phoneWork = item.phoneWork
        if (phoneWork != null && !phoneWork.isBlank()) {
            binding.workPhone.setVisibility(View.VISIBLE)
            binding.workPhone.setSubtitle(item.phoneWork)
            binding.workPhone.setSubtitle(phoneWork)
            binding.workPhone.setOnClickListener { dialPhone(phoneWork) }
            hasChanged = true
        }

        // The mobile row has three cases. With a number, a tap dials it, plus an edit icon when
        // the number can be set. With no number but a settable one, a tap opens phone entry.
        // Otherwise the row is left untouched.
        if (!item.phoneMobile.isNullOrBlank()) {
            binding.mobilePhone.setVisibility(View.VISIBLE)
            binding.mobilePhone.setOnClickListener { callMobile(item) }
            binding.mobilePhone.setSubtitle(item.phoneMobile)
            if (item.canSetPhoneNumber()) {
                binding.mobilePhone.addRightIcon(
                    drawableRes = IconResources.editIcon,
                    tintOverride = ColorResources.secondaryTextColor,
                    listener = { openPhoneChat(item) }
                )
            }
            hasChanged = true
        } else if (item.canSetPhoneNumber()) {
            binding.mobilePhone.setVisibility(View.VISIBLE)
            // hasMobileNumber true picks the change title even though phoneMobile is blank, while
            // null or false picks the add title.
            binding.mobilePhone.setTitle(
                if (item.hasMobileNumber == true) {
                    StringResources.changeMobileNumber
                } else {
                    StringResources.addMobileNumber
                }
            )
            binding.mobilePhone.setOnClickListener { openPhoneChat(item) }
            hasChanged = true
        }

        // The email and Skype rows get their click listeners once in onViewCreated. Those
        // listeners read the subtitle set here at tap time.
        if (!item.email.isNullOrBlank()) {
            binding.workEmail.setVisibility(View.VISIBLE)
            binding.workEmail.setSubtitle(item.email)
            hasChanged = true
        }

        if (!item.skypeName.isNullOrBlank()) {
            binding.skypeUsername.setVisibility(View.VISIBLE)
            binding.skypeUsername.setSubtitle(item.skypeName)
            hasChanged = true
        }

        // A named line manager also counts as contact information, so it keeps the contactSettings
        // container visible.
        if (!item.managerDisplayName.isNullOrBlank()) {
            bindManager(item)
            hasChanged = true
        }

        ViewUtils.setVisible(binding.contactSettings, hasChanged)
    }

    private fun bindFavourite(item: DirectoryItem.ContactItem) {
        val directChatId = item.directChatId
        // The direct chat id must exist, chat must be allowed, the contact must not be hidden,
        // dataManager.isAuthenticated() must be false, and the contact must be activated. Toggling
        // sends the chat id and new state to the presenter, which reports back through
        // setFavouriteLoading or onFavouriteError.
        if (directChatId != null && item.canChatToUser() && item.isHidden().not() && dataManager.isAuthenticated().not() && !item.isUnactivated()) {
            ViewUtils.setVisible(binding.addToFavourites, true)
            binding.addToFavourites.setToggle(
                item.favourite ?: false,
                CompoundButton.OnCheckedChangeListener { _, isChecked -> contactPresenter.setFavourite(directChatId, isChecked) }
            )
        } else {
            ViewUtils.setVisible(binding.addToFavourites, false)
        }
    }

    private fun bindDirectReports(item: DirectoryItem.ContactItem) {
        // Shown only for activated contacts in the current organisation whose
        // compartmentalisedProfile is not true. A null value counts as not compartmentalised.
        if (item.organisationUuid == organisationUuid && !item.isUnactivated() && item.compartmentalisedProfile != true) {
            binding.directReportsButton.setOnClickListener {
                // The event records the tapped id and whether it is the current user's own
                // profile.
                dataManager.trackEvent(ContactDirectReportsTappedEvent(item.id, item.id == currentUserId))
                rxEventBus.post(DirectReportsAction(item.id))
            }
            ViewUtils.setVisible(binding.directReportsButton, true)
        } else {
            ViewUtils.setVisible(binding.directReportsButton, false)
        }
    }

    private fun bindChatButton(item: DirectoryItem.ContactItem) {
        val directChatId = item.directChatId
        val isFromContacts = item.isFromContactList()
        // A contact can be chatted with when it is marked connectable or comes from the contact
        // list.
        val isConnectable = item.connectable == true || isFromContacts

        if (!dataManager.isAuthenticated() && sourceType != ContactDetailAction.ContactSource.FROM_DIRECT_CONVERSATION && isConnectable && !item.isUnactivated()) {
            binding.chatButton.setVisibility(View.VISIBLE)

            // An existing non-blank direct chat with a contact-list entry opens that conversation.
            // Any other case sends a connection request for the contactId from the fragment
            // arguments.
            if (directChatId != null && !directChatId.isBlank() && isFromContacts) {
                binding.chatButton.setOnClickListener { rxEventBus.post(ConversationAction.createForConversation(directChatId)) }
            } else {
                binding.chatButton.setOnClickListener { contactId?.let(contactPresenter::sendConnectionRequest) }
            }

            // This runs after bindPhoneNumbers in showContact, so a visible chat button keeps the
            // contactSettings container shown even when no contact rows were bound.
            ViewUtils.setVisible(binding.contactSettings, true)
        } else {
            Timber.Forest.d("Not showing chat button")
        }
    }

    private fun bindManager(item: DirectoryItem.ContactItem) {
        ViewUtils.setVisible(binding.lineManager, !item.managerDisplayName.isNullOrBlank())
        binding.lineManager.setSubtitle(item.managerDisplayName)
        // Tapping the manager opens their own detail screen with the CONTACTS source. This is
        // skipped when the manager is the current user or the manager id is null.
        if (currentUserId != item.managerId) {
            val managerId = item.managerId
            if (managerId != null) {
                binding.lineManager.setOnClickListener {
                    rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, managerId))
                }
            }
        }
    }

    private fun bindHeader(item: DirectoryItem.ContactItem) {
        bindNameAndPronouns(item)
        bindDetailsLine(item.detailsLine)
    }

    private fun bindPresence(item: DirectoryItem.ContactItem) {
        // The callout needs three things: the Away status, the status feature enabled and a
        // non-blank message.
        val showPresence = item.userPresenceStatus is UserStatus.Away
        val presenceEnabled = dataManager.isUserStatusEnabled
        val hasPresenceMessage = !item.userPresenceMessage.isNullOrBlank()

        ViewUtils.setVisible(binding.appBarCallout, showPresence && presenceEnabled && hasPresenceMessage)

        if (showPresence) {
            item.userPresenceMessage?.let { binding.appBarCallout.setSubtitle(it) }
        }
    }

    /**
     * Loads the avatar, the header image and the header overlay colour.
     */
    fun bindAvatar(contact: DirectoryItem.ContactItem) {
        // The avatar shape is derived from the contact id at the avatar dimension size. When there
        // is no photo id, the initials are passed as well.
        binding.profileImage.updateAvatar(
            contact.profilePhotoId,
            contact.initials,
            null,
            ImageShape.fromChannelId(
                contact.id,
                resources.getDimensionPixelSize(DimenResources.avatarSize).toFloat(),
                true
            )
        )
        // The lightbox opens in view-only mode and only when the contact has a profile photo.
        if (contact.profilePhotoId != null) {
            binding.profileImage.setOnClickListener {
                rxEventBus.post(
                    LightboxAction(
                        listOf(LightboxAction.LightboxSource.FeedImage(contact.profilePhotoId ?: "")),
                        title = null,
                        viewOnly = true
                    )
                )
            }
        }
        binding.profileImage.applyUserPresence(contact)
        // The hero image loads at large size over a background in the brand primary colour. The
        // overlay uses the primary colour with the brand's inverse alpha.
        binding.headerImage.imageHolder.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(brandingService.getPrimary()))
            .setScaleType2(android.widget.ImageView.ScaleType.CENTER_CROP)
            .load(dataManager.brandHeroImage, ImageSize.LARGE)
        val overlayColor = ColorUtils.withAlpha(brandingService.getPrimary(), brandingService.getAlphaInverse())
        binding.headerOverlay.setBackgroundColor(overlayColor)
    }

    override fun onUserLoaded(contactItem: DirectoryItem.ContactItem) {
        // When the presenter reports a loaded user that has a direct chat, this opens that
        // conversation.
        val conversationId = contactItem.directChatId
        if (conversationId != null) {
            rxEventBus.post(ConversationAction.createForConversation(conversationId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setBinding keeps the inflated binding for later access through binding, and its root
        // becomes the fragment view.
        return setBinding(ContactDetailBinding.inflate(inflater, container, false)).root
    }

    override fun onLoadError(error: Throwable) {
        Timber.Forest.w(error, "Error Loading users, how did we even get here?!")
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView so the app bar no longer calls into
        // this fragment once the view is gone.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        contactPresenter.onDestroy()
        toolbarTitleShown = null
        collapsingTitleShown = null
        super.onDestroyView()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The absolute offset is divided by the total scroll range. With a range of 300 and an
        // offset of -150, both title updaters receive 0.5.
        val percentage = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
        updateCollapsingTitle(percentage)
        updateToolbarTitle(percentage)
    }

    override fun onResume() {
        // Refreshes the status bar before super.onResume runs.
        refreshStatusBar()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset here so each newly created view records the profile view once.
        activityTracked = false

        // The listener is added before the contactId check. onDestroyView removes it in either
        // case, including when the fragment pops itself.
        binding.appBarLayout.addOnOffsetChangedListener(this)
        if (contactId == null) {
            parentFragmentManager.popBackStack()
            return
        }

        setBottomNavigationVisible(false)
        hideKeyboard()
        setupNavigation()

        // The view is attached before events are bound so the presenter can call showContact and
        // other callbacks on it. Flowable.just emits exactly one ContactUiEvent.
        contactPresenter.attachView(this)
        contactId?.let {
            contactPresenter.bindEvents(
                Flowable.just(ContactUiEvent(it, sourceId))
            )
        }

        binding.skypeUsername.setOnClickListener { openSkype(binding.skypeUsername) }
        binding.workEmail.setOnClickListener { sendEmail(binding.workEmail) }
    }

    override fun showSaveError() {
        Snackbar.make(binding.coordinatorRoot, StringResources.saveErrorMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun showFeedError() {
        Snackbar.make(binding.coordinatorRoot, StringResources.feedErrorMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun showContactError() {
        Snackbar.make(binding.coordinatorRoot, StringResources.contactErrorMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun onEmpty() {
    }

    override fun showSnackError(throwable: Throwable) {
        // The throwable is not shown to the user. Every error produces the same generic message.
        Snackbar.make(binding.coordinatorRoot, getString(StringResources.snackErrorMessage), Snackbar.LENGTH_SHORT).show()
    }

    override fun onError(error: Throwable) {
    }

    override fun getScreenName(): String {
        return screenName
    }

    fun setupNavigation() {
        // The back arrow pops the back stack of the fragment manager that holds this fragment.
        binding.detailToolbar.setNavigationIcon(IconResources.backIcon)
        binding.detailToolbar.setNavigationOnClickListener {
            fragmentManager?.popBackStack()
        }
    }

    override fun setFavouriteLoading(newState: Boolean) {
        // Sets the favourite toggle to the state the presenter passes while a change is in
        // progress.
        binding.addToFavourites.setToggle(newState)
    }

    override fun onFavouriteError(newState: Boolean) {
        // Sets the toggle to the state the presenter passes after a failed favourite change.
        Timber.Forest.w("Error favouriting contact")
        binding.addToFavourites.setToggle(newState)
    }

    override fun showContact(item: DirectoryItem.ContactItem) {
        // Order matters. bindPhoneNumbers runs before bindChatButton so the chat button can still
        // force the contactSettings container visible, and trackViewed runs last, after every view
        // has been bound.
        bindAvatar(item)
        bindHeader(item)
        bindAbout(item)
        bindPhoneNumbers(item)
        bindMediaAndFeed(item)
        bindDirectReports(item)
        bindFavourite(item)
        bindChatButton(item)
        bindRemoveFromContacts(item)
        bindReportContact(item)
        bindYourProfileCallout(item)
        bindPresence(item)
        bindUnactivatedState(item)
        trackViewed(item)
    }

    /**
     * Creates instances of [ContactDetailFragment].
     */
    companion object Factory {
        /**
         * These are the argument keys shared by setArguments and the property getters above, so
         * both sides must use the same names.
         */
        private const val SOURCE_TYPE_KEY = "sourceType"
        private const val CONTACT_ID_KEY = "contactId"
        private const val SOURCE_ID_KEY = "sourceId"

        fun tagFor(contactId: String?): String {
            // The tag joins the class name and the id, so the id "42" gives
            // app.contact.detail.ContactDetailFragment42 and a null id appends "null".
            return ContactDetailFragment::class.java.getName() + contactId
        }

        /**
         * @return a new [ContactDetailFragment] instance.
         */
        fun newInstance(
            sourceType: ContactDetailAction.ContactSource,
            contactId: String?,
            sourceId: String?
        ): ContactDetailFragment {
            // The fragment is created through the no-arg constructor and gets its values only
            // through arguments, so they survive when the system recreates it.
            val fragment = ContactDetailFragment()
            fragment.setArguments(sourceType, contactId, sourceId)
            return fragment
        }
    }
}
