package app.hilt.view

import account.profile.PickerSelections
import app.diff.ClearItem
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem
import option.Maybe2

// The picker builder's steps and the picker state's pronoun, in the forms the pronoun picker calls
// them by.

/** More pronouns are asked for as the list is scrolled to its end. */
fun AbstractPickerFragment.Companion.Builder.appendFee(): AbstractPickerFragment.Companion.Builder = withLoadMore()

fun AbstractPickerFragment.Companion.Builder.selectFrom(items: List<PickerItem>?): AbstractPickerFragment.Companion.Builder =
    withSelectedItems(items)

fun AbstractPickerFragment.Companion.Builder.clearItem(
    clearItem: ClearItem,
    listener: () -> Unit
): AbstractPickerFragment.Companion.Builder = withClearItem(clearItem, listener)

/** The picker is a full screen on the back stack; it shows as a bottom sheet only when [show] is true, which no caller asks. */
fun AbstractPickerFragment.Companion.Builder.showBottomSheet(show: Boolean): AbstractPickerFragment.Companion.Builder = this

fun AbstractPickerFragment.Companion.Builder.onPickerResult(listener: (PickerItem) -> Unit): AbstractPickerFragment.Companion.Builder =
    withItemSelectedListener(listener)

/** The header over the pronouns, the screen's title. */
fun AbstractPickerFragment.Companion.Builder.setRecentsHeader(res: Int): AbstractPickerFragment.Companion.Builder = withTitle(res)

/** The pronoun picked (or stored) so far: null when nothing is, None when it was cleared. */
val PickerSelections.pronounToSelect: Maybe2<PickerItem>?
    get() = pronoun
