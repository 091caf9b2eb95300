/*
 * Keeps the local alias store in step with the server and exposes stored aliases as a stream read
 * on the IO scheduler. A full sync goes through syncPaginatedResponse under the key "aliases_id":
 * fetchAliasPage requests each page and onAliasPage stores it in a transaction. markAliasesDirty
 * flags both that pagination key and the stored rows. Rows still dirty are deleted only when a
 * page arrives whose pagination has no page token. syncAliasIds fetches chosen ids in batches and
 * inserts them without deleting anything.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.managers.AliasEntity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.alias.AliasResource
import com.welleno.android.core.data.model.remote.alias.BulkGetAliasesResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.pagination.Pagination

interface AliasManager : DaoProvider, ServiceProvider, PaginatedSyncManager {
    fun streamAliases(): Flowable<List<AliasEntity>> {
        return aliasDao.getAliases()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same key as syncAliases, so the dirty mark applies to the pagination that sync
     * reads.
     */
    fun markAliasesDirty() {
        markPaginationDirty("aliases_id")

        aliasDao.markDirty()
    }

    private fun persistAliasPage(
        pagination: Pagination,
        apiResource: ApiResource<List<AliasResource>>,
        removeAll: Boolean
    ): Flowable<SyncResponse> {
        // Pagination is updated before the rows are written, and outside the transaction.
        updatePagination(pagination, apiResource)

        val aliases = AliasEntity.fromResources(apiResource.data)

        // Deletion and insertion run as one transaction, so a page never leaves dirty rows half
        // removed.
        runInTransaction {
            replaceAliases(removeAll, aliases)
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun replaceAliases(removeAll: Boolean, aliases: List<AliasEntity>) {
        if (removeAll) {
            aliasDao.deleteDirty()
        }

        aliasDao.insert(aliases)
    }

    fun startSilentAliasSync() = addSyncDisposable(syncAliases().subscribe({
        Logger.log.debug("Silently synced aliases")
    }, { throwable ->
        Logger.log.error(throwable, "Error silently syncing aliases")
    }, {
        Logger.log.debug("Silent sync aliases complete.")
    }))

    fun syncAliases(): Flowable<SyncResponse> = syncPaginatedResponse(
        "aliases_id",
        ::fetchAliasPage,
        ::onAliasPage
    )

    private fun fetchAliasPage(pagination: Pagination) =
        getAuthenticatedService().getAliases(pagination.nextPage)

    /**
     * removeAll is true only when pageToken is null, so the dirty-row cleanup happens on that page
     * alone.
     */
    private fun onAliasPage(
        pagination: Pagination,
        apiResource: ApiResource<List<AliasResource>>
    ) = persistAliasPage(pagination, apiResource, pagination.pageToken == null)

    /**
     * Syncs a list of aliases by their id, requesting them in batches of 30.
     *
     * @param aliasIds the list of alias ids to retrieve
     * @param isSilent passed on to the bulk aliases request
     *
     */
    fun syncAliasIds(aliasIds: List<String>, isSilent: Boolean): Observable<SyncResponse> {
        if (aliasIds.isEmpty()) {
            return Observable.just(SyncResponse.Success)
        }
        // buffer(30) splits 65 ids into batches of 30, 30 and 5, making three requests. flatMap
        // may interleave their responses, and the stream emits one Success for each batch.
        return Observable.fromIterable(aliasIds)
            .subscribeOn(Schedulers.io())
            .buffer(30)
            .flatMap {
                getAuthenticatedService().getBulkAliases(
                    BulkGetAliasesResource(it), isSilent
                )
            }.map { apiResource ->
                val aliases = AliasEntity.fromResources(apiResource.data)
                // Inserts straight into the DAO, with no transaction and no dirty cleanup.
                aliasDao.insert(aliases)
                SyncResponse.Success
            }
    }

    fun addSyncDisposable(disposable: Disposable)
}
