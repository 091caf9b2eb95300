/*
 * Keeps a local copy of groups, their conversations and their members in step with the
 * authenticated backend, and exposes the stored rows as Rx streams. Paged syncs hand
 * syncPaginatedResponse a pagination key, a request lambda that reads nextPage, and a store step.
 * Each store step writes the page through runInTransaction and updates the pagination entry. The
 * prepare and mark methods flag rows and pagination keys dirty before a refresh, and the
 * conversation and member store steps delete dirty rows as pages arrive. Membership and edit calls
 * go to the server first and then change the local group row, and edits or polling data for a
 * group not yet stored start a background bulk fetch.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint

import app.group.Group
import app.group.GroupConversation
import app.group.GroupMember
import app.group.GroupStateMeta
import logging.AppLogger
import app.pagination.Pagination
import app.util.errorLogger
import app.util.retryObservable

import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.group.Admin
import com.welleno.android.core.data.model.remote.group.BulkGetGroupsResource
import com.welleno.android.core.data.model.remote.group.GroupConversationOrderBy
import com.welleno.android.core.data.model.remote.group.GroupConversationResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.group.GroupFilterParam
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource
import com.welleno.android.core.data.model.remote.polling.PollingGroup
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.user.BulkUsersResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

interface GroupRepository : PaginatedSyncManager, ServiceProvider, AppSettingsManager, GsonProvider {

    /**
     * Emits true only when the discover query has stored groups and isCommunitiesEnabled is set.
     * The setting is read again on each DAO emission, so a DAO update picks up its current value.
     */
    fun hasDiscoverGroups(): Flowable<Boolean> {
        val query = GroupQuery.discoverGroups()
        return groupDao.hasGroupsForIdentifier(query.identifier)
            .map {
                it && isCommunitiesEnabled
            }
    }

    /**
     * Makes one request with the default filter, not a paged one, inserts every group in the
     * response and emits Success for it. It neither marks rows dirty nor touches pagination, and a
     * request error reaches the subscriber.
     */
    fun syncAuthenticatedGroups(): Observable<SyncResponse> {
        return authenticatedService.getGroups(filter = GroupFilterParam.Default.value)
            .subscribeOn(Schedulers.io())
            .flatMap {
                groupDao.insert(Group.fromResources(it.data))
                Observable.just(SyncResponse.Success)
            }
    }

    /**
     * The pagination key comes from the query, so each query keeps its own paging state. Every
     * page request carries nextPage and the query's order, type and membership parameters.
     */
    fun syncGroupsForQuery(groupQuery: GroupQuery): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            Pagination.groupPageKey(groupQuery),
            { pagination ->
                authenticatedService.getGroups(
                    page = pagination.nextPage,
                    orderBy = groupQuery.orderBy.value,
                    type = groupQuery.typeParameter,
                    membership = groupQuery.membershipParameter
                )
            },
            { pagination, apiResource ->
                handleGroupQueryPage(groupQuery, pagination, apiResource)
            }
        )
    }

    /**
     * clearExisting is false for every later page, so with nextPage 2 or 3 the new rows are added
     * to those already stored for the query.
     */
    private fun handleGroupQueryPage(
        groupQuery: GroupQuery,
        pagination: Pagination,
        apiResource: ApiResource<List<GroupDataResource>>
    ): Flowable<SyncResponse> {
        // The first page replaces whatever was stored for this query
        return storeGroupQueryResults(
            groupQuery,
            pagination,
            apiResource,
            clearExisting = pagination.nextPage == 1
        )
    }

    /**
     * defer runs both DAO checks when the stream is subscribed on the io scheduler, not when this
     * method is called. Because of ||, the user check is skipped when the group check is already
     * true.
     */
    fun hasGroupsOrUsers(): Observable<Boolean> {
        return Observable.defer {
            Observable.just(
                groupDao.hasMemberInDefaultGroups() || userDao.hasContactableUsers()
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Only sends the request. The local membership flag is not changed here; joinGroup adds that
     * step.
     */
    fun inviteMembers(
        groupId: String,
        bulkUsersResource: BulkUsersResource
    ): Observable<ApiResource<Any>> {
        return authenticatedService
            .inviteMembersToGroup(groupId, bulkUsersResource)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Invites a single-element list holding currentUserId. isMember is set on the io scheduler
     * only after a successful response, which is then passed on unchanged. On a request error the
     * flag stays as it was.
     */
    fun joinGroup(groupId: String): Observable<ApiResource<Any>> {
        return inviteMembers(groupId, BulkUsersResource(listOf(currentUserId)))
            .observeOn(Schedulers.io())
            .map {
                groupDao.setIsMember(groupId, true)
                it
            }
    }

    /**
     * Clears the local membership flag only after the server accepts the removal, and passes the
     * response on unchanged.
     */
    fun leaveGroup(groupId: String): Observable<ApiResource<Any>> {
        return authenticatedService.deleteUserFromGroup(groupId, currentUserId)
            .observeOn(Schedulers.io())
            .map {
                groupDao.setIsMember(groupId, false)
                it
            }
    }

    /**
     * Starts the sync and returns at once; nothing is returned to the caller. firstElement stops
     * listening after the first SyncResponse, and the completion log only runs if the stream ends
     * without emitting.
     */
    @SuppressLint("CheckResult")
    fun syncTeamsList() {
        markAllGroupTablesDirty()
        // Unlike the other group pagination keys, which are only marked dirty, this entry is
        // deleted outright before the teams-list sync starts.
        deletePagination("group_page_id")
        syncGroupsForQuery(GroupQuery.teamsList(isCommunitiesEnabled))
            .observeOn(Schedulers.io())
            .firstElement()
            .subscribe(
                {
                    AppLogger.debug("Synced groups")
                },
                {
                    AppLogger.error(it, "Error syncing groups")
                },
                {
                    AppLogger.debug("Process membership changed group complete")
                }
            )
    }

    /**
     * Conversation paging is keyed by groupId, so each group pages on its own. The default order
     * is Membership.
     */
    fun syncGroupConversations(
        groupId: String,
        orderBy: GroupConversationOrderBy = GroupConversationOrderBy.Membership
    ): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            Pagination.groupConversationKey(groupId),
            { pagination ->
                authenticatedService.getGroupConversations(
                    groupId = groupId,
                    page = pagination.nextPage,
                    orderBy = orderBy.value
                )
            },
            { pagination, apiResource ->
                storeGroupConversations(groupId, pagination, apiResource)
            }
        )
    }

    /**
     * Member paging is keyed by groupId in the same way, and each page goes to storeGroupMembers.
     */
    fun syncGroupMembers(groupId: String): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            Pagination.groupMembersKey(groupId),
            { pagination ->
                authenticatedService.getGroupMembers(
                    groupId = groupId,
                    page = pagination.nextPage
                )
            },
            { pagination, apiResource ->
                storeGroupMembers(groupId, pagination, apiResource)
            }
        )
    }

    /**
     * A null userId removes the current user. Unlike leaveGroup, the local membership flag is not
     * changed.
     */
    fun removeUserFromGroup(
        groupId: String,
        userId: String?
    ): Observable<ApiResource<Any>> {
        val userIdToRemove = userId ?: currentUserId
        return authenticatedService
            .deleteUserFromGroup(groupId, userIdToRemove)
            .subscribeOn(Schedulers.io())
    }

    /**
     * An empty list emits one Success and makes no request. With 65 ids, buffer gives batches of
     * 30, 30 and 5. That is three requests, each stored as it arrives, and one Success emitted per
     * batch. flatMap may merge responses in any order.
     */
    fun syncUnknownGroups(groupsIds: List<String>, fromSync: Boolean = true): Observable<SyncResponse> {
        if (groupsIds.isEmpty()) {
            return Observable.just(SyncResponse.Success)
        }

        // Groups are fetched in batches of 30 ids
        return Observable.fromIterable(groupsIds)
            .subscribeOn(Schedulers.io())
            .buffer(30)
            .flatMap { batchOfIds ->
                authenticatedService
                    .getBulkGroups(BulkGetGroupsResource(batchOfIds), fromSync)
            }
            .map {
                storeGroupsPage(it)
            }
    }

    /**
     * Uses updateOrInsertGroups, so groups that are already stored are updated instead of
     * duplicated. Always returns Success once the write returns.
     */
    private fun storeGroupsPage(it: ApiResource<List<GroupDataResource>>): SyncResponse {
        groupDao.updateOrInsertGroups(
            it.data.map {
                Group.fromResource(it)
            }
        )

        return SyncResponse.Success
    }

    /**
     * Pagination is updated before the transaction opens. While more pages remain, a loading
     * placeholder row for the group is inserted. On the last page the placeholder is deleted by
     * its id. With three pages, pages 1 and 2 keep the placeholder and page 3 removes it. Dirty
     * rows are then deleted before the new page is inserted.
     */
    private fun storeGroupConversations(
        groupId: String,
        pagination: Pagination,
        apiResource: ApiResource<List<GroupConversationResource>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, apiResource)
        val groupConversations = GroupConversation.fromResourceList(apiResource, groupId)

        runInTransaction {
            if (apiResource.meta.hasMore) {
                groupConversationDao.insert(GroupConversation.loading(groupId))
            } else {
                groupConversationDao.delete(GroupConversation.loading(groupId).id)
            }
            groupConversationDao.deleteDirtyGroupConversations()
            groupConversationDao.insert(groupConversations)
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Unlike the conversation and member store steps, the pagination update here happens inside
     * the same transaction as the row writes. When clearExisting is true, both the groups and the
     * state-meta rows for the query are deleted before the page's rows are inserted.
     */
    private fun storeGroupQueryResults(
        groupQuery: GroupQuery,
        pagination: Pagination,
        apiResource: ApiResource<List<GroupDataResource>>,
        clearExisting: Boolean
    ): Flowable<SyncResponse> {
        val resource = apiResource.data
        val groups = Group.fromResources(resource)

        runInTransaction {
            updatePagination(pagination, apiResource)
            val groupsToStore = mapGroupsToQueryItems(groupQuery, resource)
            if (clearExisting) {
                groupDao.deleteForIdentifier(groupQuery.identifier)
                val deletedGroups = groupStateMetaDao.deleteForGroupQuery(groupQuery)
                AppLogger.debug("Deleted $deletedGroups groups")
            }
            groupDao.insert(groups)
            groupStateMetaDao.insert(groupsToStore)
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Builds one GroupStateMeta per resource, in the same order, linking each group id to the
     * query identifier and its persistFilter. An empty list gives an empty result.
     */
    fun mapGroupsToQueryItems(
        groupQuery: GroupQuery,
        resource: List<GroupDataResource>
    ): List<GroupStateMeta> {
        return resource.map {
            GroupStateMeta(
                it.id,
                groupQuery.identifier,
                groupQuery.persistFilter
            )
        }
    }

    /**
     * Pagination is updated first. Dirty member rows are then deleted and this page inserted in
     * one transaction, so readers never see the table between those two steps.
     */
    private fun storeGroupMembers(
        groupId: String,
        pagination: Pagination,
        apiResource: ApiResource<List<RecipientItem>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, apiResource)
        val members = GroupMember.fromRecipientList(apiResource, groupId)
        runInTransaction {
            groupMemberDao.deleteDirtyGroupMembers()
            groupMemberDao.insert(members)
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Runs the member sync in the background and returns at once; nothing is returned to the
     * caller. firstElement ends the subscription after the first SyncResponse.
     */
    fun syncGroupMembersSilently(groupId: String) {
        syncGroupMembers(groupId).toObservable().retryObservable().subscribeOn(Schedulers.io())
            .firstElement()
            .subscribe(
                {
                    AppLogger.debug("Silently synced group members")
                },
                {
                    AppLogger.error(it, "Failed to silently sync group members")
                },
                {
                    AppLogger.debug("Silent sync group members complete")
                }
            )
    }

    /**
     * defer runs prepareGroupsForQuery at subscription time on the io scheduler. This marks the
     * query's rows dirty before the first page request is made.
     */
    fun syncGroupsAsync(groupQuery: GroupQuery): Flowable<SyncResponse> {
        return Flowable.defer {
            prepareGroupsForQuery(groupQuery)
            syncGroupsForQuery(groupQuery)
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    /**
     * Flags every group, conversation and member row, plus the pagination entries under all three
     * group prefixes.
     */
    fun markAllGroupTablesDirty() {
        groupDao.markTableDirty()
        groupConversationDao.markTableDirty()
        groupMemberDao.markTableDirty()
        markPaginationDirty("group_page_id")
        markPaginationDirty("group_members_id_")
        markPaginationDirty("group_conversation_id_")
    }

    /**
     * Flags only conversation rows and conversation pagination; groups and members are left as
     * they are.
     */
    fun markConversationsDirty() {
        groupConversationDao.markTableDirty()
        markPaginationDirty("group_conversation_id_")
    }

    /**
     * Unlike markAllGroupTablesDirty, only groups under this query's identifier and this query's
     * own page key are flagged. Conversation and member tables are still flagged in full.
     */
    fun prepareGroupsForQuery(groupQuery: GroupQuery) {
        groupDao.markDirtyForIdentifier(groupQuery.identifier)
        groupConversationDao.markTableDirty()
        groupMemberDao.markTableDirty()
        markPaginationDirty(Pagination.groupPageKey(groupQuery))
        markPaginationDirty("group_members_id_")
        markPaginationDirty("group_conversation_id_")
    }

    /**
     * Takes the DAO stream directly when the group is stored. A false or null answer from hasGroup
     * takes the network path instead: getGroup inserts the row, then the stream switches to the
     * DAO.
     */
    fun groupItem(groupId: String): Flowable<GroupItem> {
        return Flowable.defer {
            if (groupDao.hasGroup(groupId) == true) {
                groupDao.getGroup(groupId).subscribeOn(Schedulers.io())
            } else {
                getGroup(groupId).toFlowable(BackpressureStrategy.BUFFER)
                    .flatMap {
                        groupDao.getGroup(groupId).subscribeOn(Schedulers.io())
                    }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The group is inserted before the response is passed on, so the DAO stream already has it
     * when subscribers react.
     */
    fun getGroup(groupId: String): Observable<ApiResource<GroupDataResource>> {
        return authenticatedService.getGroup(groupId)
            .subscribeOn(Schedulers.io())
            .map {
                groupDao.insert(Group.fromResource(it.data))
                it
            }
    }

    /**
     * A null id returns null without querying the DAO.
     */
    fun getGroupBlocking(groupId: String?): Group? {
        return groupId?.let { groupDao.getGroupBlocking(it) }
    }

    /**
     * The identifier selects which stored groups belong to the query, and orderBySql gives their
     * order.
     */
    fun groups(groupQuery: GroupQuery): Flowable<List<GroupItem>> {
        return groupDao.groups(groupQuery.identifier, groupQuery.orderBySql).subscribeOn(Schedulers.io())
    }

    fun defaultGroups(): Flowable<List<Group>> {
        return groupDao.defaultGroups().subscribeOn(Schedulers.io())
    }

    fun conversations(groupId: String): Flowable<List<GroupConversation>> {
        return groupConversationDao.getConversations(groupId).subscribeOn(Schedulers.io())
    }

    fun members(groupId: String): Flowable<List<GroupMemberItem>> {
        return groupMemberDao.getMembers(groupId).subscribeOn(Schedulers.io())
    }

    /**
     * Wraps the flag in Admin and only calls the server; no local row is changed.
     */
    fun updateGroupMemberAdmin(
        groupId: String,
        userId: String,
        isAdmin: Boolean
    ): Observable<ApiResource<Any>> {
        return authenticatedService.updateGroupMemberAdmin(groupId, userId, Admin(isAdmin))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes fromSync = false. take(1) means only the first batch's result is logged. The call
     * returns without waiting for the fetch.
     */
    private fun syncUnknownGroupsInternal(ids: List<String>) {
        syncUnknownGroups(ids, fromSync = false).take(1)
            .subscribe(
                {
                    AppLogger.info("Silent sync unknown groups success.")
                },
                {
                    AppLogger.error(it, "Silent sync unknown groups failed.")
                },
                {
                    AppLogger.info("Silent sync unknown groups complete.")
                }
            )
    }

    /**
     * The stored row is merged or fetched through updateGroupEntity. The Group emitted is built
     * fresh from the response, not read back from the DAO.
     */
    fun updateGroup(groupId: String, groupUpdateResource: GroupUpdateResource): Observable<Group> {
        return authenticatedService.updateGroup(groupId, groupUpdateResource)
            .map { resource ->
                updateGroupEntity(resource.data)
                Group.fromResource(resource.data)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * When data is null, group is null and updateGroupEntity returns without doing anything.
     */
    fun processGroupPollingData(pollingSequenceData: PollingSequenceData) {
        val group = pollingSequenceData.data?.let { gson.fromJson<PollingGroup>(it) }
        updateGroupEntity(group?.entity)
    }

    /**
     * Returns without work when the resource or its id is null. A stored group has the resource
     * applied and is written back. A missing one starts syncUnknownGroupsInternal, which runs on
     * the io scheduler rather than inside this transaction.
     */
    private fun updateGroupEntity(group: GroupDataResource?) {
        group?.id?.let { id ->
            runInTransaction {
                getGroupBlocking(id)?.apply {
                    applyResource(group)
                    groupDao.updateOrInsert(this)
                } ?: run {
                    // Unknown locally, so fetch it from the server
                    syncUnknownGroupsInternal(listOf(id))
                }
            }
        }
    }

    /**
     * Only the restriction's value is placed in the update resource. The local row is updated
     * before the response is passed on.
     */
    fun updateGroupFeedRestriction(
        groupId: String,
        restriction: FeedPostingRestriction
    ): Observable<ApiResource<GroupDataResource>> {
        return authenticatedService.updateGroup(
            groupId,
            GroupUpdateResource(
                feedPostingRestriction = restriction.value
            )
        )
            .map {
                updateGroupEntity(it.data)
                it
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Flags this group's member rows and its member page key, so the next syncGroupMembers for the
     * group starts over. No sync is started here.
     */
    fun prepareGroupSync(groupId: String) {
        groupMemberDao.markDirty(groupId)
        markPaginationDirty(Pagination.groupMembersKey(groupId))
    }

    /**
     * Schedules the marking on the io scheduler and returns at once, so the group's conversation
     * rows and page key may not be flagged yet when this returns. Errors go to errorLogger.
     */
    @SuppressLint("CheckResult")
    fun prepareGroupConversations(groupId: String) {
        Flowable.defer {
            groupConversationDao.markDirtyForGroup(groupId)
            Flowable.just(invalidatePagination(Pagination.groupConversationKey(groupId)))
        }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = errorLogger(),
                onNext = {
                    AppLogger.info("Marked group conversations dirty for $groupId")
                }
            )
    }

    /**
     * Calls prepareGroupConversations, then starts the conversation sync with the default
     * Membership order, all inside defer on the io scheduler.
     */
    fun prepareGroupConversationSync(groupId: String): Flowable<SyncResponse> {
        return Flowable.defer {
            prepareGroupConversations(groupId)
            syncGroupConversations(groupId)
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    /**
     * The default ordering used here is GroupConversationOrderBy.Membership, taken from
     * syncGroupConversations.
     */
    fun syncGroupConversationsOrderedDefault(
        groupId: String
    ): Flowable<SyncResponse> {
        return Flowable.defer {
            // This marks this group's conversations dirty and syncs them with the default ordering.
            prepareGroupConversations(groupId)
            syncGroupConversations(groupId)
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }
}
