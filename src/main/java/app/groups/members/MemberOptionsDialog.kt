/*
 * Shows a bottom sheet of actions for one group member and reports the chosen action as a
 * MemberUpdate on a relay. The caller must call configure, usually through newInstance, before the
 * view is created. onViewCreated then adds the remove, promote or demote, and toggle rows in that
 * order, and fills the header from the MemberOption. Every click handler reads optionAction at tap
 * time, and every handler except the dimmed toggle closes the sheet after emitting.
 */
package app.groups.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import app.groups.members.model.MemberOption
import app.groups.members.model.MemberUpdate
import app.util.getFloatByFlag
import app.util.rx.Relay
import com.welleno.android.core.ui.GenericListItemView
import directory.ui.ColorResources
import directory.ui.IconResources
import directory.ui.StringResources
import io.reactivex.disposables.CompositeDisposable

class MemberOptionsDialog : AvatarBottomSheet() {

    /**
     * Held only in memory, not in arguments or saved state, so a sheet recreated by the system has
     * nulls here and closes itself in onCreateView.
     */
    private var optionAction: MemberOption? = null
    private var onUpdateMemberRelay: Relay<MemberUpdate>? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Either value missing means no action could be reported, so the sheet closes; the view is
        // still returned because onCreateView must return one.
        if (optionAction == null || onUpdateMemberRelay == null) {
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addRemoveOption()
        addPromoteOption(view)
        addDemoteOption(view)
        addToggleOption(view)

        setAvatar(optionAction?.profilePhotoId ?: "", optionAction?.initials ?: "")
        setTitle(optionAction?.displayName)
        setSubtitle(optionAction?.jobTitle)
    }

    private fun addRemoveOption() {
        // A null memberId leaves the remove row out entirely.
        optionAction?.memberId?.let {
            val option = GenericListItemView(requireContext())
            option.setTitle(StringResources.REMOVE)
            option.setIcon(IconResources.ACTION)
            option.addRightIcon(IconResources.REMOVE, ColorResources.DESTRUCTIVE)
            option.setOnClickListener {
                optionAction?.let { onUpdateMemberRelay?.accept(MemberUpdate(it.memberId, remove = true)) }
                dismiss()
            }

            addOption(option)
        }
    }

    private fun addToggleOption(view: View) {
        val option = GenericListItemView(view.context)
        option.setTitle(StringResources.TOGGLE, ColorResources.ACCENT)
        option.setIcon(IconResources.TOGGLE, ColorResources.ACCENT)

        // Dynamic or SCIM-managed membership is not toggled here: the row is dimmed, shows a hint,
        // emits configureTeam and leaves the sheet open. Otherwise the row emits dismiss and
        // closes the sheet.
        if (optionAction?.isDynamic == true || optionAction?.isScimManaged == true) {
            option.setSubtitle(getString(StringResources.TOGGLE_HINT))
            option.addRightIcon(IconResources.ACTION, ColorResources.DESTRUCTIVE)
            option.alpha = resources.getFloatByFlag(false)
            option.setOnClickListener {
                optionAction?.let { onUpdateMemberRelay?.accept(MemberUpdate(it.memberId, configureTeam = true)) }
            }

            addOption(option)
        } else {
            option.setOnClickListener {
                optionAction?.let { onUpdateMemberRelay?.accept(MemberUpdate(it.memberId, dismiss = true)) }
                dismiss()
            }

            addOption(option)
        }
    }

    private fun addDemoteOption(view: View) {
        // Promote and demote test isAdmin against true and false separately, so exactly one of
        // them appears for a definite flag and neither appears for null.
        if (optionAction?.isAdmin == true) {
            val option = GenericListItemView(view.context)
            option.setTitle(StringResources.DEMOTE)
            option.setIcon(IconResources.DEMOTE)
            option.setOnClickListener {
                optionAction?.let { onUpdateMemberRelay?.accept(MemberUpdate(it.memberId, demote = true)) }
                dismiss()
            }

            addOption(option)
        }
    }

    private fun addPromoteOption(view: View) {
        if (optionAction?.isAdmin == false) {
            val option = GenericListItemView(view.context)
            option.setIcon(IconResources.PROMOTE)
            option.setTitle(StringResources.PROMOTE)
            option.setOnClickListener {
                optionAction?.let { onUpdateMemberRelay?.accept(MemberUpdate(it.memberId, promote = true)) }
                dismiss()
            }

            addOption(option)
        }
    }

    /**
     * Must run before the view is created, which newInstance ensures.
     */
    fun configure(optionAction: MemberOption, onUpdateMemberRelay: Relay<MemberUpdate>) {
        this.optionAction = optionAction
        this.onUpdateMemberRelay = onUpdateMemberRelay
    }

    companion object {
        fun newInstance(optionAction: MemberOption, onUpdateMemberRelay: Relay<MemberUpdate>): MemberOptionsDialog {
            val bottomSheet = MemberOptionsDialog()
            bottomSheet.configure(optionAction, onUpdateMemberRelay)
            return bottomSheet
        }

        @JvmField
        val TAG = MemberOptionsDialog::class.java.name
    }
}
