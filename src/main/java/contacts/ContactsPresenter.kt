/*
 * Supplies the contacts list and its refresh and sync streams to a ContactsView. loadUsers builds
 * the displayed list by combining whether any contacts exist with the observed contacts, while
 * requestSync and loadModel start the contact and directory syncs. Subscriptions are held in
 * refreshDisposable and in two composites, and detachView releases all of them. The last list is
 * cached in users so that attachView can redraw it at once.
 */
package contacts

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.UserCarouselType
import directory.ContactsEvent
import directory.ReportContactEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import javax.inject.Inject
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import directory.ui.IconResources
import directory.ui.StringResources
import app.ui.separator.SeparatorItem
import contacts.directory.ConnectionPresenter
import contacts.directory.ContactsView
import contacts.directory.DirectoryGroups
import contacts.directory.UserListPresenter

class ContactsPresenter @Inject constructor(
    override val dataManager: DataManager
) : BasePresenter<ContactsView>(),
    UserListPresenter<ContactsView>,
    ConnectionPresenter<ContactsView>,
    RefreshPresenter<ContactsView, String>,
    DirectoryGroups {

    /**
     * The interface's disposable is backed by refreshDisposable, which in this class is written
     * only by setDisposable.
     */
    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    override var connectionDisposable: Disposable? = null

    private var refreshDisposable: Disposable? = null

    override var syncDisposables: CompositeDisposable = CompositeDisposable()

    override var eventDisposables: CompositeDisposable = CompositeDisposable()

    override var syncState: InitialSyncState = InitialSyncState.NotStarted

    override var syncEvents: PublishRelay<ContactsEvent>? = PublishRelay.create()

    override fun getEmptyItem(): DiffItem = DirectoryItem.EmptyItem(
        titleRes = StringResources.emptyTitle,
        subtitleRes = StringResources.emptyTint,
        imageRes = IconResources.peopleIcon
    )

    /**
     * Starts empty and is replaced as a whole by setItems; it is not changed in place in this
     * class.
     */
    override var users: List<DiffItem> = mutableListOf()

    override fun setItems(users: List<DiffItem>) {
        this.users = users
    }

    override fun requestSync(refreshEvent: ReportContactEvent): Flowable<SyncResponse> =
        dataManager.syncContacts()

    /**
     * Re-emits on every change of either source once both have emitted. For example,
     * hasAnyContacts false gives [separator, groupByInitial result], and true gives [KeyContacts
     * carousel, separator, groupByInitial result].
     */
    override fun loadUsers(contactsEvent: ContactsEvent): Flowable<List<DiffItem>> =
        Flowables.combineLatest(
            observeCarouselType(),
            dataManager.observeContacts()
        ) { carouselType, contacts ->
            // Add our contacts as a carousel.
            val carousel: DiffItem? = when (carouselType) {
                UserCarouselType.None -> null
                UserCarouselType.MyContacts, UserCarouselType.KeyContacts -> DirectoryItem.ContactsCarouselItem(carouselType)
            }
            listOfNotNull(carousel, SeparatorItem(StringResources.separatorTitle)) + contacts.groupByInitial()
        }

    /**
     * Unlike dispose, clear keeps both composites usable, so syncs and events can be subscribed
     * again after the view reattaches.
     */
    override fun detachView() {
        disposable?.dispose()
        syncDisposables.clear()
        eventDisposables.clear()
        super.detachView()
    }

    override fun attachView(baseView: ContactsView) {
        super.attachView(baseView)
        // Pushes the cached users to the new view right away instead of waiting for the next
        // emission.
        UserListPresenter.UserListPresenterHelper.renderCurrentUsers(this)
    }

    /**
     * A false result hides the carousel in loadUsers, and true selects the KeyContacts carousel.
     */
    private fun observeCarouselType(): Flowable<UserCarouselType> = dataManager.hasAnyContacts().map {
        when (it) {
            false -> UserCarouselType.None
            true -> UserCarouselType.KeyContacts
        }
    }

    /**
     * Emits Success once both syncDirectory and fetchSyncResponse have emitted, and again on each
     * later emission from either; the payloads are discarded. The second source becomes a Flowable
     * that keeps only the latest item under backpressure.
     */
    override fun loadModel(refreshEvent: RefreshEvent<String>): Flowable<SyncResponse.Success> =
        Flowables.combineLatest(
            dataManager.syncDirectory(),
            dataManager.fetchSyncResponse().toFlowable(BackpressureStrategy.LATEST)
        ) { _: SyncResponse, _: SyncResponse -> SyncResponse.Success }
}
