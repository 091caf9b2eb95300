/*
 * Drives the report-contact screen by combining ReportUserPresenter, UserListPresenter and
 * ContactEventHandler over one DataManager. Subscriptions handed in through addDisposable land in
 * disposables and are cleared when the view is unbound. The sync path yields nothing, while the
 * load path streams key contacts from the data manager.
 */
package app.report

import com.jakewharton.rxrelay2.PublishRelay
import app.contact.detail.ContactEventHandler
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.UserListPresenter
import directory.ContactsEvent
import directory.ReportContactEvent
import directory.ui.IconResources
import directory.ui.StringResources
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ReportContactPresenter
@Inject constructor(
    override val dataManager: DataManager
) :
    BasePresenter<ReportContactView>(),
    ReportUserPresenter<ReportContactView>,
    UserListPresenter<ReportContactView>,
    ContactEventHandler<ReportContactView> {

    override var disposable: Disposable? = null
    // Kept separate from compositeDisposable; only addDisposable fills it.
    val disposables = CompositeDisposable()
    override val compositeDisposable = CompositeDisposable()
    override var eventDisposables = CompositeDisposable()
    override var syncDisposables = CompositeDisposable()
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    override var syncEvents: PublishRelay<ContactsEvent>? = PublishRelay.create()

    override var users: List<DiffItem> = ArrayList()
    override fun getEmptyItem(): DiffItem? = DirectoryItem.EmptyItem(titleRes = StringResources.empty_contacts, imageRes = IconResources.ic_empty_contacts)

    override fun unbindView() {
        // Cleared before the base unbind, and cleared rather than disposed so the presenter can
        // take new subscriptions when a view is bound again.
        disposables.clear()
        super.unbindView()
    }

    // Sync requests complete at once without emitting any SyncResponse.
    override fun requestSync(intent: ReportContactEvent): Flowable<SyncResponse> = Flowable.empty()

    override fun loadUsers(intent: ContactsEvent): Flowable<List<DiffItem>> {
        return dataManager.observeKeyContactsSynced()
    }

    override fun setItems(users: List<DiffItem>) {
        // Only stores the list; nothing is pushed to the view here.
        this.users = users
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
