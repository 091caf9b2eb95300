/*
 * Builds the contacts directory list for a ContactsView and drives the syncs behind it. loadUsers
 * combines the carousel type, the stored discover-groups flag and the observed contacts into one
 * ordered list, rebuilt on every emission of any of the three sources. loadModel and requestSync
 * merge several sync flows into a single Success signal. The inherited presenter interfaces reach
 * this class's state only through overridden properties, which forward to private disposables and
 * the users list. onDestroy disposes and clears that state before the base class tears down.
 */
package app.contacts

import com.jakewharton.rxrelay2.PublishRelay
import contacts.directory.ConnectionPresenter
import contacts.directory.ContactsView
import contacts.directory.DirectoryGroups
import contacts.directory.UserListPresenter
import directory.ContactsEvent
import directory.ReportContactEvent
import directory.ui.IconResources
import directory.ui.StringResources
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.base.BasePresenter
import app.ui.separator.SeparatorItem
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.UserCarouselType
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables

class DirectoryPresenter(override val dataManager: DataManager) :
    BasePresenter<ContactsView>(),
    UserListPresenter<ContactsView>,
    ConnectionPresenter<ContactsView>, RefreshPresenter<ContactsView, String>,
    DirectoryGroups,
    CarouselProvider {

    /**
     * Backs connectionDisposable; refreshDisposable below backs disposable and setDisposable, so
     * the interface helpers read and write these fields.
     */
    private var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    /**
     * Exposed as eventDisposables, while pendingDisposables is exposed as syncDisposables.
     * onDestroy calls clear on both, which disposes their contents but leaves the composites
     * usable.
     */
    private val disposables = CompositeDisposable()
    private val pendingDisposables = CompositeDisposable()
    private var syncDisposable: Disposable? = null

    /**
     * Contacts come first and extras after, so in loadUsers the carousel and separator block
     * always precedes the directory models.
     */
    private fun concatItems(contacts: List<DiffItem>, extras: List<DiffItem>): List<DiffItem> =
        contacts + extras

    // Appends the contacts section separator
    private fun removeCarouselItem(users: List<DiffItem>): List<DiffItem> =
        users + SeparatorItem(StringResources.contactsTitle)

    /**
     * listOfNotNull drops a null carousel, so UserCarouselType.None prepends nothing.
     */
    private fun insertContactsCarousel(items: List<DiffItem>, carousel: DirectoryItem.ContactsCarouselItem?): List<DiffItem> =
        listOfNotNull(carousel) + items

    override fun getEmptyItem(): DiffItem = DirectoryItem.EmptyItem(
        titleRes = StringResources.emptyTitle,
        subtitleRes = StringResources.emptyTint,
        imageRes = IconResources.peopleIcon
    )

    /**
     * Authenticated users get KeyContacts or None from hasAnyContacts; others get MyContacts or
     * None from observeHasContactsOrFlag. Each emission of the chosen source yields one type.
     */
    private fun carouselTypeFlow(): Flowable<UserCarouselType> {
        return if (dataManager.isAuthenticated()) {
            dataManager.hasAnyContacts().map(::toKeyContactsType)
        } else {
            dataManager.observeHasContactsOrFlag().map(::toMyContactsType)
        }
    }

    private fun toKeyContactsType(hasKeyContacts: Boolean): UserCarouselType {
        return if (hasKeyContacts) UserCarouselType.KeyContacts
        else UserCarouselType.None
    }

    private fun toMyContactsType(shouldShowMyContacts: Boolean): UserCarouselType {
        return if (shouldShowMyContacts) UserCarouselType.MyContacts
        else UserCarouselType.None
    }


    /**
     * With communities off, a single Success still comes, so the combineLatest in loadModel does
     * not wait forever on this source.
     */
    private fun groupsSyncResponse(): Flowable<SyncResponse> {
        return if (dataManager.isCommunitiesEnabled) dataManager.syncGroupsForQuery(GroupQuery.discoverGroups())
        else Flowable.just(SyncResponse.Success)
    }

    /**
     * The view is attached before the helper renders the current users, so the helper runs with
     * the view already set.
     */
    fun attachAndRefresh(baseView: ContactsView) {
        super.attachView(baseView)
        UserListPresenter.UserListPresenterHelper.renderCurrentUsers(this)
    }

    /**
     * Refresh and sync subscriptions are released before super.onDestroy runs.
     */
    override fun onDestroy() {
        disposeRefresh()
        syncDisposable?.dispose()
        syncDisposables.clear()
        eventDisposables.clear()
        super.onDestroy()
    }

    /**
     * combineLatest waits until all four syncs have emitted at least once, then emits Success on
     * each later emission and ignores the values. The cast widens the lambda's type to
     * SyncResponse.
     */
    override fun requestSync(event: ReportContactEvent): Flowable<SyncResponse> {
        return Flowables.combineLatest(
            dataManager.syncDirectory(),
            dataManager.syncFavourites(),
            dataManager.syncContacts(),
            dataManager.syncGroupsForQuery(GroupQuery.discoverGroups())
        ) { _, _, _, _ -> SyncResponse.Success as SyncResponse }
    }

    /**
     * Getter and setter forward to loadDisposable.
     */
    override var connectionDisposable: Disposable?
        get() = loadDisposable
        set(value) { loadDisposable = value }

    override val disposable: Disposable?
        get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    /**
     * Starts empty; setItems replaces the reference rather than mutating the list.
     */
    override var users: List<DiffItem> = mutableListOf()

    override fun setItems(users: List<DiffItem>) {
        this.users = users
    }

    override val syncDisposables: CompositeDisposable
        get() = pendingDisposables

    /**
     * Starts as NotStarted.
     */
    override var syncState: InitialSyncState = InitialSyncState.NotStarted

    override val eventDisposables: CompositeDisposable
        get() = disposables

    /**
     * resetSync runs before the inherited handling of the events.
     */
    override fun addSyncEvents(events: Flowable<ReportContactEvent>) {
        dataManager.resetSync()
        super.addSyncEvents(events)
    }

    /**
     * Emits only after all five sources have emitted once. fetchSyncResponse is converted with
     * LATEST, so only its newest value is kept when downstream lags. teamsList receives the
     * communities flag.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse.Success> =
        Flowables.combineLatest(
            dataManager.syncDirectoryDeferred(),
            dataManager.syncGroupsForQuery(GroupQuery.teamsList(dataManager.isCommunitiesEnabled)),
            groupsSyncResponse(),
            dataManager.syncContacts(),
            dataManager.fetchSyncResponse().toFlowable(BackpressureStrategy.LATEST)
        ) { _, _, _, _, _ -> SyncResponse.Success }

    /**
     * Created eagerly. A PublishRelay does not replay past events to later subscribers.
     */
    override var syncEvents: PublishRelay<ContactsEvent>? = PublishRelay.create()

    /**
     * The list is ordered as the contacts carousel if any, then the default carousels, the
     * separator and the directory models. For example, MyContacts with discover groups stored,
     * communities on, and 3 models gives 7 items before groupByInitial.
     */
    override fun loadUsers(event: ContactsEvent): Flowable<List<DiffItem>> =
        Flowables.combineLatest(
            carouselTypeFlow(),
            dataManager.hasDiscoverGroups(),
            dataManager.observeContacts()
        ) { carouselType, updateAvailable, items ->
            val userCarousel = when (carouselType) {
                // Both MyContacts and KeyContacts produce a carousel item that carries the same
                // type.
                UserCarouselType.MyContacts,
                UserCarouselType.KeyContacts -> DirectoryItem.ContactsCarouselItem(carouselType)
                UserCarouselType.None -> null
            }
            // Read on every combined emission, so a change to the communities flag takes effect on
            // the next emission of any source.
            val hasUserGroups = dataManager.isCommunitiesEnabled
            // For example, None with no discover groups stored and 2 models gives a teams
            // carousel, the separator and the 2 models, which is 4 items.
            concatItems(
                removeCarouselItem(
                    insertContactsCarousel(emptyList(), userCarousel)
                        .addDefaultCarousels(updateAvailable, hasUserGroups)
                ),
                items
            ).groupByInitial()
        }

}
