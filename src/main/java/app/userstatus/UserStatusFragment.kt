/*
 * Shows a screen where the user switches an away status on or off and edits a presence message,
 * with UserStatusPresenter holding the state. Once the view exists the presenter is attached and
 * its subscriptions start. Keystrokes and toggle changes go to the presenter, which updates its
 * model and calls render, and render redraws the avatar, the message field, the toggle and the
 * save button. Saving goes through the presenter, and success leads to onUpdateSuccess and goBack.
 * Both presenters are detached when the view is destroyed.
 */
package app.userstatus

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.SnackbarHost
import app.res.R
import app.ui.base.BindingFragment
import app.ui.binding4.ProfileEditBinding
import app.ui.presenter.AccountPresenter
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.ui.image.ImageShape
import extensions.applyImeInsets
import extensions.syncEnabled
import javax.inject.Inject

class UserStatusFragment : BaseStatusFragment(), ViewModelComponent, SnackbarHost,
    BindingFragment<ProfileEditBinding> {

    companion object {
        private val TAG = UserStatusFragment::class.java.name

        fun tag(): String = TAG

        fun newInstance(): UserStatusFragment {
            return UserStatusFragment()
        }
    }

    @Inject
    lateinit var presenter: UserStatusPresenter

    @Inject
    lateinit var accountPresenter: AccountPresenter

    override val screenName: String = "UserStatusFragment"

    override fun configureAppBar() {
        binding.appbar.applyImeInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with attachToParent false returns an unattached root, which the fragment
        // machinery then adds to the container.
        return bindViewBinding(ProfileEditBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        // Detaching before super makes later presenter callbacks, which go through view?., do
        // nothing once the binding is gone.
        presenter.detachView()
        accountPresenter.detachView()
        super.onDestroyView()
    }

    override fun onError(messageRes: Int) {
        Snackbar.make(binding.container, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // These run in onResume, so the branding secondary colour is applied again each time the
        // screen comes back to the foreground.
        brandingService.tintText(binding.update, brandingService.getSecondary())
        brandingService.tintIcon(binding.backButton, brandingService.getSecondary())
        brandingService.tintText(binding.appBarTitle, brandingService.getSecondary())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before subscriptions start because the presenter renders through
        // view?.; an account loaded before attachment would not be drawn.
        presenter.attachView(this)
        presenter.initializeSubscriptions()
        setHasOptionsMenu(true)
        binding.appBarTitle.setText(R.string.statusView)
        binding.backButton.setOnClickListener { goBack() }
        // Each text change sends the whole current field text to the presenter, which renders
        // back. render leaves the field alone when its text already matches, so this echo does not
        // rewrite the field.
        binding.input.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                presenter.onMessageChanged(binding.input.editableText)
            }
        })
        // On success the presenter calls onUpdateSuccess, which leaves the screen through goBack.
        binding.update.setOnClickListener { presenter.saveAccount() }
        if (!isActive()) {
            setInteractive(false)
        }
    }

    override fun onUpdateSuccess() {
        goBack()
    }

    override fun render(model: UserStatusModel) {
        // The avatar is drawn only once an account is loaded. Its presence uses the pending status
        // from the model, so an unsaved switch to Away already shows on the avatar.
        model.account?.let { account ->
            binding.avatar.updateAvatar(
                account.profilePhotoId,
                account.initials,
                shape = ImageShape.createShape(isCircle = true)
            )
            binding.avatar.applyUserPresence(
                account.copy(userPresenceStatus = model.userStatusState.userStatus.valueOrNull())
            )
        }

        // Update Presence Message
        model.userStatusState.userPresenceMessage.valueOrNull().let { message ->
            if (!message.isNullOrBlank()) {
                if (binding.input.editableText != message) {
                    binding.input.setText(message)
                }
            }
        }

        // Only UserStatus.Away enables the message field. None, any other status or an unset
        // status (valueOrNull gives null) disables it and removes focus.
        val isAwayAnimate = model.userStatusState.userStatus.valueOrNull() is UserStatus.Away
        binding.input.isEnabled = isAwayAnimate
        if (!isAwayAnimate) {
            binding.input.clearFocus()
        }
        if (isAwayAnimate) {
            binding.listItem.setIcon(R.drawable.do_not_disturb, R.color.status_away)
        } else {
            binding.listItem.setIcon(R.drawable.icon_item_90deg)
        }
        // Each render replaces this listener. A click passes the opposite of the current
        // toggleState(), so false there turns editing and Away on.
        binding.listItem.setOnClickListener {
            setEditingEnabled(binding.listItem.toggleState() == false)
        }
        // The toggle is set to the model's status, and user changes go through setEditingEnabled
        // to the presenter.
        binding.listItem.setToggle(isAwayAnimate) { _, checked ->
            setEditingEnabled(checked)
        }
        binding.input.syncEnabled(isAwayAnimate)
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onFocusGained()
            }
        }
        // Save is enabled only when the model differs from the loaded account; see
        // hasPresenceChanged.
        binding.update.isEnabled = model.hasPresenceChanged()
    }

    private fun goBack() {
        // When isActive() is true the screen is closed with closeScreen; otherwise this fragment's
        // back stack entry is popped.
        if (isActive()) {
            closeScreen()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setEditingEnabled(isChecked: Boolean) {
        // The field is updated at once, and the presenter call then renders again with the same
        // values.
        binding.input.isEnabled = isChecked
        if (!isChecked) {
            binding.input.clearFocus()
        }
        binding.input.syncEnabled(isChecked, true)
        presenter.setAwayStatus(isChecked)
    }
}

/**
 * These file-private aliases map the names used above onto the binding's appBar, titleView,
 * saveButton and nameField.
 */
private val ProfileEditBinding.appbar get() = appBar
private val ProfileEditBinding.appBarTitle get() = titleView
private val ProfileEditBinding.update get() = saveButton
private val ProfileEditBinding.input get() = nameField
