package app.picker.recipients

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * What a RecipientPickerPresenter renders to: the picked items with their joined titles, and
 * errors from the selection stream.
 */
interface StoryCardState : MvpView {
    fun setRecipients(recipients: List<PickerItem>, recipientsRender: String)

    fun onUnexpectedError(t: Throwable?)
}
