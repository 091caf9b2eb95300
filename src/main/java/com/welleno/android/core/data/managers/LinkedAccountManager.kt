/*
 * Keeps local database copies of linked accounts and their services in step with the authenticated
 * remote service, and exposes reactive reads over them. Both lists sync page by page through
 * syncPaginatedResponse, each under its own pagination key. Each page handler updates pagination,
 * then deletes rows still flagged dirty and inserts the page as one committed unit.
 * markLinkedAccountsDirty flags both tables and both pagination keys, and the page handlers'
 * deleteDirty calls act on those flags. A single service is read from storage when present and
 * refreshed in the background, otherwise fetched from the network first.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.integration.AuthorisationUrlResource
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource
import com.welleno.android.core.data.model.remote.integration.ServiceResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import model.AccountInfo
import model.LinkedAccount
import app.pagination.Pagination

interface LinkedAccountManager : PaginatedSyncManager, ServiceProvider {

    fun fetchServiceById(serviceId: String): Observable<AccountInfo>

    object LinkedAccountSyncHelper {

        @JvmStatic
        fun LinkedAccountManager.revokeLinkedAccount(serviceId: String, accountId: String): Observable<ApiResource<Any>> =
            authenticatedService.revokeConnectedAccount(serviceId, accountId)
                .subscribeOn(Schedulers.io())

        // The "linked_account" key must match the one passed to markPaginationDirty in
        // markLinkedAccountsDirty; each request asks for the page named by the pagination's
        // nextPage.
        @JvmStatic
        fun LinkedAccountManager.syncLinkedAccounts(): Flowable<SyncResponse> = syncPaginatedResponse(
            "linked_account",
            { authenticatedService.getLinkedAccounts(it.nextPage) },
            { p, response -> saveLinkedAccountsPage(p, response) }
        )

        private fun LinkedAccountManager.saveLinkedAccountsPage(
            pagination: Pagination,
            response: ApiResource<List<LinkedAccountResource>>
        ): Flowable<SyncResponse> {
            updatePagination(pagination, response)
            val models = LinkedAccount.listFrom(response)
            // Dirty rows are deleted on every page here, not only the first, and the delete and
            // insert commit together.
            runInTransaction {
                linkedAccountDao.deleteDirtyLinkedAccounts()
                linkedAccountDao.insert(models)
            }
            return Flowable.just(SyncResponse.Success)
        }

        @JvmStatic
        fun LinkedAccountManager.syncLinkedAccountServices(): Flowable<SyncResponse> = syncPaginatedResponse(
            "linked_account_services",
            { authenticatedService.getLinkedAccountService(it.nextPage) },
            { p, response -> saveServicesPage(p, response) }
        )

        private fun LinkedAccountManager.saveServicesPage(
            pagination: Pagination,
            response: ApiResource<List<ServiceResource>>
        ): Flowable<SyncResponse> {
            updatePagination(pagination, response)
            val models = AccountInfo.listFrom(response)
            // setTransactionSuccessful is reached only if both DAO calls return, so an exception
            // rolls back the delete as well; the finally block always closes the transaction.
            database.beginTransaction()
            try {
                linkedAccountServiceDao.deleteDirtyLinkedAccounts()
                linkedAccountServiceDao.insert(models)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            return Flowable.just(SyncResponse.Success)
        }

        @JvmStatic
        fun LinkedAccountManager.saveLinkedAccount(linkedAccountResource: LinkedAccountResource) =
            linkedAccountDao.insert(LinkedAccount.fromResource(linkedAccountResource))

        // A response whose data is null completes with no item, because syncServiceResource
        // returns Observable.empty() for a null resource.
        @JvmStatic
        fun LinkedAccountManager.fetchLinkedAccountService(serviceId: String): Observable<AccountInfo> =
            authenticatedService.getLinkedAccountService(serviceId)
                .flatMap { mapServiceResource(it) }
                .subscribeOn(Schedulers.io())

        // The cast is unchecked; data of another non-null type throws inside flatMap, which fails
        // the stream.
        private fun LinkedAccountManager.mapServiceResource(it: ApiResource<*>) =
            syncServiceResource(it.data as ServiceResource?)

        private fun LinkedAccountManager.syncServiceResource(serviceResource: ServiceResource?): Observable<AccountInfo> =
            serviceResource?.run {
                // The service is stored and then read back from the DAO by id, so what is emitted
                // is the stored row, not the mapped object.
                AccountInfo.fromResource(this)
                    .apply { runInTransaction { storeLinkedAccountService(this) } }
                    .let {
                        linkedAccountServiceDao.getLinkedAccountService(id).toObservable()
                    }
            } ?: Observable.empty()

        private fun LinkedAccountManager.storeLinkedAccountService(i: AccountInfo) =
            linkedAccountServiceDao.insert(listOf(i))

        @JvmStatic
        fun LinkedAccountManager.deleteLinkedAccount(id: String) =
            linkedAccountDao.delete(id)

        // A null redirectTo is passed through unchanged; if the response data is null or not an
        // AuthorisationUrlResource, the cast throws and the stream errors.
        @JvmStatic
        fun LinkedAccountManager.fetchAuthorisationUrl(
            serviceId: String,
            organisationAuthId: String,
            redirectTo: String?
        ): Observable<String> = authenticatedService.getAuthorisationUrl(
            serviceId,
            organisationAuthId,
            redirectTo
        ).map { it.extractAuthorisationUrl() }
            .subscribeOn(Schedulers.io())

        private fun ApiResource<*>.extractAuthorisationUrl() =
            (data as AuthorisationUrlResource).authorisationUrl

        // The result is only logged, so a failed refresh never reaches the subscriber of
        // observeLinkedAccountService, which keeps the stored copy.
        private fun LinkedAccountManager.syncServiceInBackground(service: String) {
            fetchServiceById(service)
                .observeOn(Schedulers.io())
                .subscribe(
                    { timber.log.Timber.Forest.d("Silently synced service") },
                    { timber.log.Timber.Forest.e(it, "Error syncing service") },
                    { timber.log.Timber.Forest.d("Sync service complete") }
                )
        }

        @JvmStatic
        fun LinkedAccountManager.observeLinkedAccounts(): Flowable<List<LinkedAccount>> =
            linkedAccountDao.getLinkedAccounts().subscribeOn(Schedulers.io())

        @JvmStatic
        fun LinkedAccountManager.observeLinkedAccountService(serviceId: String): Flowable<AccountInfo> =
            Flowable.defer {
                if (hasStoredService(serviceId)) {
                    syncServiceInBackground(serviceId)
                    linkedAccountServiceDao.getLinkedAccountService(serviceId)
                } else {
                    fetchServiceById(serviceId)
                        .toFlowable(BackpressureStrategy.BUFFER)
                }
            }.subscribeOn(Schedulers.io())

        @JvmStatic
        fun LinkedAccountManager.observeLinkedAccountServices(): Flowable<List<AccountInfo>> =
            linkedAccountServiceDao.getLinkedAccountServices().subscribeOn(Schedulers.io())

        private fun LinkedAccountManager.hasStoredService(serviceId: String) =
            linkedAccountServiceDao.hasService(serviceId)

        @JvmStatic
        fun LinkedAccountManager.markLinkedAccountsDirty() {
            linkedAccountDao.markTableDirty()
            linkedAccountServiceDao.markTableDirty()
            markPaginationDirty("linked_account")
            markPaginationDirty("linked_account_services")
        }
    }
}
