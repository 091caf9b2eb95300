/*
 * Shows a bottom sheet of actions for one conversation member. The header shows the member's
 * avatar, title and subtitle, and a row is added for each option the member's flags allow. Data
 * arrives through create or setOptionData before the sheet is shown. Each tapped row pushes one
 * UpdateMemberAction to the caller's relay and dismisses the sheet. The option data lives only in
 * fields, not in the arguments Bundle, so a sheet built without it dismisses itself in
 * onCreateView.
 */
package app.conversation.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import app.di.R
import app.members.model.OptionsAction
import app.members.model.UpdateMemberAction
import app.relay.Relay
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable

class MemberOptionsBottomSheet : AvatarBottomSheet() {

    /**
     * Set only by setOptionData. While it is null, every add method returns without adding a row.
     */
    private var optionAction: OptionsAction? = null
    private var onUpdateMemberRelay: Relay<UpdateMemberAction>? = null
    private val disposables = CompositeDisposable()

    companion object {
        @JvmField
        val TAG: String = MemberOptionsBottomSheet::class.java.name

        // Stores both values before the sheet is attached, so the null check in onCreateView
        // passes.
        fun create(optionAction: OptionsAction, onUpdateMemberRelay: Relay<UpdateMemberAction>): MemberOptionsBottomSheet {
            return MemberOptionsBottomSheet().apply {
                setOptionData(optionAction, onUpdateMemberRelay)
            }
        }
    }

    private fun addRemoveOption() {
        val currentAction = optionAction

        // Remove is offered only for an inactive member of a group, and its action sets only the
        // sixth flag.
        if (currentAction == null || currentAction.isActive) {
            return
        }

        if (optionAction?.isGroup == true) {
            GenericListItemView(requireContext()).apply {
                setTitle(R.string.option_remove)
                setIcon(R.drawable.ic_remove_grey_24dp)
                // The listener reads optionAction again at tap time, so it sends whatever data is
                // stored when the row is tapped.
                setOnClickListener {
                    optionAction?.let { localAction ->
                        onUpdateMemberRelay?.accept(UpdateMemberAction(localAction.userId, false, false, false, false, true, false))
                    }
                    dismiss()
                }

                addOption(this)
            }
        }
    }

    private fun addAddOption() {
        val currentAction = optionAction

        // For non-group data, add and set-admin split on isAdmin. A non-admin gets add, which sets
        // the second flag, and an admin gets set-admin, which sets the third, so only one of the
        // two rows appears.
        if (currentAction == null || currentAction.isAdmin) {
            return
        }

        if (optionAction?.isGroup != true) {
            GenericListItemView(requireContext()).apply {
                setTitle(R.string.option_add)
                setIcon(R.drawable.ic_add_grey_24dp)
                setOnClickListener {
                    optionAction?.let { localAction ->
                        onUpdateMemberRelay?.accept(UpdateMemberAction(localAction.userId, true, false, false, false, false, false))
                    }
                    dismiss()
                }

                addOption(this)
            }
        }
    }

    private fun addSetAdminOption() {
        val currentAction = optionAction

        if (currentAction == null || !currentAction.isAdmin) {
            return
        }

        if (optionAction?.isGroup != true) {
            GenericListItemView(requireContext()).apply {
                setTitle(R.string.option_set_admin)
                setIcon(R.drawable.ic_checkcircle_grey_24dp)
                setOnClickListener {
                    optionAction?.let { localAction ->
                        onUpdateMemberRelay?.accept(UpdateMemberAction(localAction.userId, false, true, false, false, false, false))
                    }
                    dismiss()
                }

                addOption(this)
            }
        }
    }

    private fun addToggleMuteOption() {
        // Shown only for active members. The tap sets exactly one of the third and fourth flags:
        // isGroup = true sends false, true in those positions, and a non-group entry sends true,
        // false.
        if (optionAction == null || !optionAction!!.isActive) {
            return
        }

        GenericListItemView(requireContext()).apply {
            setIcon(R.drawable.ic_notifications_16dp)

            if (optionAction?.isGroup == true) {
                setTitle(R.string.option_toggle_mute_group)
            } else {
                setTitle(R.string.option_toggle_mute)
            }

            setOnClickListener {
                optionAction?.let { localAction ->
                    onUpdateMemberRelay?.accept(UpdateMemberAction(localAction.userId, false, false, !localAction.isGroup, localAction.isGroup, false, false))
                }
                dismiss()
            }

            addOption(this)
        }
    }

    private fun addCopyOption() {
        // Copy only needs a userId, and its action sets only the seventh flag.
        if (optionAction?.userId == null) {
            return
        }

        GenericListItemView(requireContext()).apply {
            setTitle(R.string.copy)
            setIcon(R.drawable.ic_copyprofile_32dp)
            setIconAndTint(R.drawable.ic_message_18dp, R.color.message_tint)
            setOnClickListener {
                optionAction?.let { localAction ->
                    onUpdateMemberRelay?.accept(UpdateMemberAction(localAction.userId, false, false, false, false, false, true))
                }
                dismiss()
            }

            addOption(this)
        }
    }

    fun setOptionData(optionAction: OptionsAction, onUpdateMemberRelay: Relay<UpdateMemberAction>) {
        this.optionAction = optionAction
        this.onUpdateMemberRelay = onUpdateMemberRelay
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Without option data there is nothing to show
            if (optionAction == null || onUpdateMemberRelay == null) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing photo id or missing initials become empty strings, so setAvatar always gets
        // non-null values.
        val photoId = optionAction?.profilePhotoId.orEmpty()
        val fallbackInitials = optionAction?.initials.orEmpty()

        setAvatar(photoId, fallbackInitials)

        setSubtitle(optionAction?.subtitle)
        setTitle(optionAction?.displayName)

        // Rows appear in this call order, and each add method checks its own flags, so any subset
        // may show. All options are added before super.onViewCreated runs.
        addCopyOption()
        addAddOption()
        addSetAdminOption()
        addToggleMuteOption()
        addRemoveOption()

        super.onViewCreated(view, savedInstanceState)
    }
}
