/*
 * Keeps a conversation's users, groups and group members in local tables in step with the server,
 * and passes recipient changes straight to the service. Each sync method hands
 * syncPaginatedResponse three things: a pagination key, a fetch lambda that asks
 * authenticatedService for pagination.nextPage, and a save lambda. The save lambda stores the new
 * pagination, converts the page and replaces dirty rows inside one transaction. markTablesDirty is
 * the other half of that cycle, flagging the pagination entries and the tables. The read methods
 * expose DAO streams on Schedulers.io(), and the later methods are aliases over the numbered ones.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.SyncResponse
import group.ConversationGroup
import group.ConversationGroupMember
import conversation.ConversationUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.pagination.Pagination

/**
 * All members are default methods, so authenticatedService, the DAOs, runInTransaction and the
 * pagination helpers must come from ServiceProvider or PaginatedSyncManager.
 */
interface ConversationSyncRepository : ServiceProvider, PaginatedSyncManager {

    /**
     * The key is built per conversation, so each conversation keeps its own page position;
     * saveUsersPage is the save step for each fetched page.
     */
    fun syncConversationUsers(conversationId: String): Flowable<SyncResponse> =
        syncPaginatedResponse(Pagination.conversationUserKey(conversationId), { pagination ->
            authenticatedService.getConversationUsers(
                conversationId,
                page = pagination.nextPage
            )
        }, { pagination, resource ->
            saveUsersPage(pagination, conversationId, resource)
        })

    /**
     * Same shape as syncConversationUsers, with a per-conversation group key and saveGroupsPage as
     * the save step.
     */
    fun syncConversationGroups(conversationId: String): Flowable<SyncResponse> =
        syncPaginatedResponse(Pagination.conversationGroupKey(conversationId), { pagination ->
            authenticatedService.getConversationGroups(
                conversationId,
                page = pagination.nextPage
            )
        }, { pagination, resource ->
            saveGroupsPage(pagination, conversationId, resource)
        })

    /**
     * The key combines conversationId and groupId, so member paging for one group is tracked apart
     * from other groups in the same conversation; here nextPage is passed positionally rather than
     * by name.
     */
    fun syncConversationGroupMembers(
        conversationId: String,
        groupId: String
    ): Flowable<SyncResponse> =
        syncPaginatedResponse(Pagination.conversationGroupMembersKey(conversationId, groupId), { pagination ->
            authenticatedService.getConversationGroupMembers(
                conversationId,
                groupId,
                pagination.nextPage
            )
        }, { pagination, resource ->
            saveGroupMembersPage(pagination, conversationId, groupId, resource)
        })

    /**
     * Returns a single SyncResponse.Success whatever the response held, so callers cannot tell an
     * empty page from a filled one.
     */
    private fun saveUsersPage(
        pagination: Pagination,
        conversationId: String,
        response: ApiResource<List<RecipientItem>>
    ): Flowable<SyncResponse> {
        // Pagination is stored before any rows are written and even when the page converts to
        // nothing, so the next fetch moves on either way.
        updatePagination(pagination, response)

        // A null result skips the transaction entirely, while an empty list still runs the delete
        // and an empty insert.
        val users = ConversationUser.fromResource(response, conversationId)

        // The delete runs before the insert, so the rows this page writes are never the ones it
        // removes. Both calls share the runInTransaction block.
        users?.let { list ->
            runInTransaction {
                conversationUserDao.deleteDirtyConversationUsers()
                conversationUserDao.insert(list)
            }
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun saveGroupsPage(
        pagination: Pagination,
        conversationId: String,
        response: ApiResource<List<ConversationGroupResource>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, response)

        val groups = ConversationGroup.fromResource(response, conversationId)

        groups?.let { list ->
            runInTransaction {
                // Same delete-then-insert order as saveUsersPage, both inside one transaction.
                conversationGroupDao.deleteDirtyConversationGroups()
                conversationGroupDao.insert(list)
            }
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun saveGroupMembersPage(
        pagination: Pagination,
        conversationId: String,
        groupId: String,
        response: ApiResource<List<RecipientItem>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, response)

        // groupId is passed before conversationId, and this order has to match the parameters of
        // ConversationGroupMember.fromResource.
        val groupMembers = ConversationGroupMember.fromResource(response, groupId, conversationId)

        groupMembers?.let { list ->
            runInTransaction {
                conversationGroupMemberDao.deleteDirtyConversationGroupMembers()
                conversationGroupMemberDao.insert(list)
            }
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * markPaginationDirty takes raw prefix strings, while the sync methods build their keys
     * through Pagination, so a change on either side must be checked against the other.
     */
    fun markTablesDirty() {
        markPaginationDirty("conversation_group_members_id_")
        markPaginationDirty("conversation_group_id_")
        markPaginationDirty("conversation_app_id_")
        markPaginationDirty("conversation_user_id_")

        // The app table is marked as well, though no method in this interface syncs it.
        conversationAppDao.markTableDirty()
        conversationUserDao.markTableDirty()
        conversationGroupDao.markTableDirty()
        conversationGroupMemberDao.markTableDirty()
    }

    /**
     * These recipient calls only go to the service on Schedulers.io(). No DAO is written here, so
     * the local lists change only on a later sync.
     */
    fun updateConversationRecipient2(
        conversationId: String,
        userId: String,
        updateResource: ConversationRecipientUpdateResource
    ): Observable<ApiResource<Any>> {
        return authenticatedService.updateConversationRecipient(
            conversationId,
            userId,
            updateResource
        ).subscribeOn(Schedulers.io())
    }

    fun addConversationRecipient(
        conversationId: String,
        conversationRecipientResource: ConversationRecipientResource
    ): Observable<ApiResource<Any>> {
        return authenticatedService.addConversationRecipients(
            conversationId,
            conversationRecipientResource
        ).subscribeOn(Schedulers.io())
    }

    fun removeConversationRecipient3(
        conversationId: String,
        id: String
    ): Observable<ApiResource<Any>> {
        return authenticatedService.removeConversationRecipient(
            conversationId,
            id
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Subscribes the DAO stream on Schedulers.io(); the three numbered getters below follow the
     * same pattern, with no mapping or filtering added here.
     */
    fun getConversationUsers2(conversationId: String): Flowable<List<ConversationUser>> =
        conversationUserDao.getConversationUsers(conversationId).subscribeOn(Schedulers.io())

    fun getConversationGroups2(conversationId: String): Flowable<List<ConversationGroup>> =
        conversationGroupDao.getConversationGroups(conversationId).subscribeOn(Schedulers.io())

    fun getConversationGroupMembers2(
        conversationId: String,
        groupId: String
    ): Flowable<List<ConversationGroupMember>> =
        conversationGroupMemberDao.getConversationGroupMembers(conversationId, groupId)
            .subscribeOn(Schedulers.io())

    /**
     * A conversation's members as its members list asks for them: the people, the groups and a
     * group's members read from the local tables, each kept up to date by its sync.
     */
    fun getConversationMembers(conversationId: String): Flowable<List<ConversationUser>> =
        getConversationUsers2(conversationId)

    /**
     * Despite the name, this returns group rows, the same stream as getConversationGroups2.
     */
    fun getConversationRecipients(conversationId: String): Flowable<List<ConversationGroup>> =
        getConversationGroups2(conversationId)

    fun getGroupMembers(conversationId: String, groupId: String): Flowable<List<ConversationGroupMember>> =
        getConversationGroupMembers2(conversationId, groupId)

    /**
     * Alias of syncConversationUsers; likewise, the next two map recipients to groups and group
     * members to syncConversationGroupMembers.
     */
    fun syncConversationMembers(conversationId: String): Flowable<SyncResponse> =
        syncConversationUsers(conversationId)

    fun syncConversationRecipients(conversationId: String): Flowable<SyncResponse> =
        syncConversationGroups(conversationId)

    fun syncGroupMembers(conversationId: String, groupId: String): Flowable<SyncResponse> =
        syncConversationGroupMembers(conversationId, groupId)

    /** Grants or revokes a member's admin rights, or changes their state, as the body says. */
    fun updateConversationRecipient(
        conversationId: String,
        userId: String,
        updateResource: ConversationRecipientUpdateResource
    ): Observable<ApiResource<Any>> = updateConversationRecipient2(conversationId, userId, updateResource)

    /** Takes the member out of the conversation. */
    fun removeConversationMember(conversationId: String, userId: String): Observable<ApiResource<Any>> =
        removeConversationRecipient3(conversationId, userId)

    /** Dismisses the member: their state becomes archived. */
    fun dismissConversation(conversationId: String, id: String): Observable<ApiResource<Any>> =
        updateConversationRecipient2(conversationId, id, ConversationRecipientUpdateResource.archived())

    /** Blocks the member: their state becomes hidden. */
    fun blockConversationMember(conversationId: String, userId: String): Observable<ApiResource<Any>> =
        updateConversationRecipient2(conversationId, userId, ConversationRecipientUpdateResource.hidden())
}
