package com.welleno.android.core.data.managers

import app.conversation.Conversation
import app.conversation.ConversationState
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One of the data layer's parts that DataManager implements: the inbox's conversations, as stored
 * and as synced from the server.
 */
interface ConversationRepository : DaoProvider, ServiceProvider {

    /** The stored inbox: active, unarchived conversations, important ones first, newest next. */
    fun getInboxItems(): Flowable<List<InboxItem>> = conversationDao.items().map { it }

    /** The inbox's sync when its list first shows. */
    fun getInboxSyncStatus(): Observable<SyncResponse> = syncInbox(false)

    /**
     * Fetches the newest page of conversations and stores each one in the inbox view. With force
     * false, an inbox that holds conversations already is left as stored.
     */
    fun syncInbox(force: Boolean): Observable<SyncResponse> = Observable.defer {
        if (!force && conversationDao.items().blockingFirst().isNotEmpty()) {
            Observable.just<SyncResponse>(SyncResponse.Success)
        } else {
            getAuthenticatedService().getConversations(null, important = null).map { resource ->
                val conversations = resource.data.conversationItemResources.orEmpty().map { Conversation.fromResource(it) }
                runInTransaction {
                    conversationDao.insert(conversations)
                    conversationStateDao.insert(conversations.map {
                        (conversationStateDao.getConversationState(it.id) ?: ConversationState.of(it.id)).copy(inboxStatus = 1)
                    })
                }
                SyncResponse.Success
            }
        }
    }.subscribeOn(Schedulers.io())

    /** Changes a conversation's own settings, such as whether it is a favourite. */
    fun updateConversation(conversationId: String, update: ConversationUpdateResource): Observable<ApiResource<Any>> =
        getAuthenticatedService().updateConversation(conversationId, update)
}
