package app.invite

import app.ui.base.MvpView

/** The people picker that adds members to a conversation: the end of an add, or its failure. */
interface InviteMemberView : MvpView {
    fun onAddMembersSuccess()
    fun onAddMembersError(throwable: Throwable)
}
