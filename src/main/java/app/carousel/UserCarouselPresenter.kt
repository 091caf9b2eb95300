/*
 * Supplies the items and sync calls for a contacts carousel, chosen by the UserCarouselType set
 * through attachView(type, view). Its private fields back the properties and event relay that
 * UserListPresenter declares, so the shared helper can drive loading and disposal through them.
 * Loading combines a direct reports entry with key contacts, and for MyContacts also all contacts,
 * dropping repeats by diff id. Syncing refreshes favourites, plus contacts for MyContacts. The
 * type must be set before any load or sync, because None throws.
 */
package app.carousel

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectReportsItem
import com.welleno.android.core.data.model.ui.directory.UserCarouselType
import com.jakewharton.rxrelay2.PublishRelay
import contacts.directory.CarouselView
import contacts.directory.UserListPresenter
import directory.ContactsEvent
import directory.ReportContactEvent
import home.empty.Empty
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables

class UserCarouselPresenter(private val dataManager: DataManager) : BasePresenter<CarouselView>(), UserListPresenter<CarouselView> {

    private var userCarouselType: UserCarouselType = UserCarouselType.None

    private var disposables: CompositeDisposable = CompositeDisposable()
    override val syncDisposables: CompositeDisposable
        get() = disposables

    private var loadCompositeDisposable: CompositeDisposable = CompositeDisposable()
    override val eventDisposables: CompositeDisposable
        get() = loadCompositeDisposable

    private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
    override var syncState: InitialSyncState
        get() = initialSyncState
        set(v) {
            initialSyncState = v
        }

    private var eventRelay: PublishRelay<ContactsEvent>? = PublishRelay.create()
    override var syncEvents: PublishRelay<ContactsEvent>?
        get() = eventRelay
        set(v) {
            eventRelay = v
        }

    private var items = emptyList<DiffItem>()
    override var users: List<DiffItem>
        get() = items
        set(value) {
            items = value
        }

    /**
     * Built on each read from the current userCarouselType, so it follows the type that
     * attachView sets.
     */
    override fun setItems(users: List<DiffItem>) {
        items = users
    }

    /**
     * KeyContacts gets the key contacts title and subtitle. MyContacts and None both get the my
     * contacts title with no subtitle.
     */
    private val headerItem: DiffItem get() = Empty(
            title = when (userCarouselType) {
        UserCarouselType.MyContacts -> R.string.my_contacts_title
        UserCarouselType.KeyContacts -> R.string.key_contacts_title
        UserCarouselType.None -> R.string.my_contacts_title
    },
            subtitle = when (userCarouselType) {
                UserCarouselType.KeyContacts -> R.string.key_contacts_subtitle
                UserCarouselType.None -> null
                UserCarouselType.MyContacts -> null
            })

    /**
     * The header doubles as the empty item, so its title follows the current type.
     */
    override fun getEmptyItem(): DiffItem? = headerItem

    override fun loadUsers(event: ContactsEvent): Flowable<List<DiffItem>> {
        return buildItemsFlowable()
    }

    override fun requestSync(event: ReportContactEvent): Flowable<SyncResponse> {
        return when (userCarouselType) {
            // combineLatest emits Success only after both syncs have emitted at least once, and
            // again on each later emission from either.
            UserCarouselType.MyContacts -> Flowables.combineLatest(dataManager.syncFavouritesDeferred(),
                    dataManager.syncContactsDeferred()) { _, _ ->
                SyncResponse.Success
            }

            UserCarouselType.KeyContacts -> dataManager.syncFavouritesDeferred()

            UserCarouselType.None -> throw IllegalStateException("Should not have a carousel with a none type")
        }
    }

    override fun onClear() {
        // The helper disposes the load and sync subscriptions before BasePresenter.onClear runs.
        UserListPresenter.UserListPresenterHelper.disposeSubscriptions(this)
        super.onClear()
    }

    fun attachView(userCarouselType: UserCarouselType, view: CarouselView) {
        // Storing the type before attaching makes the loads and syncs that follow use it.
        this.userCarouselType = userCarouselType
        attachView(view)
    }

    private fun buildItemsFlowable(): Flowable<List<DiffItem>> {

        return when (userCarouselType) {
            // Source order sets priority. With key contacts [A, B] and contacts [B, C], the result
            // is the reports entry if any, then A, B, C, with the key contacts copy of B kept.
            UserCarouselType.MyContacts -> Flowables.combineLatest(buildDirectReportsFlowable(),
                    dataManager.observeKeyContacts(),
                    dataManager.observeContacts()) { t1, t2, t3 ->
                // Keep the first item for each diff id
                (t1 + t2 + t3).distinctBy { it.diffId() }
            }

            // KeyContacts leaves out the full contact list.
            UserCarouselType.KeyContacts -> Flowables.combineLatest(buildDirectReportsFlowable(),
                    dataManager.observeKeyContacts()) { t1, t2 ->
                (t1 + t2).distinctBy { it.diffId() }
            }

            UserCarouselType.None -> throw IllegalStateException("Should not have a carousel with a none type")
        }
    }

    private fun buildDirectReportsFlowable(): Flowable<List<DiffItem>> {
        // Without a cached account no report entry is built. The just(empty) source still gives
        // combineLatest a value, so it can emit.
        return if (dataManager.getCachedAccount() != null) {
            dataManager.getAccount()
                    .map { account ->
                        if ((account.totalReportCount ?: 0) > 0) {
                            listOf(
                                    DirectReportsItem(
                                            reportCount = account.totalReportCount,
                                            unactivatedReportCount = account.unactivatedReportCount))
                        } else {
                            emptyList<DiffItem>()
                        }
                    }
        } else {
            Flowable.just(emptyList<DiffItem>())
        }
    }
}
