package app.members

import app.invite.setDoneAction
import app.invite.withSearch
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem

// The picker builder's steps in the forms the add members picker calls them by.

/** The picker offers its search field. */
fun AbstractPickerFragment.Companion.Builder.enableSearch(): AbstractPickerFragment.Companion.Builder = withSearch()

fun AbstractPickerFragment.Companion.Builder.setSearchHint(res: Int): AbstractPickerFragment.Companion.Builder =
    withSearchHint(res)

/** The done button, which hands the picked people to [listener]. */
fun AbstractPickerFragment.Companion.Builder.setDoneButton(
    res: Int,
    listener: (List<PickerItem>) -> Unit
): AbstractPickerFragment.Companion.Builder = setDoneAction(res, listener)
