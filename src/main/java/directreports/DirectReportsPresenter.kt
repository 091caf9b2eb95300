/*
 * Supplies the direct-reports list and its syncs for one userId. attachView stores the id, binds
 * the view and renders the users already held. loadUsers builds the list stream, and requestSync
 * and loadModel start syncs for the same id. State is spread across several disposables:
 * refreshDisposable (exposed through disposable and setDisposable), connectionDisposable, and the
 * sync and event composites, all released in onDestroy. userId is lateinit, so calling a loading
 * method before attachView throws.
 */
package directreports

import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.ConnectionPresenter
import contacts.directory.ContactsView
import contacts.directory.UserListPresenter
import directory.ContactsEvent
import directory.ReportContactEvent
import directory.ui.IconResources
import directory.ui.StringResources
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import relay.EventRelay

class DirectReportsPresenter(override val dataManager: DataManager) : BasePresenter<ContactsView>(), UserListPresenter<ContactsView>,
    ConnectionPresenter<ContactsView>, RefreshPresenter<ContactsView, String> {

    /**
     * Backed by the private refreshDisposable below, so the interface sees whatever setDisposable
     * stored last.
     */
    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private var refreshDisposable: Disposable? = null

    override var connectionDisposable: Disposable? = null

    lateinit var userId: String

    override var syncDisposables: CompositeDisposable = CompositeDisposable()

    override var eventDisposables: CompositeDisposable = CompositeDisposable()

    override var syncState: InitialSyncState = InitialSyncState.NotStarted

    override var syncEvents: EventRelay<ContactsEvent>? = EventRelay.create()

    /**
     * Replaced as a whole by setItems, never changed in place.
     */
    override var users: List<DiffItem> = mutableListOf()

    override fun setItems(users: List<DiffItem>) {
        this.users = users
    }

    override fun getEmptyItem(): DiffItem = DirectoryItem.EmptyItem(titleRes = StringResources.emptyDirectReports,
        imageRes = IconResources.emptyDirectReportsIcon)

    /**
     * The event is ignored; every request syncs the stored userId.
     */
    override fun requestSync(events: ReportContactEvent): Flowable<SyncResponse> {
        return dataManager.syncDirectReports(userId)
    }

    override fun onDestroy() {
        UserListPresenter.UserListPresenterHelper.disposeSubscriptions(this)

        // clear leaves eventDisposables usable, while dispose makes syncDisposables dispose
        // anything added to it later.
        eventDisposables.clear()
        syncDisposables.dispose()

        super.onDestroy()
    }

    fun attachView(baseView: ContactsView, userId: String) {
        this.userId = userId
        super.bindView(baseView)

        UserListPresenter.UserListPresenterHelper.renderCurrentUsers(this)
    }

    override fun loadUsers(events: ContactsEvent): Flowable<List<DiffItem>> {
        // The summary is added only when the feature flag is on and userId equals the organisation
        // id; otherwise the plain list is returned.
        return if (dataManager.isLineManagerActivationToolsEnabled && userId == dataManager.organisationId) {
            // combineLatest emits once both sources have emitted, then again whenever either one
            // emits.
            Flowables.combineLatest(dataManager.observeDirectReports(userId),
                dataManager.getAccount()) { users, account ->
                    val highlightItem = account.totalReportCount ?: 0
                    val unactivated = account.unactivatedReportCount ?: 0

                    // A status summary is shown above the list when there are reports
                    if (highlightItem > 0) {
                        listOf(StatusItem(unactivated, highlightItem)) + users
                    } else {
                        users
                    }
                }
        } else {
            dataManager.observeDirectReports(userId)
        }
    }

    /**
     * Refresh events use the deferred sync for the same userId; the event's value is not read.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncDirectReportsDeferred(userId)
    }
}
