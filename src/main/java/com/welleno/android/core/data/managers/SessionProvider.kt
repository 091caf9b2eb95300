/*
 * Keeps the local user database in step with the server for contacts, favourites, the directory
 * and direct reports, and exposes that data to the UI as reactive streams. The observe methods
 * read from userDao on the io scheduler. Single-user operations call authenticatedService, convert
 * the response with User.UserFactory and write it through userDao, passing page keys that record
 * which lists the user belongs to. Each list sync first marks its pagination entry and rows dirty
 * and then pages through the API 35 users at a time. On the first page the matching store method
 * deletes dirty rows and clears list membership inside one transaction, so the dirty marking must
 * happen before the first page is stored.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.login.ServerError
import com.welleno.android.core.data.model.remote.user.BulkUsersResource
import com.welleno.android.core.data.model.remote.user.UpdateUserResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.remote.user.UserInvitesResource
import com.welleno.android.core.data.model.remote.user.connection.AcceptDenyResource
import com.welleno.android.core.data.model.remote.user.error.UserError
import com.welleno.android.core.data.model.ui.KeyContacts
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.InviteUserResult
import app.connections.ConnectionScope
import app.error2.SyncFailure
import app.error2.UnknownUserSyncException
import feed.FeedEvents
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.util.getErrorBody
import app.pagination.Pagination
import retrofit2.HttpException
import app.user.User

/**
 * The default methods depend on members such as userDao, accountDao, database,
 * authenticatedService, currentUserId and organisationId, which this interface does not declare,
 * so they come from the inherited interfaces and the implementing class.
 */
interface SessionProvider : PaginatedSyncManager, ServiceProvider, AccountManager, AccountStateRepository,
    AppSettingsManager, FeedEvents, ApiProvider {

    /**
     * observeHasContactsOrFlag combines this with userDao.hasContacts(), and either source being
     * true makes the combined result true.
     */
    fun hasAnyContacts(): Flowable<Boolean>

    /**
     * Whether the organisation's directory holds everyone, so people reach each other without
     * connection requests and the key contacts replace the user's own contacts.
     */
    fun isAuthenticated(): Boolean = !isDirectoryDisabled

    /**
     * getContactItem calls this for every contact it emits, including later database re-emissions.
     */
    fun onContactsChanged()

    /**
     * Room re-emits whenever a watched table changes, even when the query result is unchanged;
     * distinctUntilChanged drops equal lists. The identity map only widens the element type,
     * because Flowable's type parameter is invariant.
     */
    fun observeContacts(): Flowable<List<DiffItem>> {
        return userDao.getContacts()
            .distinctUntilChanged()
            .map<List<DiffItem>> { it }
            .subscribeOn(Schedulers.io())
    }

    fun observeDirectReports(userId: String): Flowable<List<DiffItem>> {
        return userDao.getDirectReports(userId)
            .distinctUntilChanged()
            .map<List<DiffItem>> { it }
            .subscribeOn(Schedulers.io())
    }

    fun observeDirectory(): Flowable<List<DiffItem>> {
        return userDao.getDirectory()
            .distinctUntilChanged()
            .map<List<DiffItem>> { it }
            .subscribeOn(Schedulers.io())
    }

    fun observeKeyContacts(): Flowable<List<DiffItem>> {
        return userDao.getKeyContacts()
            .map<List<DiffItem>> { it }
            .subscribeOn(Schedulers.io())
    }

    fun observeUser(userId: String): Flowable<User> {
        // Room never emits null, whatever the DAO's declared element type.
        return (userDao.getUser(userId) as Flowable<User>)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fire and forget: the Disposable is dropped, so the sync cannot be cancelled, and errors are
     * only logged.
     */
    fun syncUnknownLinksSilently() {
        syncUnknownLinks()
            .firstOrError()
            .subscribe(
                { Logger.debug("Sync unknown links ") },
                { e -> Logger.error(e, "Sync unknown links error") }
            )
    }

    /**
     * Get user from API and insert into DB
     */
    fun syncUser(
        userId: String,
        isContact: Boolean?,
        isFavourite: Boolean?
    ): Observable<User> {
        // The database write runs inside flatMap, so it happens on the io thread chosen by
        // subscribeOn.
        return authenticatedService.getUser(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { userResource ->
                val user = User.UserFactory.fromResource(userResource.data)
                // A key is added only for a flag that is not null. For example, isContact = true
                // and isFavourite = null give [FromPageKey(true), DirectoryKey(true)], and
                // DirectoryKey(true) is always present.
                val pageKeys = mutableListOf<User.PageKey>().apply {
                    if (isContact != null) {
                        add(User.PageKey.FromPageKey(isContact))
                    }
                    if (isFavourite != null) {
                        add(User.PageKey.FavouritesKey(isFavourite))
                    }
                    add(User.PageKey.DirectoryKey(true))
                }

                userDao.updateOrInsertUsers(database, listOf(user), pageKeys)

                Observable.just(user)
            }
    }

    /**
     * With the default nulls, the only page key passed is DirectoryKey(true).
     */
    fun silentSyncUser(id: String, isContact: Boolean? = null, isFavourite: Boolean? = null) {
        syncUser(id, isContact, isFavourite)
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<User>() {
                override fun onNext(user: User) {
                    Logger.info("User sync successful. id: %s", id)
                }

                override fun onComplete() {
                    Logger.info("User sync complete. id: %s", id)
                }

                override fun onError(e: Throwable) {
                    Logger.error(e, "Unable to sync user. id: %s", id)
                }
            })
    }

    /**
     * CheckResult is suppressed because the Disposable is dropped. When the account has no
     * managerId, observeDirectContacts fails with SyncFailure.Unknown, and that failure is logged
     * here as a warning.
     */
    @SuppressLint("CheckResult")
    fun subscribeToContactSyncs() {
        observeDirectContacts()
            .subscribeBy(onError = { Logger.warn(it, "No manager to sync") }, onNext = { Logger.info("Synced Manager") })
    }

    /**
     * These three pagination keys are the same strings that syncDirectory, syncFavourites and
     * syncContacts use, so all three lists are marked along with the users.
     */
    fun markUsersDirty2(users: List<String>) {
        userDao.markUsersDirty(users)
        markPaginationTableDirty("directory_page")
        markPaginationTableDirty("favourite_contacts_page")
        markPaginationTableDirty("contact_page")
    }

    fun markAllUsersDirty2() {
        userDao.markAllUsersDirty()

        userDao.deleteUnreferencedUnknownUsers()
    }

    /**
     * take(1) uses only the account's first emitted value, so later account changes do not trigger
     * a second connect.
     */
    fun observeDirectContacts(): Observable<DirectoryItem.ContactItem> {
        return getAccount()
            .toObservable()
            .take(1)
            .flatMap {
                val managerId = it.managerId
                if (managerId != null) connectContact(managerId)
                else Observable.error<DirectoryItem.ContactItem>(SyncFailure.Unknown)
            }
    }

    /**
     * Update from API and insert into DB
     */
    fun updateUserRemote(userId: String, resource: UpdateUserResource): Observable<User> {
        // Unlike syncUser, no page keys are passed, so the user is written without any
        // list-membership keys.
        return authenticatedService.updateUser(userId, resource)
            .subscribeOn(Schedulers.io())
            .flatMap { userResource ->
                val user = User.UserFactory.fromResource(userResource.data)
                userDao.updateOrInsertUsers(database, listOf(user))

                Observable.just(user)
            }
    }

    /**
     * combineLatest emits only after both sources have emitted at least once.
     */
    fun observeHasContactsOrFlag(): Flowable<Boolean> {
        return Flowables.combineLatest(
            userDao.hasContacts(),
            hasAnyContacts()
        ) { hasContacts, wasHasContacts -> hasContacts || wasHasContacts }
    }

    fun inviteUsers(emails: List<String>): Observable<ApiResource<Any>> {
        // currentUserId is read once, when the method is called, and every invite in the batch
        // uses it as managerId.
        val managerId = currentUserId

        return authenticatedService.inviteNewUsers(
            UserInvitesResource(
                emails.map { email ->
                    UserInvitesResource.UserInvite(
                        email = email,
                        managerId = managerId
                    )
                }
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Try and sync deleted users to determine if they've been deleted
     */
    fun syncUnknownUsers(
        userIds: List<String>,
        refreshNested: Boolean = true
    ): Observable<SyncResponse> {
        // Without this guard, fromIterable on an empty list would complete without emitting, and
        // callers expecting one SyncResponse would get none.
        if (userIds.isEmpty()) return Observable.just(SyncResponse.Success)

        // buffer(30) splits the ids into chunks. For 65 ids, that gives chunks of 30, 30 and 5, so
        // three getBulkUsers calls run and three Success values are emitted. flatMap merges the
        // responses, so they can arrive in any order. doOnError reports the failure and still
        // passes the error downstream.
        return Observable.fromIterable(userIds)
            .subscribeOn(Schedulers.io())
            .buffer(30)
            .flatMap { idChunk ->
                authenticatedService.getBulkUsers(
                    BulkUsersResource(
                        idChunk
                    ), refreshNested
                )
            }.doOnError { e ->
                Logger.report(UnknownUserSyncException(e))
            }.map { userResource ->
                val users = User.UserFactory.fromResourceList(userResource)
                // An empty key list stores the users without changing any list membership.
                userDao.updateOrInsertUsers(database, users, emptyList())

                SyncResponse.Success
            }
    }

    /**
     * The result is true when key contacts are stored locally, or when activation tools are
     * enabled and the account has at least one unactivated report. A null count is treated as 0.
     */
    fun observeCanSyncKeyContacts(): Flowable<Boolean> {
        return Flowables.combineLatest(
            userDao.hasKeyContacts(),
            accountDao.account()
        ) { localKeyContacts, account ->
            localKeyContacts || (isLineManagerActivationToolsEnabled && (account.unactivatedReportCount ?: 0) > 0)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * defer runs the dirty marking at subscription time, on the io thread, and again on each
     * subscription rather than when the method is called. This ordering puts the marking before
     * the first page is stored. The other Deferred methods follow the same pattern.
     */
    fun syncFavouritesDeferred(): Flowable<SyncResponse> {
        return Flowable.defer {
            markFavouritesDirtyAndClear()
            syncFavourites()
        }.subscribeOn(Schedulers.io())
    }

    fun syncContactsDeferred(): Flowable<SyncResponse> {
        return Flowable.defer {
            markContactsDirtyAndClear()
            syncContacts()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * defer re-reads the unknown links on each subscription instead of capturing them when the
     * method is called.
     */
    fun syncUnknownLinks(): Observable<SyncResponse> {
        // Fetch list of unknown links, break into chunks, fetch from API and store
        return Observable.defer { Observable.just(userDao.getUnknownLinks()) }
            .subscribeOn(Schedulers.io())
            .flatMap { syncUnknownUsers(it) }
    }

    fun syncDirectReportsDeferred(userId: String): Flowable<SyncResponse> {
        return Flowable.defer {
            markDirectReportsDirtyAndClear(userId)
            syncDirectReports(userId)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The returned user is stored with contact and favourite membership set to false.
     */
    fun removeUserConnection2(userId: String): Observable<User> {
        return authenticatedService.removeUserConnection(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { userResource ->
                val user = User.UserFactory.fromResource(userResource.data)

                userDao.updateOrInsertUsers(database, listOf(user), listOf(
                    User.PageKey.FromPageKey(false),
                    User.PageKey.FavouritesKey(false)
                ))

                Observable.just(user)
            }
    }

    fun syncDirectoryDeferred(): Flowable<SyncResponse> {
        return Flowable.defer {
            markDirectoryDirtyAndClear()
            syncDirectory()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * This path writes with userDao.insert and no page keys, unlike the other single-user writes.
     */
    fun acceptOrIgnoreConnection(userId: String, isAccept: Boolean): Observable<User> {
        return authenticatedService.updateUserConnection(
            userId,
            if (isAccept) AcceptDenyResource.accept()
            else AcceptDenyResource.ignore()
        ).subscribeOn(Schedulers.io())
            .flatMap { userResource ->
                val user = User.UserFactory.fromResource(userResource.data)
                userDao.insert(user)

                Observable.just(user)
            }
    }

    /**
     * Any error becomes a result value, so this stream never errors. An HttpException whose body
     * parses to the AlreadyRecentlyInvited code yields AlreadyRecentlyInvited. Every other
     * failure, including a body that does not parse or a non-HTTP error, yields UnknownError.
     */
    fun silentResendInvite(userId: String): Observable<InviteUserResult> {
        return authenticatedService.resendInvite(userId)
            .subscribeOn(Schedulers.io())
            .map { InviteUserResult.Success }
            .onErrorReturn { throwable ->
                if (throwable is HttpException) {
                    val serverError = ServerError.fromErrorMessage(throwable.getErrorBody())
                    if (serverError?.code == UserError.AlreadyRecentlyInvited.error) {
                        return@onErrorReturn InviteUserResult.AlreadyRecentlyInvited
                    }
                }
                InviteUserResult.UnknownError
            }
    }

    /**
     * The database is checked at subscription time. A user already stored is served straight from
     * the database. Otherwise the user is fetched once, inserted, and then streamed from the
     * database, so later local changes are still emitted.
     */
    fun getContactItem(contactId: String): Flowable<DirectoryItem.ContactItem> {
        return Flowable.defer {
            if (userDao.hasUser(contactId)) {
                userDao.getContact(contactId)
            } else {
                authenticatedService.getUser(contactId)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMap { userResource ->
                        val user = User.UserFactory.fromResource(userResource.data)
                        userDao.insert(user)

                        userDao.getContact(contactId)
                    }
            }
        }.subscribeOn(Schedulers.io())
            .doOnNext {
                onContactsChanged()
            }
    }

    /**
     * The key contacts are mapped straight from the API response and are not written to the
     * database.
     */
    fun observeKeyContactsSynced(): Flowable<List<DiffItem>> {
        return authenticatedService.getKeyContacts(organisationId)
            .map { KeyContacts.from(it.data).complianceContacts as List<DiffItem> }
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Pages hold 35 users. isFirstPage is true when nextPage is 0 or 1, which triggers the
     * first-page cleanup in storeContactsPage. The "contact_page" key must match the strings used
     * in markContactsDirtyAndClear and markUsersDirty2.
     */
    fun syncContacts(): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            "contact_page",
            { pagination ->
                authenticatedService.getUsers(ConnectionScope.AllConnections.key, pagination.nextPage, 35)
            },
            { pagination, apiResource ->
                storeContactsPage(pagination, apiResource, pagination.nextPage <= 1)
            }
        )
    }

    /**
     * The same paging pattern as syncContacts, under the "favourite_contacts_page" key.
     */
    fun syncFavourites(): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            "favourite_contacts_page",
            { pagination ->
                authenticatedService.getUsers(ConnectionScope.FavouriteConnections.key, pagination.nextPage, 35)
            },
            { pagination, apiResource ->
                storeFavouritesPage(pagination, apiResource, pagination.nextPage <= 1)
            }
        )
    }

    /**
     * The same paging pattern as syncContacts, under the "directory_page" key.
     */
    fun syncDirectory(): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            "directory_page",
            { pagination ->
                authenticatedService.getUsers(ConnectionScope.Directory.key, pagination.nextPage, 35)
            },
            { pagination, apiResource ->
                storeDirectoryPage(pagination, apiResource, pagination.nextPage <= 1)
            }
        )
    }

    /**
     * The pagination key is built per user, so each manager's reports page independently. The
     * activation-tools flag is sent as true only when the reports belong to the current user and
     * the tools are enabled.
     */
    fun syncDirectReports(userId: String): Flowable<SyncResponse> {
        return syncPaginatedResponse(
            Pagination.directReportsPageKey(userId),
            { pagination ->
                authenticatedService.getDirectReports(
                    userId,
                    userId == currentUserId && isLineManagerActivationToolsEnabled,
                    pagination.nextPage,
                    35
                )
            },
            { pagination, apiResource ->
                storeDirectReportsPage(userId, pagination, apiResource, pagination.nextPage <= 1)
            }
        )
    }

    /**
     * The stored user and the emitted ContactItem are both built from the same connectResult.data.
     * subscribeOn moves the whole chain, including the request, onto the io thread.
     */
    fun sendConnectionRequest(userId: String): Observable<DirectoryItem.ContactItem> {
        return authenticatedService.sendConnectionRequest(userId)
            .flatMap { connectResult ->
                val user = User.UserFactory.fromResource(connectResult.data)
                userDao.updateOrInsertUsers(database, listOf(user))

                Observable.just(DirectoryItem.ContactItem.from(connectResult.data))
            }.subscribeOn(Schedulers.io())
    }

    /**
     * take(1) stops later database emissions from getContactItem from sending repeat connection
     * requests. A contact that already has a directChatId is returned without any request.
     */
    fun connectContact(userId: String): Observable<DirectoryItem.ContactItem> {
        return getContactItem(userId)
            .toObservable()
            .take(1)
            .flatMap { user ->
                // if we already have a direct chat with user, no need to request connection
                if (user.directChatId != null) Observable.just(user)
                else sendConnectionRequest(user.id)
            }
    }

    private fun markContactsDirtyAndClear() {
        markPaginationTableDirty("contact_page")
        userDao.markContactsDirty()
    }

    /**
     * Unlike the other mark methods, this calls markPaginationDirty with the per-user key instead
     * of marking a whole pagination table.
     */
    private fun markDirectReportsDirtyAndClear(id: String) {
        markPaginationDirty(Pagination.directReportsPageKey(id))
        userDao.markDirectReportsDirty(id)
    }

    private fun markDirectoryDirtyAndClear() {
        markPaginationTableDirty("directory_page")
        userDao.markDirectoryDirty()
    }

    private fun markFavouritesDirtyAndClear() {
        markPaginationTableDirty("favourite_contacts_page")
        userDao.markFavouritesDirty()
    }

    /**
     * The data store comes in as an [ApiResource] describing the page.
     * We need to store the results and update loading states as required
     */
    private fun storeDirectReportsPage(
        userId: String,
        pagination: Pagination,
        resource: ApiResource<List<UserDataResource>>,
        isFirstPage: Boolean
    ): Flowable<SyncResponse> {
        // update pagination timestamp and result size
        updatePagination(pagination, resource)

        // update users
        val userResources = User.UserFactory.fromResourceList(resource)

        // On the first page, dirty rows are deleted and the user's report links are removed before
        // the new page is inserted. Running these steps in one transaction means Room observers
        // are notified only after commit, so they never see the list emptied between removal and
        // re-insert.
        runInTransaction {
            if (isFirstPage) {
                userDao.deleteDirtyDirectReports(userId)
                userDao.removeDirectReports(userId)
            }
            // For example, a first page with hasMore = true sets the loading state to true, and
            // the last page, with hasMore = false, sets it to false.
            if (resource.meta.hasMore) {
                userDao.updateLoadingState(database, User.PageKey.DirectReportsKey(true), userId)
            } else {
                userDao.updateLoadingState(database, User.PageKey.DirectReportsKey(false), userId)
            }
            userDao.updateOrInsertUsers(database, userResources, listOf(User.PageKey.DirectReportsKey(true)), userId)
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun storeContactsPage(
        pagination: Pagination,
        resource: ApiResource<List<UserDataResource>>,
        isFirstPage: Boolean
    ): Flowable<SyncResponse> {
        updatePagination(pagination, resource)

        val userResources = User.UserFactory.fromResourceList(resource)

        // The same first-page cleanup, loading state and insert sequence as
        // storeDirectReportsPage, applied to the contact list.
        runInTransaction {
            if (isFirstPage) {
                userDao.deleteDirtyContacts()
                userDao.removeContacts()
            }
            if (resource.meta.hasMore) {
                userDao.updateLoadingState(database, User.PageKey.FromPageKey(true))
            } else {
                userDao.updateLoadingState(database, User.PageKey.FromPageKey(false))
            }
            userDao.updateOrInsertUsers(database, userResources, listOf(User.PageKey.FromPageKey(true)))
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun storeFavouritesPage(
        pagination: Pagination,
        resource: ApiResource<List<UserDataResource>>,
        isFirstPage: Boolean
    ): Flowable<SyncResponse> {
        updatePagination(pagination, resource)

        val userResources = User.UserFactory.fromResourceList(resource)

        // The same sequence applied to favourites, keyed by FavouritesKey.
        runInTransaction {
            if (isFirstPage) {
                userDao.deleteDirtyFavourites()
                userDao.removeFavourites()
            }
            if (resource.meta.hasMore) {
                userDao.updateLoadingState(database, User.PageKey.FavouritesKey(true))
            } else {
                userDao.updateLoadingState(database, User.PageKey.FavouritesKey(false))
            }
            userDao.updateOrInsertUsers(database, userResources, listOf(User.PageKey.FavouritesKey(true)))
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun storeDirectoryPage(
        pagination: Pagination,
        resource: ApiResource<List<UserDataResource>>,
        isFirstPage: Boolean
    ): Flowable<SyncResponse> {
        updatePagination(pagination, resource)

        val userResources = User.UserFactory.fromResourceList(resource)

        // The same sequence applied to the directory, keyed by DirectoryKey.
        runInTransaction {
            if (isFirstPage) {
                userDao.deleteDirtyDirectory()
                userDao.removeDirectory()
            }
            if (resource.meta.hasMore) {
                userDao.updateLoadingState(database, User.PageKey.DirectoryKey(true))
            } else {
                userDao.updateLoadingState(database, User.PageKey.DirectoryKey(false))
            }
            userDao.updateOrInsertUsers(database, userResources, listOf(User.PageKey.DirectoryKey(true)))
        }

        return Flowable.just(SyncResponse.Success)
    }
}
