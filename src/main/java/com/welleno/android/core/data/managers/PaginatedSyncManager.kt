/*
 * Drives page-by-page syncing of remote lists against pagination rows kept through paginationDao.
 * A sync reads the stored row for an id, or a fallback, and only when its hasMore flag is set does
 * it call the given API function and pass the result to the handler; otherwise it emits a default
 * value. Around each request the stored flag is cleared, then put back if the call errors, or if
 * it is cancelled before the handler emits anything. Interface methods forward to
 * PaginatedSyncHelper with the manager as _this, and the aliases near the end forward to the same
 * few operations.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import android.os.Looper
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.pagination.Pagination

interface PaginatedSyncManager : DaoProvider {

    fun getPaginationAsync(id: String): Flowable<Pagination> =
            PaginatedSyncHelper.getPaginationAsync(this, id)

    fun getAllPaginations(id: String): Flowable<List<Pagination>> =
            PaginatedSyncHelper.getAllPaginations(this, id)

    /**
     * The default fallback is page 1 with hasMore true, so an id with no stored row still fetches;
     * syncPaginatedFlow passes Pagination(id) instead of this default.
     */
    fun nextPagination(paginationId: String, fallbackPage: Pagination = Pagination.createPaginationForPage(paginationId, true, 1)): Observable<Pagination> =
            PaginatedSyncHelper.getPaginationOrFallback(this, paginationId, fallbackPage)

    fun <R, E> syncEntityList(paginationId: String, entityApiCall: (Pagination) -> Observable<R>, handleResponse: (Pagination, R) -> Flowable<List<E>>): Flowable<List<E>> =
            PaginatedSyncHelper.syncEntityList(this, paginationId, entityApiCall, handleResponse)

    fun <R> syncEntityResponse(paginationId: String, entityApiCall: (Pagination) -> Observable<ApiResource<R>>, saveResponse: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> =
            PaginatedSyncHelper.syncEntityResponse(this, paginationId, entityApiCall, saveResponse)

    fun <R> savePaginationResponse(pagination: Pagination, apiResource: ApiResource<R>) {
        PaginatedSyncHelper.savePaginationResponse(this, pagination, apiResource)
    }

    fun deletePagination(pageId: String) {
        PaginatedSyncHelper.deletePagination(this, pageId)
    }

    fun deletePaginationLike(pageId: String) {
        PaginatedSyncHelper.deletePaginationLike(this, pageId)
    }

    fun insertPagination(pagination: Pagination) {
        PaginatedSyncHelper.insertPagination(this, pagination)
    }

    fun insertPaginations(pagination: List<Pagination>) {
        PaginatedSyncHelper.insertPaginations(this, pagination)
    }

    fun markAllTablesDirty() {
        PaginatedSyncHelper.markAllTablesDirty(this)
    }

    fun markTableDirty(id: String): Int =
            PaginatedSyncHelper.markTableDirty(this, id)

    fun markTableDirtyLike(id: String) {
        PaginatedSyncHelper.markTableDirtyLike(this, id)
    }

    // The names the other managers call these by.
    fun <R> syncPaginatedResponse(paginationId: String, entityApiCall: (Pagination) -> Observable<ApiResource<R>>, saveResponse: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> =
            syncEntityResponse(paginationId, entityApiCall, saveResponse)

    fun <R> syncPaginated(paginationId: String, entityApiCall: (Pagination) -> Observable<ApiResource<R>>, saveResponse: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> =
            syncEntityResponse(paginationId, entityApiCall, saveResponse)

    fun <R, E> syncPaginatedList(paginationId: String, initiate: (Pagination) -> Observable<R>, saveData: (Pagination, R) -> Flowable<List<E>>): Flowable<List<E>> =
            syncEntityList(paginationId, initiate, saveData)

    fun <R> updatePagination(pagination: Pagination, apiResource: ApiResource<R>) = savePaginationResponse(pagination, apiResource)

    fun savePagination(pagination: Pagination) = insertPagination(pagination)

    fun savePaginations(paginations: List<Pagination>) = insertPaginations(paginations)

    fun deletePaginationById(pageId: String) = deletePagination(pageId)

    /**
     * Resetting deletes the row, so the next nextPagination call finds none and uses its fallback
     * page.
     */
    fun resetPagination(pageId: String) = deletePagination(pageId)

    /**
     * These three aliases pass the id unchanged to markTableDirtyLike, which matches rows through
     * the DAO's like query rather than by exact id.
     */
    fun markPaginationDirty(idPrefix: String) = markTableDirtyLike(idPrefix)

    fun markPaginationTableDirty(idPrefix: String) = markTableDirtyLike(idPrefix)

    fun invalidatePagination(idPrefix: String) = markTableDirtyLike(idPrefix)

    object PaginatedSyncHelper {
        // Both readers subscribe on the io scheduler, so the DAO query starts off the caller's
        // thread.
        fun getPaginationAsync(_this: PaginatedSyncManager, id: String): Flowable<Pagination> {
            return _this.paginationDao.getPagination(id).subscribeOn(Schedulers.io())
        }

        fun getAllPaginations(_this: PaginatedSyncManager, id: String): Flowable<List<Pagination>> {
            return _this.paginationDao.getAllPagination(id).subscribeOn(Schedulers.io())
        }

        // The blocking read sits inside fromCallable, so it runs at subscription, not when this
        // method is called; a missing row is replaced by fallbackPage, which is emitted without
        // being inserted.
        fun getPaginationOrFallback(_this: PaginatedSyncManager, paginationId: String, fallbackPage: Pagination): Observable<Pagination> {
            return Observable.fromCallable {
                val pagination = _this.paginationDao.getPaginationBlocking(paginationId)
                Timber.Forest.d("Getting pagination: $pagination")
                pagination ?: fallbackPage
            // On RxJava's one single thread, after any restore of a cancelled page queued there
            // before it (see syncPaginationPage), so a sync started right after a cancel fetches.
            }.subscribeOn(Schedulers.single())
        }

        // The single row read is flatMapped into one page sync, so each subscription invokes
        // entityApiCall at most once; reaching a later page takes a new subscription after a newer
        // row has been stored.
        private fun <R, E> syncPaginatedFlow(_this: PaginatedSyncManager, id: String, entityApiCall: (Pagination) -> Observable<R>, handleResponse: (Pagination, R) -> Flowable<E>, default: Flowable<E>): Flowable<E> {
            return _this.nextPagination(id, Pagination(id))
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMap { syncPaginationPage(default, _this, entityApiCall, handleResponse, it) }
        }

        // Fetches only while more pages exist; the flag is cleared up front and restored if the call
        // fails or is cancelled before its page is stored (a restarted sync would otherwise skip the page)
        private fun <R, E> syncPaginationPage(default: Flowable<E>, _this: PaginatedSyncManager, entityApiCall: (Pagination) -> Observable<R>, handleResponse: (Pagination, R) -> Flowable<E>, pagination: Pagination): Flowable<E> {
            // Example: a stored row with hasMore false gives null here, so no request is made and
            // the caller's default, an empty list or SyncResponse.Success, is emitted.
            val pageToSync = if (pagination.hasMore) pagination else null
            return pageToSync?.let {
                // Deferred, so the flag is only cleared for a page whose request is subscribed to.
                Flowable.defer {
                    // The original flag is captured before clearing, so the error and cancel paths
                    // write back exactly the stored value, for example true stays true after a
                    // failed request.
                    val hasMore = pagination.hasMore
                    pagination.hasMore = false
                    // Once this cleared row is written, a second sync that reads it sees hasMore
                    // false and emits its default instead of requesting the same page again.
                    _this.insertPagination(pagination)
                    var stored = false
                    // stored flips to true on the handler's first emission, after which a cancel
                    // leaves the cleared flag alone; doOnError restores the flag on any failure,
                    // even after an emission, and the error still reaches the subscriber.
                    entityApiCall.invoke(it)
                            .toFlowable(BackpressureStrategy.LATEST)
                            .flatMap { entityResponse -> handleResponse(it, entityResponse) }
                            .doOnNext { stored = true }
                            .doOnError { onSyncError(pagination, hasMore, _this, it) }
                            .doOnCancel { if (!stored) restoreCancelledPage(pagination, hasMore, _this) }
                }
            } ?: default
        }

        fun <R, E> syncEntityList(_this: PaginatedSyncManager, paginationId: String, entityApiCall: (Pagination) -> Observable<R>, handleResponse: (Pagination, R) -> Flowable<List<E>>): Flowable<List<E>> {
            return syncPaginatedFlow(_this, paginationId, entityApiCall, handleResponse, Flowable.just(emptyList()))
        }

        fun <R> syncEntityResponse(_this: PaginatedSyncManager, paginationId: String, entityApiCall: (Pagination) -> Observable<ApiResource<R>>, saveResponse: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> {
            return syncPaginatedFlow(_this, paginationId, entityApiCall, saveResponse, Flowable.just(SyncResponse.Success))
        }

        // Off the main thread (as when a sync is cancelled on the single thread that just read
        // its page) the page is restored at once. From the main thread, where Room refuses it, it
        // is queued on the single thread, ahead of the read of any sync started after the cancel.
        private fun restoreCancelledPage(pagination: Pagination, hasMore: Boolean, _this: PaginatedSyncManager) {
            // myLooper returns null on threads without a Looper, such as RxJava worker threads, so
            // those take the direct branch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Schedulers.single().scheduleDirect { onSyncError(pagination, hasMore, _this, null) }
            } else {
                onSyncError(pagination, hasMore, _this, null)
            }
        }

        // Shared by the error and cancel paths: it writes the captured flag back onto the same
        // Pagination object and inserts it again, undoing the clear made before the request.
        private fun onSyncError(pagination: Pagination, hasMore: Boolean, _this: PaginatedSyncManager, throwable: Throwable?) {
            pagination.hasMore = hasMore
            _this.insertPagination(pagination)
        }

        // Stores a row for the following page: a pagination with nextPage 3 and a response whose
        // meta.hasMore is false yields a row for page number 4 with hasMore false, so the next
        // sync emits its default.
        fun <R> savePaginationResponse(_this: PaginatedSyncManager, pagination: Pagination, apiResource: ApiResource<R>) {
            _this.insertPagination(Pagination.createPaginationForPage(
                    pagination.id,
                    apiResource.meta.hasMore,
                    pagination.nextPage + 1
            ))
        }

        fun deletePagination(_this: PaginatedSyncManager, pageId: String) {
            _this.paginationDao.delete(pageId)
        }

        fun deletePaginationLike(_this: PaginatedSyncManager, pageId: String) {
            _this.paginationDao.deleteLike(pageId)
        }

        fun insertPagination(_this: PaginatedSyncManager, pagination: Pagination) {
            _this.paginationDao.insert(pagination)
        }

        fun insertPaginations(_this: PaginatedSyncManager, pagination: List<Pagination>) {
            _this.paginationDao.insert(pagination)
        }

        fun markAllTablesDirty(_this: PaginatedSyncManager) {
            _this.paginationDao.markTableDirty()
        }

        fun markTableDirty(_this: PaginatedSyncManager, id: String): Int = _this.paginationDao.markTableDirty(id)

        fun markTableDirtyLike(_this: PaginatedSyncManager, id: String) {
            _this.paginationDao.markTableDirtyLike(id)
        }
    }
}
