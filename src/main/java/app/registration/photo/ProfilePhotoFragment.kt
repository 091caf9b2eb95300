/*
 * Runs the registration step where the user adds a profile photo or skips it. The screen is in one
 * of two states, Initial or HasPhoto, and showState rebinds the texts, buttons and click handlers
 * for each; getCodeState reports the current state as a LoginScreen. requestPermission opens the
 * photo bottom sheet, and the chosen uri arrives in onUploadResult and is kept in photoUri until
 * Continue uploads it through photoPresenter. Upload callbacks toggle the progress indicator and
 * the secondary button. Success or skip ends in completeStep. Collaborators are taken from the
 * host activity in onAttach, before any view code uses them.
 */
package app.registration.photo

import android.content.Context
import com.welleno.android.ui.registration.RegistrationActivity
import app.photo.crop.PhotoPresenter
import analytics.events.LoginScreen
import analytics.events.LoginScreen.ButtonSection
import analytics.events.LoginScreen.ButtonType
import analytics.events.LoginScreen.Stage
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.R
import app.navigation3.MainNavigationContract.NavigationArgs
import app.navigation3.NavigationContracts
import app.photo.crop.PhotoPickerFragment
import app.search.FinishRegistrationView
import app.search.SearchPresenter
import app.ui.base.BindingFragment
import app.ui.binding4.AvatarProfileBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.ui.Button.ButtonStyle
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.login.LoginStateView
import extensions.applySystemBarsInsets
import extensions.setVisible
import javax.inject.Inject

class ProfilePhotoFragment : PhotoPickerFragment(), FinishRegistrationView, LoginStateView,
    BindingFragment<AvatarProfileBinding> {

    override val screenName: String = "ProfilePhotoFragment"

    /**
     * Read from the host activity on each access. The cast throws if the host is not a
     * BaseActivity.
     */
    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    @Inject
    lateinit var registrationManager: RegistrationState

    @Inject
    lateinit var finishRegistrationPresenter: SearchPresenter

    /**
     * Set by onUploadResult and sent by the Continue button. It is null until a photo has been
     * picked.
     */
    private var photoUri: Uri? = null

    /**
     * Written only by showState and read by getCodeState, so the reported stage follows the last
     * state shown.
     */
    private var state = ProfilePhotoState.Initial

    @Inject
    lateinit var navigationContracts: NavigationContracts

    /** Takes the registration state, navigation and upload service of the hosting activity. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not a BaseActivity.
        val host = requireActivity() as BaseActivity
        (host as? RegistrationActivity)?.let { registrationManager = it.registrationManager }
        finishRegistrationPresenter = SearchPresenter(host.dataManager)
        navigationContracts = host.contracts
        // photoPresenter is assigned here, so every button handler and upload call depends on
        // attach having run first.
        photoPresenter = PhotoPresenter(host.analyticsService)
    }

    /**
     * Ends an upload that onUploadStarted began: it hides the progress indicator and re-enables
     * the secondary button that disableSubmit turned off.
     */
    override fun onUploadComplete() {
        binding.footer.progressIndicator.setVisible(false)

        binding.secondaryButton.isEnabled = true

        Snackbar.make(binding.container, R.string.registration_upload_complete, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * After logging, this does the same clean-up as onUploadComplete, so the user can pick or
     * change the photo again after a failure.
     */
    override fun onUploadError(throwable: Throwable) {
        timber.log.Timber.Forest.e(throwable, "Error uploading profile photo")
        binding.footer.progressIndicator.setVisible(false)

        Snackbar.make(binding.container, R.string.registration_upload_error, Snackbar.LENGTH_LONG)
            .show()

        binding.secondaryButton.isEnabled = true
    }

    override fun onError() {
        setSubmitting(false)
    }

    override fun showHasPhoto() {
        showState(ProfilePhotoState.HasPhoto)
    }

    override fun showLoading(text: Int) {
        binding.footer.progressIndicator.setVisible(true)
    }

    /**
     * Only ever shows the indicator. Passing false re-enables the primary button but leaves the
     * indicator as it is.
     */
    override fun setSubmitting(loading: Boolean) {
        if (loading) {
            binding.footer.progressIndicator.setVisible(true)
        }
        binding.primaryButton.isEnabled = !loading
    }

    private fun initials(): String? {
        return registrationManager.getInitials()
    }

    override fun launchNavigation() {
        // Builds the intent from the navigation key with empty NavigationArgs and starts that
        // activity.
        navigationContracts.getActivityKey().createIntent(
            requireContext(),
            NavigationArgs()
        )
            .also(::startActivity)

    }

    private fun bindAvatar() {
        // Shows the avatar keyed by the verification token in a bordered circle, with the user's
        // initials as the fallback text.
        binding.avatar.updateAvatar(
            id = registrationManager.getVerificationToken(),
            fallbackText = initials(),
            backgroundDrawable = null,
            shape = ImageShape.createShape(isCircle = true, withBorder = true)
        )

        binding.nameText.setText(R.string.registration_photo_welcome)
    }

    private fun completeStep() {
        // Runs on skip and after a successful upload. The back-press handler is removed, so a
        // later back press no longer calls skip.
        finishRegistrationPresenter.search()
        setBackPressHandler(null)
    }

    override fun setupContainer() {
        applySystemBarsInsets(binding.container)
    }

    override fun disableSubmit() {
        binding.secondaryButton.isEnabled = false
    }

    override fun onUploadResult(uri: Uri?) {
        photoUri = uri
        // id is null, so the token-based image from bindAvatar is dropped and the picked uri is
        // loaded directly.
        binding.avatar.updateAvatar(
            id = null,
            fallbackText = initials(),
            backgroundDrawable = null,
            shape = ImageShape.createShape(isCircle = true, withBorder = true)
        )
        binding.avatar.avatarRequest().loadUri(uri)
    }

    private fun requestPermission() {
        openProfilePhotoBottomSheet()
    }

    private fun showState(state: ProfilePhotoState) {
        this.state = state
        when (state) {
            ProfilePhotoState.Initial -> {
                bindAvatar()
                // In Initial, the add-photo action sits on secondaryButton with the Primary style,
                // and skip sits on primaryButton with the Secondary style. HasPhoto swaps the
                // styles back.
                with(binding.secondaryButton) {
                    applyStyle(ButtonStyle.Primary)
                    isEnabled = true
                    setText(R.string.registration_photo_add)
                    setOnClickListener {
                        trackEvent(LoginScreen.UiEvent.PressedAddPhotoButton)
                        requestPermission()
                    }
                }

                with(binding.primaryButton) {
                    applyStyle(ButtonStyle.Secondary)
                    isEnabled = true
                    setText(R.string.action_skip)
                    setOnClickListener {
                        trackEvent(LoginScreen.UiEvent.PressedSkipButton)
                        skipPhoto()
                    }
                }

                // Tapping the avatar does the same as the add-photo button, including the tracked
                // event.
                binding.avatar.setOnClickListener {
                    trackEvent(LoginScreen.UiEvent.PressedAddPhotoButton)
                    requestPermission()
                }
            }
            // Leaves the avatar as onUploadResult set it and only rebinds the texts and buttons.
            ProfilePhotoState.HasPhoto -> {
                with(binding) {
                    subtitleText.setText(R.string.registration_photo_secondary_subtitle)

                    nameText.setText(R.string.registration_photo_welcome2)

                    primaryButton.isEnabled = true
                    primaryButton.setText(R.string.action_continue)
                    primaryButton.applyStyle(ButtonStyle.Primary)
                    primaryButton.setOnClickListener {
                        photoPresenter.uploadPhoto(photoUri)
                    }

                    secondaryButton.setText(R.string.change_photo)
                    secondaryButton.applyStyle(ButtonStyle.Secondary)
                    secondaryButton.isEnabled = true
                    secondaryButton.setOnClickListener {
                        trackEvent(LoginScreen.UiEvent.PressedChangePhotoButton)
                        binding.secondaryButton.applyStyle(ButtonStyle.Secondary)
                        binding.secondaryButton.isEnabled = true
                        requestPermission()
                    }

                    // A view keeps one click listener, so this one is what runs on Continue: it
                    // tracks the press, then uploads photoUri.
                    primaryButton.setOnClickListener {
                        trackEvent(LoginScreen.UiEvent.PressedContinueButton)
                        photoPresenter.uploadPhoto(photoUri)
                    }
                }
            }

        }
    }

    private val canSkip = false

    override val isPhotoRequired: Boolean
        get() = canSkip

    override val isBackEnabled: Boolean = true

    override fun onSuccess() {
        completeStep()
    }

    override fun onUploadStarted() = disableSubmit()

    override fun onErrorCode(progress: Int) = showLoading(progress)

    override fun onMediaRemoved() = showHasPhoto()

    /**
     * completeStep runs before the presenter is told about the skip.
     */
    private fun skipPhoto() {
        completeStep()
        photoPresenter.skip()
    }

    private fun setupInitialState() {
        // While this handler is set, back counts as a skip: the presenter is told and a snackbar
        // is shown. completeStep is not called, so the step stays open.
        setBackPressHandler {
            photoPresenter.skip()
            Snackbar.make(binding.container, R.string.registration_photo, Snackbar.LENGTH_LONG).show()
            true
        }
        showState(ProfilePhotoState.Initial)
    }

    override fun getCodeState(): LoginScreen {
        // Example: after showHasPhoto, state is HasPhoto, so the method returns stage
        // ConfirmAvatar with the buttons ChangePhoto and Continue. Any state other than Initial
        // takes that branch.
        val stage =
            if (state == ProfilePhotoState.Initial) Stage.SetAvatar else Stage.ConfirmAvatar
        val buttons = if (state == ProfilePhotoState.Initial) {
            listOf(ButtonType.AddPhoto, ButtonType.Skip)
        } else listOf(ButtonType.ChangePhoto, ButtonType.Continue)
        return LoginScreen(buttons = ButtonSection(buttons), stage = stage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContainer()

        hideKeyboard()

        // Attached before any button can trigger completeStep, which calls search on this
        // presenter.
        finishRegistrationPresenter.attachView(this)

        setupInitialState()

        // Attached once the initial state is shown, so a cropped photo it hands over shows HasPhoto.
        attachPresenter()

        setupInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return AvatarProfileBinding.inflate(inflater, container, false)
            .attachBindingTag()
            .root
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated set up. It removes the back-press handler, whose lambda uses
        // this view's binding, and releases the registration presenter before the view is
        // destroyed.
        setBackPressHandler(null)

        finishRegistrationPresenter.onDestroy()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackEvent(LoginScreen.UiEvent.Loaded)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the requestUri inherited from the parent class in registrationManager rather than
        // in outState.
        registrationManager.setImageUri(requestUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Initial applies before a photo is chosen and HasPhoto once one is shown. showState switches
     * between them.
     */
    enum class ProfilePhotoState { Initial, HasPhoto }

    companion object {
        /**
         * The fully qualified class name, usable as a fragment tag.
         */
        val TAG = ProfilePhotoFragment::class.java.name

        fun create() = ProfilePhotoFragment()
    }
}
