/*
 * Keeps the signed-in account in the local store in step with the server and pushes settings taken
 * from the account into the rest of the app. Reads are accountDao streams subscribed on the io
 * scheduler. Server responses from fetch or update go through applyAccountResource, which stores
 * the account and its account state, then calls applyAccountUpdates to set the crash-report user,
 * feature flags, badging, organisation, biometrics, theme and the direct-reports badge. Saving a
 * do-not-disturb first clears duplicate timed entries, then updates an entry of the same kind or
 * creates one.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import badging.BadgeManager
import app.biometric.BiometricMode
import app.biometric.BiometricProtectAction
import app.biometric.BiometricSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.directory.DirectReportsItem
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import option.Maybe2
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.intercom.AccountPreferences
import relay.DirectoryBadgeRelay
import accountstate.AccountStateEntity
import util.AppEnvironment
import com.welleno.android.core.data.local.convertor.LocalTimeConverter

interface AccountManager : PaginatedSyncManager, ServiceProvider, AccountStateRepository, AppSettingsManager,
    TrackingHost, ApiProvider {

    /**
     * Receives a Show or Hide event from updateReportBadge each time account updates are applied
     * while line manager activation tools are enabled.
     */
    val directoryBadgeRelay: DirectoryBadgeRelay<DirectoryBadgeEvent>

    /**
     * Holds the one running sync subscription, so syncAccount can replace it.
     */
    val syncDisposable: SerialDisposable

    val accountPreferences: AccountPreferences

    val badgeManager: BadgeManager

    val biometricSettings: BiometricSettings

    val rxEventBus: EventBus

    /** The signed-in user as a sender to post as, or null while no account is stored. */
    val currentAccount: AliasSenderItem?
        get() = if (accountDao.hasAccountBlocking()) accountDao.accountBlocking().let {
            // Reads the stored account twice, once to check it exists and once to read it, so both
            // calls block the calling thread.
            AliasSenderItem(it.id, it.displayName, it.jobTitle, it.initials, it.profilePhotoId)
        } else null

    fun observeAccount(): Flowable<Account> =
        Flowable.defer { accountDao.account() }.subscribeOn(Schedulers.io())

    /**
     * Emits the stored account. If the stored account is not clean, the cached value is emitted first
     * and the account is fetched from the server before following the stored account.
     */
    fun getAccount(): Flowable<Account> =
        Flowable.defer {
            // A clean account needs no server call, so the stored stream is returned as is.
            if (accountDao.hasCleanAccount()) {
                accountDao.account()
            } else {
                // Each account emitted by the fetch starts a fresh stored-account stream, and the
                // cached first value arrives before the network answers.
                fetchAccount().toFlowable(BackpressureStrategy.LATEST)
                    .flatMap { accountDao.account() }
                    .startWith(accountDao.account().take(1))
            }
        }.subscribeOn(Schedulers.io())

    fun fetchAccount(): Observable<Account> =
        api.getAccount()
            .subscribeOn(Schedulers.io())
            .flatMap { resource -> applyAccountResource(resource.data) }

    fun updateAccount(updateAccountResource: UpdateAccountResource): Observable<ApiResource<AccountResource>> =
        api.updateAccount(updateAccountResource)
            .map { resource ->
                applyAccountResource(resource.data)
                // applyAccountResource stores the account as soon as it is called, so its returned
                // Observable is dropped and the caller gets the raw server resource.
                resource
            }
            .subscribeOn(Schedulers.io())

    fun markPostedToFeed(): Observable<ApiResource<AccountResource>> =
        observeAccount().take(1).toObservable().flatMap { account ->
            if (account.postedToFeed != true) {
                // The server is called when postedToFeed is false or null.
                updateAccount(UpdateAccountResource.postedToFeed())
            } else {
                // Gives the caller one item even when no request is needed, so both branches emit
                // exactly once.
                Observable.just(ApiResource(data = AccountResource()))
            }
        }

    /** Stores the account from the given resource and returns the first stored account. */
    fun applyAccountResource(accountResource: AccountResource): Observable<Account> {
        val account = Account.fromResource(accountResource)
        // When no Account can be built from the resource, nothing is stored, but the other updates
        // still run and the previously stored account is returned.
        if (account != null) {
            accountDao.insert(account)
            saveAccountState(
                AccountStateEntity(account.id, true, configManager.getEnvironment(), DateTime.now())
            )
        }
        applyAccountUpdates(accountResource)
        return accountDao.account().take(1).toObservable()
    }

    fun applyAccountUpdates(account: AccountResource) {
        // Only fields present in the resource are applied, so a partial response leaves the other
        // settings unchanged.
        account.currentUser.ifPresent { currentUser ->
            val id = currentUser?.id
            if (id != null) {
                // The crash-report user id is set only when the environment enables crash
                // reporting.
                if (AppEnvironment.from(context).isCrashReportingEnabled()) {
                    FirebaseCrashlytics.getInstance().setUserId(id)
                }
                currentUserId = id
                identify(id)
            }
        }
        account.featureFlags.ifPresent { featureFlags ->
            updateFeatureFlags(featureFlags)
            // Badging is set right after updateFeatureFlags, so isBadgeCountDisabled is read after
            // this resource's flags are applied.
            badgeManager.forContext(context).setBadgingEnabled(context, !isBadgeCountDisabled())
        }
        account.currentUser.ifPresent { currentUser -> setOrganisationId(currentUser?.organisationUuid) }
        account.currentUser.ifPresent { currentUser -> organisationName = currentUser?.companyName }
        account.enforceBiometrics.ifPresent { enforceBiometrics -> onEnforceBiometricsChanged(enforceBiometrics) }
        account.theme.ifPresent { theme -> setColors(theme?.colors) }
        account.theme.ifPresent { theme -> setImages(theme?.images) }
        updateReportBadge(account)
    }

    fun updateReportBadge(account: AccountResource) {
        if (!isLineManagerActivationToolsEnabled) return
        val unactivatedReportCount = account.unactivatedReportCount.orNull()
        val snoozedUntil = account.unactivatedReportsBadgeSnoozedUntil.orNull()
        val totalReportCount = account.totalReportCount.orNull()
        if ((unactivatedReportCount ?: 0) > 0) {
            // If the snooze time is in the future, Show carries no item. For example, 3
            // unactivated reports snoozed until tomorrow give Show(null), while the same count
            // with a past or missing snooze gives Show(DirectReportsItem(total, 3)).
            val badgeIsSnoozed = DateTimeConverter.fromTimestamp(snoozedUntil)?.isAfterNow == true
            directoryBadgeRelay.accept(
                DirectoryBadgeEvent.Show(
                    if (badgeIsSnoozed) null else DirectReportsItem(totalReportCount, unactivatedReportCount)
                )
            )
        } else {
            // A missing or zero unactivated count hides the badge.
            directoryBadgeRelay.accept(DirectoryBadgeEvent.Hide)
        }
    }

    fun onEnforceBiometricsChanged(enforceBiometrics: Boolean?) {
        // Enforcement turns on only when the device can use biometrics and some stored account
        // state has enforcement. Otherwise the flag is cleared whatever the server sent.
        if (biometricSettings.isBiometricCapable() && accountStateDao.biometricsEnforcedForAnyAccountBlocking()) {
            val promptedWithSuccess = !biometricSettings.isBiometricCheckDue()
            biometricsEnforced = true
            // The prompt is posted only when the server asks for enforcement and a biometric check
            // is due.
            if (enforceBiometrics == true && !promptedWithSuccess) {
                rxEventBus.post(
                    BiometricProtectAction(BiometricMode.Prompt, false) { Logger.debug("Success") }
                )
            }
        } else {
            biometricsEnforced = false
        }
    }

    /**
     * Returns an empty string when no name is stored.
     */
    fun getAccountDisplayName(): String = accountDao.accountDisplayNameBlocking() ?: ""

    fun getCachedAccount(): Account? = accountDao.accountBlocking()

    fun markAccountDirty() {
        accountDao.markDirty()
    }

    fun getNotificationUser(): NotificationUser? = accountDao.notificationUserBlocking()

    fun patchAccount(account: AccountResource) {
        // Uses only the first stored account. If none is stored, the stream completes without a
        // value, so nothing is inserted and only the completion is logged.
        Flowable.defer { accountDao.account() }
            .subscribeOn(Schedulers.io())
            .firstElement()
            .subscribe(
                { storedAccount ->
                    applyAccountUpdates(account)
                    // Settings are applied before the merged account is stored.
                    accountDao.insert(storedAccount.updateFrom(account))
                },
                { e -> Logger.error(e, "Error patching account.") },
                { Logger.info("Patch account completed.") }
            )
    }

    fun syncAccount() {
        // Setting a new subscription disposes the previous one, so a new sync cancels a fetch that
        // is still running.
        syncDisposable.set(
            fetchAccount().subscribe(
                { account -> Logger.debug("Synced account %s", account) },
                { e -> Logger.error(e, "Error syncing account") },
                { Logger.info("Sync account stream complete") }
            )
        )
    }

    /**
     * The response is returned as is and not written to the local store.
     */
    fun updateNotificationVolume(volume: String): Observable<ApiResource<AccountResource>> =
        api.updateAccount(UpdateAccountResource(defaultVolume = Maybe2.Some(volume)))
            .subscribeOn(Schedulers.io())

    /** Deletes the first do-not-disturb that has a start and end date. */
    fun deleteDateDoNotDisturb(): Observable<ApiResource<Any>> =
        observeAccount().take(1).toObservable().flatMap<ApiResource<Any>> { account ->
            val doNotDisturbs = account.doNotDisturbs
            // With no dated entry the result completes empty and no delete is sent.
            if (!doNotDisturbs.isNullOrEmpty()) {
                val dated = doNotDisturbs.filter { it.startDate != null && it.endDate != null }
                val first = dated.firstOrNull()
                if (first != null) {
                    return@flatMap api.deleteDoNotDisturb(first.id)
                }
            }
            Observable.empty()
        }

    /**
     * Updates the matching do-not-disturb, or creates one when the account has none that matches
     * the kind (time or date) of the given one.
     */
    fun saveDoNotDisturb(doNotDisturb: DoNotDisturbResource): Observable<ApiResource<DoNotDisturbResource>> =
        removeDuplicateTimeDoNotDisturbs()
            .subscribeOn(Schedulers.io())
            .flatMap { observeAccount().take(1).toObservable() }
            .flatMap<ApiResource<DoNotDisturbResource>> { account ->
                val doNotDisturbs = account.doNotDisturbs
                if (!doNotDisturbs.isNullOrEmpty()) {
                    // The first existing entry of the same kind wins. For example, a timed request
                    // against stored entries [dated, timed] skips the dated one and updates the
                    // timed one.
                    for (existing in doNotDisturbs) {
                        if (doNotDisturb.startTime != null && doNotDisturb.endTime != null &&
                            existing.startTime != null && existing.endTime != null
                        ) {
                            return@flatMap updateTimeDoNotDisturb(doNotDisturb, existing)
                        }
                        if (doNotDisturb.startDate != null && doNotDisturb.endDate != null &&
                            existing.startDate != null && existing.endDate != null
                        ) {
                            return@flatMap updateDateDoNotDisturb(doNotDisturb, existing)
                        }
                    }
                }
                // Reached when the list is empty or no stored entry has both bounds of the
                // request's kind.
                api.createDoNotDisturb(doNotDisturb)
            }

    /** When more than one time-based do-not-disturb exists, clears them locally and deletes them remotely. */
    private fun removeDuplicateTimeDoNotDisturbs(): Observable<ApiResource<Any>> =
        observeAccount().subscribeOn(Schedulers.io()).take(1).toObservable()
            .map { account -> timeDoNotDisturbDeletions(account) }
            .flatMap { deletions -> Observable.zip(deletions) { _: Array<Any> -> ApiResource(data = Any()) } }
            .take(1)

    /**
     * Always returns at least one Observable, so the zip in removeDuplicateTimeDoNotDisturbs emits
     * once when the deletes finish or when nothing needs deleting.
     */
    private fun timeDoNotDisturbDeletions(account: Account): List<Observable<ApiResource<Any>>> {
        val doNotDisturbs = account.doNotDisturbs
        if (doNotDisturbs.isNullOrEmpty()) {
            return listOf(Observable.just(ApiResource(data = Any())))
        }
        val timed = doNotDisturbs.filter { it.startTime != null && it.endTime != null }
        // For example, entries [timed A, timed B, dated C] store only C and send deletes for A and
        // B. A single timed entry is kept.
        return if (timed.size > 1) {
            val dao = accountDao
            // The stored copy loses only the timed entries, matching the remote deletes.
            account.doNotDisturbs = doNotDisturbs.filter { it.startTime == null || it.endTime == null }
            dao.insert(account)
            timed.map { api.deleteDoNotDisturb(it.id) }
        } else {
            listOf(Observable.just(ApiResource(data = Any())))
        }
    }

    private fun updateTimeDoNotDisturb(
        resource: DoNotDisturbResource,
        existing: DoNotDisturb
    ): Observable<ApiResource<DoNotDisturbResource>> {
        // Start and end are compared after conversion to local times. If both match, the result
        // completes empty and no request is sent.
        return if (LocalTimeConverter.fromTimestamp(resource.startTime) == existing.startTime &&
            LocalTimeConverter.fromTimestamp(resource.endTime) == existing.endTime
        ) {
            Observable.empty()
        } else {
            api.updateDoNotDisturb(existing.id, resource)
        }
    }

    /** Skips the update when the stored do-not-disturb starts at the same minute and spans the same number of minutes. */
    private fun updateDateDoNotDisturb(
        resource: DoNotDisturbResource,
        existing: DoNotDisturb
    ): ObservableSource<ApiResource<DoNotDisturbResource>> {
        // The request's length is computed in whole minutes, so differences of less than a minute
        // are not counted.
        val start = DateTimeConverter.fromTimestamp(resource.startDate)
        val minutes = Minutes.minutesBetween(
            start,
            DateTimeConverter.fromTimestamp(resource.endDate)
        ).minutes
        // For example, 10:00–12:00 and 14:00–16:00 are both 120 minutes long but start at
        // different times, so moving the window this way sends an update.
        return if (Minutes.minutesBetween(existing.startDate, start).minutes == 0 &&
            Minutes.minutesBetween(existing.startDate, existing.endDate).minutes == minutes
        ) {
            Observable.empty()
        } else {
            api.updateDoNotDisturb(existing.id, resource)
        }
    }
}
