/*
 * Runs the edit-profile screen: a presenter loads the account and calls bindAccount, which fills
 * the form and decides which fields are locked. Picker fields first check the injected
 * PickerSelections (chooserState) and only fall back to account values when no selection is stored
 * there, so a choice made on another screen survives the rebind. The picked ids are kept in
 * private fields, and saveProfile sends each value as Some when its field is editable and None
 * when it is locked. The presenter then reports back through the ProfileEditView callbacks.
 * onViewCreated must attach the view before calling reload, and onDestroyView releases the
 * presenter and the subscriptions.
 */
package account.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.base.BindingFragment
import ui.bottomsheet.BottomSheetUiModel
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.image.ImageShape
import company.PhotoGalleryEvent
import app.contacts.events.ContactUiEvent
import app.contact.detail.ContactEventHandler
import app.ui.binding4.DetailScreenBinding
import department.DepartmentPickerEvent
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.visible
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jobtitle.PhotoChooserEvent
import linemanager.RemovePhotoEvent
import location.PhotoCaptureEvent
import logging.Logger
import option.Maybe2 as Maybe
import pronoun.PronounPickerEvent
import res.R
import app.util.getBuildConfigApplication
import app.util.getFloatByFlag
import app.util.nullIfEmpty

class EditProfileFragment : BaseFragment(), ProfileEditView, BindingFragment<DetailScreenBinding> {

    override val screenName = "EditProfileFragment"

    @Inject
    lateinit var editProfilePresenter: ProfileEditPresenter

    /**
     * Shared picker state: a null field means nothing is stored and the account value is used,
     * while a Maybe.Some holds a picked item. It is cleared on success, on error, on cancel and on
     * back, so the next bind starts again from the account.
     */
    @Inject
    lateinit var chooserState: PickerSelections

    /**
     * These ids, not the text shown in the fields, are what saveProfile sends for the picker
     * fields; each one is set either from the account or from a pick.
     */
    private var jobTitleId: String? = null
    private var lineManagerId: String? = null
    private var departmentId: String? = null
    private var companyId: String? = null
    private var teamId: String? = null
    private var pronounId: String? = null
    private var photoUri: Uri? = null
    /**
     * Set in bindAccount and read by confirmPhotoRemoval to decide whether the photo sheet offers
     * a remove item.
     */
    private var hasPhoto: Boolean = false
    /**
     * Holds account.isDetailsVisibleUnlocked; it controls whether the privacy row is shown and
     * whether saveProfile sends a visibility value at all.
     */
    private var isPrivate: Boolean = false
    private var backEnabled: Boolean = true

    /**
     * Holds the name-field text subscription so that onDestroyView can clear it.
     */
    private val disposables = CompositeDisposable()


    /**
     * Picker fields are bound first; bindEditability then unlocks or locks every field, and the
     * photo flag is set last.
     */
    override fun bindAccount(account: Account) {
        bindJobTitle(account)
        bindLineManager(account)
        bindDepartment(account)
        bindCompany(account)
        bindTeam(account)
        bindPronoun(account)
        binding.firstName.setText(account.firstName)
        binding.secondName.setText(account.secondName)
        binding.phoneMobile.setText(account.phoneMobile)
        binding.phoneWork.setText(account.phoneWork)
        binding.skypeName.setText(account.skypeName)
        binding.email.setText(account.email)
        binding.description.setText(account.description)
        bindPrivacy(account)
        bindEditability(account)
        bindAvatar(account)
        // For example, a null or empty profilePhotoId gives false, and the photo sheet then has no
        // remove item.
        hasPhoto = !account.profilePhotoId.isNullOrEmpty()
    }


    /**
     * Arrives after bindLineManager requests the manager's contact. The name is always shown, but
     * chooserState.manager is only seeded when it is null, so a manager the user has already
     * picked is not overwritten.
     */
    override fun onContactSelected(item: DirectoryItem.ContactItem) {
        binding.lineManager.setText(item.displayName)
        if (chooserState.manager == null) {
            chooserState.manager = Maybe.Some(PickerItem(item.id, item.displayName,
                    initials = item.initials, profilePhotoId = item.profilePhotoId))
        }
    }

    override fun onLineManagerError(error: Throwable) {
        Logger.error(error, "Error getting line manager")
    }

    override fun onPhoneMalformed() {
        Logger.debug("Error saving profile - Phone number malformed")
        showError(R.string.invalidPhoneFormat)
    }

    override fun onConstraintViolation() {
        Logger.debug("Error saving profile - Constraint violation (phone number probably not unique)")
        showError(R.string.profileDetailsConstraintViolation)
    }

    /**
     * backEnabled is never reassigned in this class, so this returns its initial true.
     */
    override fun canGoBack(): Boolean = backEnabled

    /**
     * Clearing chooserState here means a later bind shows the saved account values rather than the
     * old picks.
     */
    override fun onSuccess() {
        binding.cameraFab.isEnabled = true
        binding.progressBar.isEnabled = false
        binding.progressBar.visible(false)
        chooserState.clear()
    }

    /**
     * Gives the same log text and snackbar as onSaveError; showError also clears the pending
     * picks.
     */
    override fun onSaveFailed(error: Throwable) {
        Logger.error(error, "Error saving profile")
        showError(R.string.saveFailed)
    }

    override fun onSaveError(e: Throwable?) {
        Logger.error(e, "Error saving profile")
        showError(R.string.saveFailed)
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A null uri is ignored. Otherwise the uri is kept so that onPhotoUploadReady can pass it to
     * the host.
     */
    override fun setPhoto(uri: Uri?) {
        uri?.let {
            photoUri = uri
            binding.avatar.avatarRequest().loadUri(it)
        }
    }

    override fun onPhotoUploadReady() {
        binding.cameraFab.isEnabled = true
        editProfileHost().onPhotoUploaded(photoUri)
    }

    /**
     * Switches the bar to determinate mode for upload percentages, while setLoading puts it back
     * into indeterminate mode.
     */
    override fun showUploadProgress(progress: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = false
        binding.progressBar.isEnabled = true
        binding.progressBar.progress = progress
    }

    override fun setLoading(enabled: Boolean) {
        binding.progressBar.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.progressBar.isEnabled = enabled
        binding.progressBar.isIndeterminate = true
    }

    /**
     * Despite its name, this only applies IME insets to the app bar and navigation-bar insets to
     * the scroll view.
     */
    override fun hideContent() {
        binding.appBar.applyImeInsets()
        binding.scrollView.applyNavigationBarsInsets()
    }


    override fun disableCameraFab() {
        binding.cameraFab.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DetailScreenBinding.inflate(inflater, container, false)
        return bindViewBinding(binding).root
    }

    /**
     * The presenter and subscriptions are released before super, and the back handler is removed
     * so it does not outlive the view.
     */
    override fun onDestroyView() {
        editProfilePresenter.dispose()
        disposables.clear()
        setOnBackPressed(null)
        super.onDestroyView()
    }

    /**
     * Branding tints are applied on every resume rather than once per view.
     */
    override fun onResume() {
        super.onResume()
        brandingService.tintFab(binding.cameraFab, ContextCompat.getColor(requireContext(), R.color.fabBackground),
                ContextCompat.getColor(requireContext(), R.color.fabIcon))
        brandingService.tintText(binding.saveButton, brandingService.getSecondary())
    }

    /**
     * attachView must come before reload so that the presenter has a view to call bindAccount on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.privateDetails.setSecondaryText(getString(R.string.doNotShowProfile,
                requireContext().getBuildConfigApplication()
                        .appName))
        setupToolbar()
        setToolbarElevated(false)
        editProfilePresenter.attachView(this)
        editProfilePresenter.reload()
        bindClickListeners()
        observeNameFields()
        setOnBackPressed { handleBackPress() }
        // The picker fields stay disabled until bindEditability enables them after the account
        // arrives.
        binding.lineManager.isEnabled = false
        binding.department.isEnabled = false
        binding.company.isEnabled = false
        binding.jobTitle.isEnabled = false
        binding.cameraFab.setOnClickListener(::onCameraClicked)
    }

    /**
     * The switch means "hide my details", so it shows the inverse of detailsVisible: true gives
     * unchecked, false gives checked, and null gives unchecked.
     */
    private fun bindPrivacy(account: Account) {
        isPrivate = account.isDetailsVisibleUnlocked
        binding.privateDetails.visible(isPrivate)
        binding.privacyOptions.visible(isPrivate)
        binding.privateDetails.setSwitchChecked(account.detailsVisible?.let { !it
        } ?: false)
    }

    /**
     * Each field is locked when its unlock flag is false, and a click area is attached only to
     * unlocked picker fields. The email field is always locked.
     */
    private fun bindEditability(account: Account) {
        binding.lineManager.isEnabled = true
        binding.department.isEnabled = true
        binding.company.isEnabled = true
        binding.jobTitle.isEnabled = true
        binding.firstName.setLocked(!account.isFirstNameUnlocked)
        binding.secondName.setLocked(!account.isSecondNameUnlocked)
        // The mobile number stays locked once it has a value
        binding.phoneMobile.setLocked(!account.isPhoneMobileUnlocked ||
                !account.phoneMobile.isNullOrEmpty())
        binding.phoneWork.setLocked(!account.isPhoneWorkUnlocked)
        binding.skypeName.setLocked(!account.isSkypeNameUnlocked)
        binding.jobTitle.setLocked(!account.isJobTitleIdUnlocked)
        if (account.isJobTitleIdUnlocked) {
            // The job title field posts PhotoChooserEvent when tapped; the targets of the other
            // click areas below are the ones the handler references name.
            binding.jobTitle.setClickArea(::onPhotoChooserClicked)
        }
        binding.lineManager.setLocked(!account.isManagerIdUnlocked)
        if (account.isManagerIdUnlocked) {
            binding.lineManager.setClickArea(::onPhotoRemoveClicked)
        }
        binding.department.setLocked(!account.isDepartmentIdUnlocked)
        if (account.isDepartmentIdUnlocked) {
            binding.department.setClickArea(::onDepartmentClicked)
        }
        binding.company.setLocked(!account.isCompanyIdUnlocked)
        if (account.isCompanyIdUnlocked) {
            binding.company.setClickArea(::onCompanyClicked)
        }
        binding.location.setLocked(!account.isLocationIdUnlocked)
        if (account.isLocationIdUnlocked) {
            binding.location.setClickArea(::onTeamClicked)
        }
        // The pronoun row is shown only when dataManager's isUserPronounsEnabled is set, but its
        // lock still follows the account flag.
        binding.pronoun.visible(dataManager.isUserPronounsEnabled)
        binding.pronoun.setLocked(!account.isPronounsUnlocked)
        if (account.isPronounsUnlocked) {
            binding.pronoun.setClickArea(::onPronounClicked)
        }
        binding.description.setLocked(!account.isDescriptionUnlocked)
        binding.email.setLocked(true)
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.saveButton.setOnClickListener(::onSaveClicked)
    }

    /**
     * The avatar is drawn from the stored photo id and the initials, so a local photo set through
     * setPhoto is replaced on the next bind.
     */
    private fun bindAvatar(account: Account) {
        binding.avatar.updateAvatar(account.profilePhotoId, account.initials,
                shape = ImageShape.createShape(false, withBorder = false))
    }

    /**
     * If a job pick is stored, it is applied (ifPresent); otherwise the account value seeds
     * chooserState. For example, jobTitleId "j1" gives job = Some(PickerItem("j1", title)) and
     * jobTitleId = "j1". A null account id leaves chooserState.job null.
     */
    private fun bindJobTitle(account: Account) {
        if (chooserState.job != null) {
            chooserState.job?.ifPresent(::onJobTitlePicked)
        } else {
            account.jobTitleId?.let {
                val entry = PickerItem(it, account.jobTitle)
                chooserState.job = Maybe.Some(entry)
            }
            jobTitleId = account.jobTitleId
            binding.jobTitle.setText(account.jobTitle)
        }
    }

    /**
     * Unlike the other pickers, this does not seed chooserState from the account, and no name is
     * set here. The name and the seed come later through onContactSelected, and only when
     * lineManagerId is non-null.
     */
    private fun bindLineManager(account: Account) {
        if (chooserState.manager != null) {
            chooserState.manager?.ifPresent(::onLineManagerPicked)
        } else {
            lineManagerId = account.managerId
        }
        // Load the manager's contact so their name can be shown
        lineManagerId?.let { managerId ->
            ContactEventHandler.ContactEventHelper.subscribeEvents(editProfilePresenter, Flowable.just(ContactUiEvent(managerId)))
        }
    }

    /**
     * Follows the same pattern as bindJobTitle, using the department id and name.
     */
    private fun bindDepartment(account: Account) {
        if (chooserState.department != null) {
            chooserState.department?.ifPresent(::onDepartmentPicked)
        } else {
            account.departmentId?.let {
                val chooserItem = PickerItem(it, account.departmentName)
                chooserState.department = Maybe.Some(chooserItem)
            }
            departmentId = account.departmentId
            binding.department.setText(account.departmentName)
        }
    }

    /**
     * Follows the same pattern as bindJobTitle, using the company id and name.
     */
    private fun bindCompany(account: Account) {
        if (chooserState.company != null) {
            chooserState.company?.ifPresent(::onCompanyPicked)
        } else {
            account.companyId?.let {
                val chooserItem = PickerItem(it, account.companyName)
                chooserState.company = Maybe.Some(chooserItem)
            }
            companyId = account.companyId
            binding.company.setText(account.companyName)
        }
    }

    /**
     * The team id mirrors the account's location id and name, and is stored under
     * chooserState.location.
     */
    private fun bindTeam(account: Account) {
        if (chooserState.location != null) {
            chooserState.location?.ifPresent(::onTeamPicked)
        } else {
            account.locationId?.let {
                val chooserItem = PickerItem(it, account.locationName)
                chooserState.location = Maybe.Some(chooserItem)
            }
            teamId = account.locationId
            binding.location.setText(account.locationName)
        }
    }

    /**
     * The localized "no answer" text is shown whenever there is no pronoun name, both from the
     * account and from a stored pick.
     */
    private fun bindPronoun(account: Account) {
        val noAnswer = getString(R.string.noAnswer)
        if (chooserState.pronoun != null) {
            chooserState.pronoun?.ifPresent { onPronounPicked(noAnswer, it) }
        } else {
            account.pronounId?.let {
                val chooserItem = PickerItem(it, account.pronounName)
                chooserState.pronoun = Maybe.Some(chooserItem)
            }
            pronounId = account.pronounId
            binding.pronoun.setText(
                    account.pronounName ?: noAnswer)
        }
    }

    /**
     * Drops the pending picks and asks the host to reload before returning false to the back
     * handler.
     */
    private fun handleBackPress(): Boolean {
        chooserState.clear()
        editProfileHost().reload()
        return false
    }

    /**
     * Either name stream triggers a check of both fields, because updateSaveButton ignores the
     * emitted text and reads both lengths.
     */
    private fun observeNameFields() {
        disposables.add(Observable.merge(binding.firstName.observeText(),
                binding.secondName.observeText()).subscribe { updateSaveButton(it) })
    }

    private fun updateSaveButton(it: CharSequence) {
        // For example, firstName "Ann" and secondName "" give false, so the button is disabled and
        // dimmed through getFloatByFlag.
        val isValid = binding.firstName.textLength > 0 && binding.secondName.textLength > 0
        binding.saveButton.isEnabled = isValid
        binding.saveButton.alpha = resources.getFloatByFlag(isValid)
    }

    /**
     * Does the same as handleBackPress, then also pops this fragment off the back stack.
     */
    private fun onCancelClicked(it: View) {
        chooserState.clear()
        editProfileHost().reload()
        parentFragmentManager.popBackStack()
    }

    private fun onSaveClicked(it: View) {
        saveProfile()
    }

    // Fields that can't be edited are sent as None
    private fun saveProfile() {
        // The keyboard is hidden before the presenter call, since a save may end in a snackbar or
        // in navigation.
        hideKeyboard()
        editProfilePresenter.submitProfileUpdate(
                if (binding.firstName.isEditTextEnabled) {
                    // Some carries whatever nullIfEmpty returns for the text, even null, which
                    // keeps it distinct from None for a locked field.
                    Maybe.Some(binding.firstName.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.secondName.isEditTextEnabled) {
                    Maybe.Some(binding.secondName.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.description.isEditTextEnabled) {
                    Maybe.Some(binding.description.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.phoneMobile.isEditTextEnabled) {
                    Maybe.Some(binding.phoneMobile.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.phoneWork.isEditTextEnabled) {
                    Maybe.Some(binding.phoneWork.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.skypeName.isEditTextEnabled) {
                    Maybe.Some(binding.skypeName.editableText.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.jobTitle.isEditTextEnabled) {
                    // Picker values are sent by their stored id and gated by the field's
                    // editability, not by whether the id is set.
                    Maybe.Some(jobTitleId.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.lineManager.isEditTextEnabled) {
                    Maybe.Some(lineManagerId.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.department.isEditTextEnabled) {
                    Maybe.Some(departmentId.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.company.isEditTextEnabled) {
                    Maybe.Some(companyId.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (binding.location.isEditTextEnabled) {
                    Maybe.Some(teamId.nullIfEmpty())
                } else {
                    Maybe.None()
                },
                if (isPrivate) {
                    Maybe.Some(binding.privateDetails.isSwitchChecked() == false)
                } else {
                    Maybe.None()
                }, pronounId = if (binding.pronoun.isEditTextEnabled) {
            Maybe.Some(pronounId.nullIfEmpty())
        } else {
            Maybe.None()
        })
    }

    /**
     * The click handlers just map a field tap to a bus request; each target is the one set in
     * bindEditability.
     */
    private fun onPhotoChooserClicked(view: View) {
        requestPhotoChooser()
    }

    private fun onDepartmentClicked(view: View) {
        requestDepartmentPicker()
    }

    private fun onCompanyClicked(view: View) {
        requestPhotoGallery()
    }

    private fun onTeamClicked(view: View) {
        requestPhotoCapture()
    }

    private fun onPronounClicked(view: View) {
        requestPronounPicker()
    }

    /**
     * A null item clears pronounId and shows the "no answer" text.
     */
    private fun onPronounPicked(noAnswer: String, item: PickerItem?) {
        pronounId = item?.id
        binding.pronoun.setText(item?.title ?: noAnswer)
    }

    private fun onCompanyPicked(item: PickerItem?) {
        companyId = item?.id
        binding.company.setText(item?.title)
    }

    private fun onDepartmentPicked(item: PickerItem?) {
        departmentId = item?.id
        binding.department.setText(item?.title)
    }

    private fun onTeamPicked(item: PickerItem?) {
        teamId = item?.id
        binding.location.setText(item?.title)
    }

    private fun onJobTitlePicked(item: PickerItem?) {
        jobTitleId = item?.id
        binding.jobTitle.setText(item?.title)
    }

    /**
     * The visible text is cleared only when the manager is removed; a picked manager's name is
     * filled by onContactSelected after bindLineManager loads the contact.
     */
    private fun onLineManagerPicked(item: PickerItem?) {
        lineManagerId = item?.id
        if (item == null) {
            binding.lineManager.setText(null)
        }
    }

    private fun onPhotoRemoveClicked(view: View) {
        requestPhotoRemoval()
    }

    /**
     * The camera button opens the photo options sheet, not a direct removal.
     */
    private fun onCameraClicked(it: View) {
        confirmPhotoRemoval()
    }

    /**
     * Each request posts a singleton event on rxEventBus, and nothing here waits for a result.
     */
    private fun requestPhotoCapture() {
        rxEventBus.post(PhotoCaptureEvent)
    }

    private fun requestPhotoChooser() {
        rxEventBus.post(PhotoChooserEvent)
    }

    private fun requestPhotoRemoval() {
        rxEventBus.post(RemovePhotoEvent)
    }

    private fun requestPhotoGallery() {
        rxEventBus.post(PhotoGalleryEvent)
    }

    private fun requestPronounPicker() {
        rxEventBus.post(PronounPickerEvent)
    }

    private fun requestDepartmentPicker() {
        rxEventBus.post(DepartmentPickerEvent)
    }

    /**
     * The sheet gets a remove item only when the account has a photo; otherwise null is passed for
     * that item.
     */
    private fun confirmPhotoRemoval() {
        showPhotoOptions(if (hasPhoto) {
            BottomSheetUiModel.Item(R.string.remove, R.drawable.imageDamaged) {
                clearPhoto()
            }
        } else {
            null
        })
    }

    private fun clearPhoto() {
        // Only profilePhotoId is given, as Some(null). Every other field relies on the parameter
        // defaults of submitProfileUpdate.
        editProfilePresenter.submitProfileUpdate(profilePhotoId = Maybe.Some(null))
    }

    /**
     * Besides showing the snackbar, this re-enables the camera button and drops the pending picks,
     * so a retry rebinds from the account.
     */
    private fun showError(@StringRes stringRes: Int) {
        binding.cameraFab.isEnabled = true
        chooserState.clear()
        Snackbar.make(binding.snackbarContainer, stringRes, Snackbar.LENGTH_LONG).show()
    }

    /**
     * create takes no arguments, so the screen needs no bundle state, and TAG is the class's full
     * name.
     */
    companion object {
        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }

        val TAG: String = EditProfileFragment::class.java.name
    }
}

// The binding's names for the views this screen calls by the names of its form.
private val DetailScreenBinding.cancelButton get() = backButton
/**
 * Each alias reads the binding's view on every access; changing one changes which view every form
 * step in the fragment uses.
 */
private val DetailScreenBinding.cameraFab get() = fab
private val DetailScreenBinding.company get() = nameField
private val DetailScreenBinding.snackbarContainer get() = container
private val DetailScreenBinding.department get() = displayNameField
private val DetailScreenBinding.description get() = phoneField
private val DetailScreenBinding.email get() = emailField
private val DetailScreenBinding.firstName get() = jobTitleField
private val DetailScreenBinding.jobTitle get() = passwordField
private val DetailScreenBinding.lineManager get() = departmentField
private val DetailScreenBinding.location get() = locationField
private val DetailScreenBinding.phoneMobile get() = stateField
private val DetailScreenBinding.privacyOptions get() = separator
private val DetailScreenBinding.privateDetails get() = listItem
private val DetailScreenBinding.avatar get() = avatarView
private val DetailScreenBinding.pronoun get() = notesField
private val DetailScreenBinding.secondName get() = searchField
private val DetailScreenBinding.skypeName get() = cityField
private val DetailScreenBinding.phoneWork get() = countryField
/**
 * saveProfile uses this check to choose between Some and None for each field.
 */
private val com.welleno.android.core.ui.EditText.isEditTextEnabled get() = isEditTextEnabled()
private fun com.welleno.android.core.ui.EditText.setClickArea(listener: (View) -> Unit) = setClickAreaListener(listener)
/**
 * These adapters let the privacy row be driven as a subtitle and switch; isSwitchChecked is
 * compared with false in saveProfile.
 */
private fun com.welleno.android.core.ui.GenericListItemView.setSecondaryText(text: String) = setSubtitle(text)
private fun com.welleno.android.core.ui.GenericListItemView.setSwitchChecked(checked: Boolean) = setToggle(checked)
private fun com.welleno.android.core.ui.GenericListItemView.isSwitchChecked() = toggleState()
