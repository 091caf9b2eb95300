package app.createchannel

import android.net.Uri
import app.diff.AllItem
import app.photo.crop.PhotoPresenter
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

// The data calls of the create channel flow in the forms it calls them by.

/** Marks the stored group conversations stale, so the groups' channel lists fetch them again. */
fun DataManager.refreshFeeds() = markConversationsDirty()

/** People of the group [groupId] matching [query], a page at a time; [newQuery] starts again. */
fun DataManager.searchPickerRecipients(groupId: String, query: String?, newQuery: Boolean): Flowable<List<DirectoryItem.ContactItem>> =
    fetchPickerUsers(query, groupId, newQuery)


/** Uploads [photoUri] as the image of the channel [conversationId]. */
fun PhotoPresenter.uploadChannelImage(photoUri: Uri?, conversationId: String) = uploadToConversation(photoUri, conversationId)

// The picker builder's steps in the forms the members page calls them by.

fun AbstractPickerFragment.Companion.Builder.multiSelect() = withMultiSelect()

fun AbstractPickerFragment.Companion.Builder.title(res: Int) = withTitle(res)

/** The right button, which hands the picked people to [listener]. */
fun AbstractPickerFragment.Companion.Builder.action(res: Int, listener: (List<PickerItem>) -> Unit) =
    withRightButton(res, listener)

fun AbstractPickerFragment.Companion.Builder.selected(items: List<PickerItem>?) = withSelectedItems(items)

fun AbstractPickerFragment.Companion.Builder.allItem(allItem: AllItem, listener: (AllItem) -> Unit) =
    withAllItem(allItem, listener)

/** [listener] gets the whole selection on every change. */
fun AbstractPickerFragment.Companion.Builder.onSelected(listener: (List<PickerItem>) -> Unit) = withListListener(listener)

/** [listener] runs when the picker is left by back, dropping the selection. */
fun AbstractPickerFragment.Companion.Builder.onReset(listener: () -> Unit) = withDoneListener(listener)
