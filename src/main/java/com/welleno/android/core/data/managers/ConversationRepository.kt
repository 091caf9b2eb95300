package com.welleno.android.core.data.managers

import app.conversation.Conversation
import app.conversation.ConversationState
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.BackpressureStrategy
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

    /** Creates a conversation with the people or groups given; the new one is stored in the inbox. */
    fun createConversation(conversation: CreateConversation): Observable<Conversation> =
        getAuthenticatedService().createConversation(conversation).map { resource ->
            Conversation.fromResource(resource.data).also {
                runInTransaction {
                    conversationDao.insert(listOf(it))
                    conversationStateDao.insert(listOf(ConversationState.of(it.id).copy(inboxStatus = 1)))
                }
            }
        }.subscribeOn(Schedulers.io())

    /** One stored conversation as the inbox shows it, again each time it changes. */
    fun getConversation(conversationId: String): Flowable<InboxItem.Conversation> = conversationDao.getInboxItem(conversationId)

    /** Changes a conversation's own settings, such as whether it is a favourite. */
    fun updateConversation(conversationId: String, update: ConversationUpdateResource): Observable<ApiResource<Any>> =
        getAuthenticatedService().updateConversation(conversationId, update)

    /** Leaves a group conversation: it is archived for the user. */
    fun forceSyncMessage(conversationId: String, organisationId: String): Observable<SyncResponse> =
        updateConversation(conversationId, ConversationUpdateResource.archived()).map<SyncResponse> { SyncResponse.Success }

    /** Restores a group conversation the user left. */
    fun syncMessage(conversationId: String, organisationId: String): Observable<SyncResponse> =
        updateConversation(conversationId, ConversationUpdateResource.active()).map<SyncResponse> { SyncResponse.Success }

    /** Deletes the conversation. */
    fun fetchConversation(conversationId: String): Observable<ApiResource<Any>> =
        getAuthenticatedService().deleteConversation(conversationId)

    /** Leaves a chat: it is archived for the user. */
    fun fetchAccountDetails(conversationId: String): Observable<ApiResource<Any>> =
        updateConversation(conversationId, ConversationUpdateResource.archived())

    /** The stored archived conversations, newest first, again each time they change. */
    fun observeConversations(): Flowable<List<InboxItem>> = conversationDao.archivedItems().map { it }

    /** The stored favourite conversations, newest first, again each time they change. */
    val inboxConversations: Flowable<List<InboxItem>> get() = conversationDao.favouriteItems().map { it }

    /** The archived list's sync when it first shows: the newest page of conversations, fetched again. */
    fun syncAllGroups(): Observable<SyncResponse> = syncInbox(true)

    /** The archived list's refresh: the newest page of conversations, fetched again. */
    fun syncResponses(): Flowable<SyncResponse> = syncInbox(true).toFlowable(BackpressureStrategy.BUFFER)

    /** The favourites list's sync when it first shows; conversations already stored are kept. */
    fun syncConfig(): Observable<SyncResponse> = syncInbox(false)

    /** The favourites list's refresh: the newest page of conversations, fetched again. */
    fun syncGroups(): Observable<SyncResponse> = syncInbox(true)
}
