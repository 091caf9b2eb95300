/*
 * Concrete presenter that holds the state GroupsPresenter needs. Each instance gets its own
 * PublishRelay, and groups is always null, so refreshView shows nothing.
 */
package app.carousel.model

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import io.reactivex.disposables.Disposable

/**
 * Presenter that syncs and loads the groups of a query and shows them in a [GroupsView].
 */
class GroupsPresenterImpl(
    override val dataManager: DataManager
) : BasePresenter<GroupsView>(), GroupsPresenter<GroupsView> {
    override var eventsDisposable: Disposable? = null
    override var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
    override var syncDisposable: Disposable? = null
    override val eventSource: PublishRelay<MembersAdapter>? = PublishRelay.create()
    override val groups: List<GroupRow>? = null

    /**
     * Both subscriptions are disposed before the base detach runs, so neither stream keeps working
     * for a detached presenter.
     */
    override fun detach() {
        syncDisposable?.dispose()
        eventsDisposable?.dispose()
        super.detach()
    }
}
