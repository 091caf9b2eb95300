/*
 * Commands to show or hide a full-screen notice; Show can carry a completion callback.
 */
package com.welleno.android.core.data.model.ui.notice

sealed class FullScreenNoticeAction {
    data class Show(val type: NoticeUiModel, val onComplete: (() -> Unit)? = null) : FullScreenNoticeAction()

    data object Hide : FullScreenNoticeAction()

    data object HideNonDismissible : FullScreenNoticeAction()
}
