package app.invite

import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.DataManager

// The picker builder's steps and the signed-in account's id, in the forms the member picker calls
// them by.

/** The picker always offers its search field. */
fun AbstractPickerFragment.Companion.Builder.withSearch(): AbstractPickerFragment.Companion.Builder = this

fun AbstractPickerFragment.Companion.Builder.setSearchHint(res: Int): AbstractPickerFragment.Companion.Builder =
    withSearchHint(res)

/** The done button, which hands the picked people to [listener]. */
fun AbstractPickerFragment.Companion.Builder.setDoneAction(
    res: Int,
    listener: (List<com.welleno.android.core.data.model.ui.base.PickerItem>) -> Unit
): AbstractPickerFragment.Companion.Builder = withRightButton(res, listener)

/** The signed-in account's id. */
val DataManager.regionCode: String
    get() = currentUserId
