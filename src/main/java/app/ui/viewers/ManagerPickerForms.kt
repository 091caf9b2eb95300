package app.ui.viewers

import app.diff.PickerFetchUiEvent
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

// The picker builder's steps and the data calls, in the forms the manager picker calls them by.

fun AbstractPickerFragment.Companion.Builder.withSelection(items: List<PickerItem>?): AbstractPickerFragment.Companion.Builder =
    withSelectedItems(items)

fun AbstractPickerFragment.Companion.Builder.setOnItemPicked(listener: (PickerItem) -> Unit): AbstractPickerFragment.Companion.Builder =
    withItemSelectedListener(listener)

/** The organisation's people whose name holds [query], a page at a time; a new query starts again. */
fun DataManager.searchGroupContacts(query: String?, isNewQuery: Boolean): Flowable<List<DirectoryItem.ContactItem>> =
    searchOrganisations(query, isNewQuery)

val PickerFetchUiEvent.isNewQuery: Boolean
    get() = newQuery
