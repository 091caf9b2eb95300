/*
 * Exposes mandatory reads as reactive streams built from local DAO tables and a startup record,
 * and keeps them in step with the server. Each synced page is written inside one transaction
 * across the mandatory-read, folder, folder-state-meta and mandatory_reads_users tables. Marking a
 * folder read posts to the server, then adds the id to the getReadFolderIds() set and stamps two
 * tables. While the startup count still matches, the displayed unread count subtracts that set.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import analytics.events.ConfirmedMandatoryReadEvent
import app.pagination.Pagination
import app.util.toIsoString
import startup.model.StartupEntity
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderStateMeta
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.folder.FolderMarkReadResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

interface MandatoryReadRepository : PaginatedSyncManager, ServiceProvider, TrackingHost {

    fun syncMandatoryReads(): Flowable<SyncResponse>
    fun getReadFolderIds(): MutableSet<String>
    fun prepareSync()

    fun getMandatoryReadState(): Flowable<MandatoryReadUiState> {
        return Flowable.combineLatest(
            mandatoryReadsDao.unreadMandatoryReadCount(),
            startupDao.startup(),
            BiFunction(::buildMandatoryReadState)
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Runs for each pair that combineLatest emits. For example, with startup count 5, DAO count 5
     * and two ids read locally, it shows 3 with the startup's latest unread folder. With DAO count
     * 4 instead, it shows 4 with the DAO's latest clean row.
     */
    private fun buildMandatoryReadState(count: Int, startupData: StartupEntity): MandatoryReadUiState {
        // While the startup count still matches, folders read locally since then are subtracted.
        val startupResetsCount = startupData.unreadMandatoryReads == count
        val displayCount = if (startupResetsCount) {
            count - getReadFolderIds().size
        } else {
            count
        }

        // A count of zero or below yields no folder; this includes the case where more ids were
        // read locally than are counted.
        val folder = if (displayCount > 0) {
            val latestClean = mandatoryReadsDao.latestCleanMandatoryReadBlocking()
            Folder.from(
                if (startupResetsCount) {
                    startupData.latestUnreadMandatoryRead
                } else {
                    latestClean
                }
            )
        } else {
            null
        }

        return MandatoryReadUiState(displayCount, folder)
    }

    fun getMandatoryReads(): Flowable<List<Folder>> {
        // orEmpty turns a null list from the DAO into an empty one.
        return mandatoryReadsDao.getMandatoryReads().map { it.orEmpty() }.subscribeOn(Schedulers.io())
    }

    fun getUnreadMandatoryReads(): Flowable<List<Folder>> {
        return mandatoryReadsDao.getUnreadMandatoryReads().map { it.filterNotNull() }.subscribeOn(Schedulers.io())
    }

    fun hasUnreadMandatoryReads(): Flowable<Boolean> {
        // Emits true when the cache holds any mandatory read or the startup record reports a
        // positive unread count; a null count is treated as 0.
        return Flowables.combineLatest(
            mandatoryReadsDao.hasMandatoryReads(),
            startupDao.startup()
        ) { hasMandatoryReadsInCache, startup ->
            hasMandatoryReadsInCache || (startup.unreadMandatoryReads ?: 0) > 0
        }.subscribeOn(Schedulers.io())
    }

    fun markMandatoryReadsSynced() {
        // Flags the pagination key used by syncMandatoryReadPages and the cached rows as dirty
        // together, so the next initial page deletes those rows.
        this.runInTransaction {
            markPaginationTableDirty("mandatory_reads_id")
            mandatoryReadsDao.markDirty()
        }
    }

    fun markFolderRead(folderId: String): Observable<ApiResource<Any>> {
        // The same timestamp goes to the server and into both local tables, so all three agree.
        val readAt = DateTime.now().toIsoString()
        // The local writes sit in doOnNext, so they run once per emitted response and never run
        // when the call fails before emitting.
        return authenticatedService.markReadMandatoryRead(
            folderId,
            FolderMarkReadResource(readAt)
        ).doOnNext { _ ->
            getReadFolderIds().add(folderId)
            // One transaction, as the sync stores them: the list and count that read both tables are
            // told once it ends, not after the first write alone, which left them on the old count.
            this.runInTransaction {
                mandatoryReadsDao.updateReadAt(folderId, readAt)
                database.openHelper.writableDatabase.execSQL(
                    "UPDATE mandatory_reads_users SET reads = ? WHERE assignmentId = ?",
                    arrayOf(readAt, folderId)
                )
            }
            // Tracked after the transaction returns.
            trackEvent(ConfirmedMandatoryReadEvent(folderId))
        }.subscribeOn(Schedulers.io())
    }

    fun syncMandatoryReadsFlow(): Flowable<SyncResponse> {
        // defer calls prepareSync at each subscription, on the io scheduler, not when this method
        // is called.
        return Flowable.defer {
            prepareSync()
            syncMandatoryReads()
        }.subscribeOn(Schedulers.io())
    }

    private fun updateMandatoryReadPage(
        pagination: Pagination,
        initialPage: Boolean,
        response: ApiResource<List<FolderResource>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, response)
        val apiQuote = MandatoryReadsEntity.from(response.data)

        this.runInTransaction {
            // Only the first page deletes dirty rows and every MANDATORY_READS meta entry; later
            // pages add to what earlier pages stored.
            if (initialPage) {
                mandatoryReadsDao.deleteDirty()
                folderStateMetaDao.deleteFolderStateMeta(MANDATORY_READS)
            }

            // If there is more data, stash a loading placeholder.
            if (response.meta.hasMore) {
                mandatoryReadsDao.insert(MandatoryReadsEntity.loading())
            } else {
                // On the last page the placeholder is removed by id, so it exists only while more
                // pages remain.
                mandatoryReadsDao.delete(MandatoryReadsEntity.loading().id)
            }

            mandatoryReadsDao.insert(apiQuote)
            // The mandatory-read list and count read these folders under the mandatoryReads identifier.
            folderDao.updateOrInsert(FolderEntity.from(response.data))
            folderStateMetaDao.updateOrInsert(apiQuote.map { FolderStateMeta.from(it.id, MANDATORY_READS) })
            // Its read state is kept in mandatory_reads_users too, the other table the DAO reads it from.
            apiQuote.forEach {
                // Inserts one row per users row for each folder, carrying the folder's
                // markedReadAt, or null when it has no user state. INSERT OR REPLACE overwrites
                // rows that collide on the table's unique constraints.
                database.openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO mandatory_reads_users (assignmentId, userId, reads) SELECT ?, id, ? FROM users",
                    arrayOf(it.id, it.mandatoryReadUserState?.markedReadAt)
                )
            }
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Uses the same "mandatory_reads_id" key that markMandatoryReadsSynced marks dirty, and hands
     * each fetched page to updateMandatoryReadPage.
     */
    fun syncMandatoryReadPages(): Flowable<SyncResponse> {
        // A page counts as initial when nextPage is at most 1, e.g. nextPage 1.
        return this.syncPaginatedResponse(
            "mandatory_reads_id",
            { pagination -> authenticatedService.getMandatoryReads(pagination.nextPage) },
            { pagination, response -> updateMandatoryReadPage(pagination, pagination.nextPage <= 1, response) }
        ).subscribeOn(Schedulers.io())
    }
}

/** The folder_state_meta identifier of the mandatory reads, as MandatoryReadsDao reads them. */
private const val MANDATORY_READS = "mandatoryReads"
