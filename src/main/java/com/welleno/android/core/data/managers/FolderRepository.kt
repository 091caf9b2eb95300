/*
 * Keeps a local folder cache in step with the server and serves folder lists from it. Sync
 * functions fetch quick links, root sections, child folder contents or suggested folders page by
 * page. Page handlers write folder rows plus FolderStateMeta membership rows (folder id plus a
 * query identifier) inside one transaction, clearing the old memberships on a listing's first
 * page. A FolderQuery with a null parentId takes the root path (quick links, then sections); any
 * other parentId takes the child-contents path. Read functions only return DAO Flowables, and the
 * dirty-marking functions are called before a fresh sync.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint

import app.pagination.Pagination

import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.entity.folder.FolderStateMeta
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.entity.folder.SectionStateMeta
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.folder.FolderOpened
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.FoldersSeenResource
import com.welleno.android.core.data.model.remote.folder.SectionResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import logging.Logger

import app.util.retryObservable

/**
 * Default methods here and the extensions below reach the DAOs, authenticatedService,
 * runInTransaction and the pagination helpers through the two parent interfaces.
 */
interface FolderRepository : PaginatedSyncManager, ServiceProvider {

    /**
     * Runs all four dirty marks in one transaction so they land together; startFolderSync calls
     * this before syncing the default hub.
     */
    fun markAllDirty() {
        runInTransaction {
            this.markPaginationDirty("folder_page_id_")
            this.markPaginationDirty("quick_links_id")
            this.sectionStateMetaDao.markDirty()
            this.folderStateMetaDao.markDirty()
        }
    }

    /**
     * Dirties only this query's page key and identifier; a root query also dirties quick links and
     * sections, because the root sync path rewrites those as well. These calls are not wrapped in
     * a transaction.
     */
    fun markFolderQueryDirty(folderQuery: FolderQuery) {
        this.markPaginationTableDirty(
            Pagination.folderPageKey(folderQuery)
        )
        this.folderStateMetaDao.markDirty(folderQuery.identifier)
        if (folderQuery.parentId == null) {
            this.markPaginationDirty("quick_links_id")
            this.sectionStateMetaDao.markDirty()
        }
    }

    /**
     * defer makes the hasFolder check run at subscription time on the io scheduler. A cached
     * folder is streamed straight from the DAO; otherwise the folder is fetched once, stored
     * through saveFolder, and then the same DAO stream is returned.
     */
    fun syncFolder(folderId: String): Flowable<Folder> {
        return Flowable
            .defer {
                if (folderDao.hasFolder(folderId)) {
                    folderDao.getFolder(folderId)
                } else {
                    authenticatedService
                        .getFolderInfo(folderId)
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .flatMap { saveFolder(FolderEntity.from(it.data), it.data) }
                        .flatMap { folderDao.getFolder(folderId) }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Flattens the folders nested in each section into one list in section order, skipping
     * sections whose folders value is null. Example: sections holding [a, b], null, [c] give [a,
     * b, c].
     */
    fun extractFolders(apiResource: ApiResource<List<SectionResource>>): List<FolderEntity> {
        return apiResource.data
            .mapNotNull { it.folders.value?.map { fr -> FolderEntity.from(fr) }?.toList() }
            .fold(mutableListOf<FolderEntity>()) { acc, list ->
                acc.addAll(list)
                return@fold acc
            }
            .toList()
    }

    fun saveFolder(
        entity: FolderEntity,
        folderResource: FolderResource,
        isDefaultFolder: Boolean = false
    ): Flowable<FolderEntity> {
        // isDefaultFolder reaches saveFolderAsync as its isRootFolder flag.
        return saveFolderAsync(entity, folderResource, isDefaultFolder)
    }

    fun syncFolders(folderQuery: FolderQuery): Flowable<SyncResponse> {
        // Same routing as buildSyncPublisher but without markFolderQueryDirty, so existing
        // pagination and dirty state are left as they are.
        return when (folderQuery.parentId) {
            null -> syncRootFolderSection(folderQuery)
            else -> syncChildFolders(folderQuery)
        }
    }
}

fun FolderRepository.getFolders2(folderQuery: FolderQuery): Flowable<List<Folder>> {
    // Reads only from the DAO; nothing here calls the server.
    return when (folderQuery.parentId) {
        null -> queryRootFolders(folderQuery)
        else -> queryChildFolders(folderQuery)
    }
}

fun FolderRepository.syncSuggestedFolders(folderQuery: FolderQuery): Flowable<SyncResponse> {
    // The page argument is not passed to getSuggestedFolders, and handleSuggestedPage replaces the
    // whole suggested-hub membership each time it saves a response.
    return syncPaginatedResponse<List<FolderResource>>(
        paginationId = Pagination.suggestedHubFolderPageKey(folderQuery),
        entityApiCall = { pg ->
            authenticatedService.getSuggestedFolders(folderQuery.groupId)
                .retryObservable()
        },
        saveResponse = { pg, apiResource: ApiResource<List<FolderResource>> ->
            handleSuggestedPage(
                folderQuery,
                apiResource
            )
        }
    )
}

fun FolderRepository.syncFolderQuery(folderQuery: FolderQuery): Flowable<SyncResponse> {
    // defer makes markFolderQueryDirty run on every subscription, on the io scheduler, immediately
    // before the matching sync publisher is built.
    return Flowable
        .defer { buildSyncPublisher(folderQuery) }
        .subscribeOn(Schedulers.io())
}

fun FolderRepository.markFoldersSeen(foldersSeen: List<FolderOpened>): Observable<ApiResource<Any>> {
    // Sends every opened folder in one request; nothing is written to the local tables.
    return authenticatedService.putFoldersSeen(FoldersSeenResource(foldersSeen))
        .subscribeOn(Schedulers.io())
}

@SuppressLint("CheckResult")
fun FolderRepository.silentSyncFolder(id: String) {
    // take(1) cancels after the first folder is emitted, so the DAO stream from syncFolder does
    // not stay subscribed; errors are only logged.
    syncFolder(id)
        .take(1)
        .subscribeBy(
            onError = {
                Logger.Log.info("Error silently syncing folder")
            },
            onComplete = {
                Logger.Log.info("Silent sync folder complete")
            },
            onNext = {
                Logger.Log.info("Silently synced folder")
            }
        )
}

fun FolderRepository.scheduleFolderRefresh(folder: FolderItem) {
    if (folder.isFolder == true) {
        return
    }
    Observable.just(folder)
        .delay(1L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe()
}

@SuppressLint("CheckResult")
fun FolderRepository.startFolderSync() {
    // Everything is marked dirty first, then only the default hub is synced; take(1) stops after
    // the first SyncResponse and results are only logged.
    markAllDirty()
    syncFolders(FolderQuery.DefaultHub())
        .observeOn(AndroidSchedulers.mainThread())
        .take(1)
        .subscribeBy(
            onError = {
                Logger.Log.error(it, "Error syncing folders")
            },
            onComplete = {
                Logger.Log.debug("Process membership changed folders complete")
            },
            onNext = {
                Logger.Log.debug("Synced folders")
            }
        )
}

fun FolderRepository.hasFoldersForHub(folderQuery: FolderQuery): Flowable<Boolean> {
    // Looks up the suggested-hub identifier, not the query's main identifier, so it reports on
    // folders stored by syncSuggestedFolders.
    return folderDao.hasFoldersForIdentifier(folderQuery.suggestedHubIdentifier)
        .subscribeOn(Schedulers.io())
}

// Quick links are synced first, then the root sections
private fun FolderRepository.syncRootFolderSection(folderQuery: FolderQuery): Flowable<SyncResponse> {
    // flatMap starts fetchRootFolders once for each SyncResponse the quick-link sync emits.
    return syncGroupFolders(folderQuery).flatMap {
        fetchRootFolders(folderQuery)
    }
}

private fun FolderRepository.syncChildFolders(folderQuery: FolderQuery): Flowable<SyncResponse> {
    // Throws IllegalStateException with this message for a root query; both routing functions send
    // only non-null parentIds here.
    val parentId = checkNotNull(folderQuery.parentId) { "Parent ID should not be null" }
    return syncPaginatedResponse<List<FolderResource>>(
        paginationId = Pagination.folderPageKey(folderQuery),
        entityApiCall = { page ->
            fetchFolderContents(parentId, page)
        },
        saveResponse = { page, apiResource: ApiResource<List<FolderResource>> ->
            handleFolderContentsPage(
                folderQuery,
                page,
                apiResource
            )
        }
    )
}

private fun FolderRepository.fetchRootFolders(folderQuery: FolderQuery) =
    syncPaginatedResponse<List<SectionResource>>(
        paginationId = Pagination.folderPageKey(folderQuery),
        entityApiCall = { page -> fetchRootFoldersPage(folderQuery, page) },
        saveResponse = { page, apiResource: ApiResource<List<SectionResource>> ->
            handleSectionsPage(folderQuery, page, apiResource, page.nextPage <= 1)
        }
    )

private fun FolderRepository.buildSyncPublisher(folderQuery: FolderQuery): Flowable<SyncResponse> {
    // Dirty marking happens before routing, so the sync that follows starts from the dirtied
    // pagination key.
    this.markFolderQueryDirty(folderQuery)
    return when (folderQuery.parentId) {
        null -> syncRootFolderSection(folderQuery)
        else -> syncChildFolders(folderQuery)
    }
}

private fun FolderRepository.syncGroupFolders(folderQuery: FolderQuery): Flowable<SyncResponse> {
    return syncPaginatedResponse<List<FolderResource>>(
        paginationId = Pagination.quickLinkFolderPageKey(folderQuery),
        entityApiCall = { page ->
            authenticatedService.getQuickLinks(folderQuery.groupId, page.nextPage)
        },
        saveResponse = { page, apiResource: ApiResource<List<FolderResource>> ->
            handleQuickLinkPage(
                page,
                apiResource,
                folderQuery
            )
        }
    )
}

private fun FolderRepository.queryChildFolders(folderQuery: FolderQuery): Flowable<List<Folder>> {
    return Flowable
        .defer {
            // Deferred so the DAO query is created on the io scheduler when subscribed.
            folderDao.getFolders(folderQuery)
        }
        .subscribeOn(Schedulers.io())
}

private fun FolderRepository.queryRootFolders(folderQuery: FolderQuery): Flowable<List<Folder>> {
    return Flowable
        .defer {
            folderDao.getRootFolders(folderQuery)
        }
        .subscribeOn(Schedulers.io())
}

fun FolderRepository.getSuggestedFolders2(folderQuery: FolderQuery): Flowable<List<Folder>> {
    return Flowable
        .defer {
            folderDao.getSuggestedFolders(folderQuery)
        }
        .subscribeOn(Schedulers.io())
}

private fun FolderRepository.fetchRootFoldersPage(
    folderQuery: FolderQuery,
    page: Pagination
): Observable<ApiResource<List<SectionResource>>> {
    return authenticatedService.getRootFolders(folderQuery.groupId, page.nextPage)
}

private fun FolderRepository.fetchFolderContents(
    parentId: String,
    page: Pagination
): Observable<ApiResource<List<FolderResource>>> {
    return authenticatedService.getFolderContents(parentId, page.nextPage)
}

private fun FolderRepository.handleFolderContentsPage(
    folderQuery: FolderQuery,
    page: Pagination,
    apiResource: ApiResource<List<FolderResource>>
): Flowable<SyncResponse> {
    return handleFolderPage(folderQuery, page, apiResource, page.nextPage <= 1)
}

private fun FolderRepository.saveFolderAsync(
    folder: FolderEntity,
    folderResource: FolderResource,
    isRootFolder: Boolean
): Flowable<FolderEntity> {
    return Flowable
        .defer {
            // Memberships written here always use the default hub identifiers, whichever query led
            // to the save; the !! throws if that identifier is null.
            val identifier = FolderQuery.DefaultHub()
            val mandatoryReadState = folder.mandatoryReadState
            // With a createdAt, a full_entity resource inserts a fresh mandatory-read row, while
            // any other entity type only patches an existing row and does nothing if none exists.
            // Without a createdAt the row is deleted.
            if (mandatoryReadState?.createdAt != null) {
                if (folderResource.entityType.value == "full_entity") {
                    mandatoryReadsDao.insert(MandatoryReadsEntity.from(folderResource, isRootFolder))
                } else {
                    mandatoryReadsDao.getMandatoryRead(folder.id)?.let {
                        mandatoryReadsDao.insert(it.patchWith(folderResource))
                    }
                }
            } else {
                mandatoryReadsDao.delete(folder.id)
            }

            folderDao.updateOrInsert(folder)
            folderStateMetaDao.updateOrInsert(
                FolderStateMeta.from(
                    folder.id,
                    identifier.identifier!!
                )
            )

            // The quick-link flag decides whether the folder keeps a quick-link membership;
            // isRootFolder is stored on that row.
            if (folder.isQuickLink == true) {
                folderStateMetaDao.updateOrInsert(
                    FolderStateMeta.from(
                        folder.id,
                        identifier.quickLinkIdentifier,
                        isRootFolder
                    )
                )
            } else {
                folderStateMetaDao.deleteFolderStateMeta(
                    folder.id,
                    identifier.quickLinkIdentifier
                )
            }

            // All writes are done by the time the single folder is emitted.
            return@defer Flowable.just(folder)
        }
        .subscribeOn(Schedulers.io())
}

private fun FolderRepository.handleFolderPage(
    folderQuery: FolderQuery,
    page: Pagination,
    apiResource: ApiResource<List<FolderResource>>,
    isFirstPage: Boolean
): Flowable<SyncResponse> {
    // Pagination is updated before, and outside, the transaction that stores the page.
    updatePagination(page, apiResource)
    val entities = FolderEntity.from(apiResource.data)
    runInTransaction {
        // Clearing only on the first page drops folders the server no longer lists, while later
        // pages add to the list; memberships here use insert, not updateOrInsert.
        if (isFirstPage) {
            folderStateMetaDao.deleteFolderStateMeta(folderQuery.identifier)
        }
        folderDao.updateOrInsert(entities)
        folderStateMetaDao.insert(entities.map { folder ->
            FolderStateMeta.from(
                folder.id,
                folderQuery.identifier!!
            )
        })
        // Example: page 1 with hasMore true adds the loading placeholder at the end of the list;
        // the last page, with hasMore false, removes it.
        updateLoadingFolder(folderQuery, apiResource.meta.hasMore)
    }
    return Flowable.just(SyncResponse.Success)
}

private fun FolderRepository.handleQuickLinkPage(
    page: Pagination,
    apiResource: ApiResource<List<FolderResource>>,
    folderQuery: FolderQuery
): Flowable<SyncResponse> {
    updatePagination(page, apiResource)
    // The !! used elsewhere is not needed here because quickLinkIdentifier is used directly.
    val entities = FolderEntity.from(apiResource.data)
    runInTransaction {
        // Only the first quick-link page clears all quick-link memberships, so later pages add
        // to the list instead of replacing it.
        if (page.nextPage <= 1) {
            folderStateMetaDao.deleteFolderStateMeta(folderQuery.quickLinkIdentifier)
        }
        folderDao.updateOrInsert(entities)
        folderStateMetaDao.updateOrInsert(entities.map { folder ->
            FolderStateMeta.from(
                folder.id,
                folderQuery.quickLinkIdentifier
            )
        })
    }
    return Flowable.just(SyncResponse.Success)
}

private fun FolderRepository.handleSectionsPage(
    folderQuery: FolderQuery,
    page: Pagination,
    apiResource: ApiResource<List<SectionResource>>,
    isFirstPage: Boolean
): Flowable<SyncResponse> {
    updatePagination(page, apiResource)
    // Section rows and the folders nested in them come from the same response, so both are written
    // in the same transaction.
    val entities = SectionEntity.from(apiResource.data)
    val folderEntities = extractFolders(apiResource)
    runInTransaction {
        // The first page also deletes the section memberships and runs both cleanups, so stale
        // sections and folders are removed only once per full listing.
        if (isFirstPage) {
            sectionStateMetaDao.delete(folderQuery.identifier)
            folderStateMetaDao.deleteFolderStateMeta(folderQuery.identifier)
            folderDao.cleanupDeletedFolders()
            sectionDao.cleanupDeletedSections()
        }

        folderDao.updateOrInsert(folderEntities)
        sectionDao.updateOrInsert(entities)
        sectionStateMetaDao.updateOrInsert(entities.map {
            SectionStateMeta.from(
                it.id,
                folderQuery
            )
        })
        // Nested folders become members of the query identifier itself, the same way
        // handleFolderPage stores child folders.
        folderStateMetaDao.updateOrInsert(folderEntities.map {
            FolderStateMeta.from(
                it.id,
                folderQuery.identifier!!
            )
        })
        updateLoadingFolder(folderQuery, apiResource.meta.hasMore)
    }

    return Flowable.just(SyncResponse.Success)
}

private fun FolderRepository.handleSuggestedPage(
    folderQuery: FolderQuery,
    apiResource: ApiResource<List<FolderResource>>
): Flowable<SyncResponse> {
    // Not paginated: every response deletes the whole suggested-hub membership and rewrites it.
    val entities = FolderEntity.from(apiResource.data)
    runInTransaction {
        folderStateMetaDao.deleteFolderStateMeta(folderQuery.suggestedHubIdentifier)

        folderDao.updateOrInsert(entities)
        // The index keeps the server's order: the first folder is stored with 0, the second with
        // 1, and so on.
        folderStateMetaDao.updateOrInsert(entities.mapIndexed { index, folder ->
            FolderStateMeta(
                folder.id,
                folderQuery.suggestedHubIdentifier,
                index
            )
        })
    }
    return Flowable.just(SyncResponse.Success)
}

private fun FolderRepository.updateLoadingFolder(folderQuery: FolderQuery, hasMore: Boolean) {
    // The placeholder is derived from the query, so each listing has its own loading row. This
    // runs inside the caller's transaction, so the placeholder changes with the page it belongs
    // to.
    val loadingFolder = FolderEntity.loading(folderQuery)
    if (hasMore) {
        folderDao.updateOrInsert(loadingFolder)
        folderStateMetaDao.insert(
            FolderStateMeta.from(
                loadingFolder.id,
                folderQuery.identifier!!
            )
        )
    } else {
        // Removes both the placeholder folder row and its membership under this query's
        // identifier.
        folderDao.delete(loadingFolder.id)
        folderStateMetaDao.deleteFolderStateMeta(loadingFolder.id, folderQuery.identifier)
    }
}
