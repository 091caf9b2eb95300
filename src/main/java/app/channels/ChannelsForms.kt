package app.channels

import app.group.GroupConversation
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable

// A group's conversations (its channels) in the forms the channel list calls them by.

/** The stored channels of [groupId], again on every change. */
fun DataManager.getChannels(groupId: String): Flowable<List<GroupConversation>> = conversations(groupId)

/** Fetches the next page of [groupId]'s channels. */
fun DataManager.syncChannels(groupId: String): Flowable<SyncResponse> = syncGroupConversations(groupId)

/** Fetches [groupId]'s channels from the first page, replacing the stored ones. */
fun DataManager.refreshChannels(groupId: String): Flowable<SyncResponse> = prepareGroupConversationSync(groupId)

/** Marks [groupId]'s stored channels stale, so the next visit fetches them again. */
fun DataManager.clearChannels(groupId: String) = prepareGroupConversations(groupId)
