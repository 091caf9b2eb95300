/*
 * Holds presenter state for the suggested-hub sync, implementing FolderSyncPresenter by supplying
 * its disposables, items, group id, sync state and relays. The public methods forward to that
 * interface's startSync, startFolderSync and updateView. detachView disposes both subscriptions
 * before the base detach runs.
 */
package folder.sync

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import relay.EventRelay

open class HubSyncViewModel(
    override val dataManager: DataManager
) : BasePresenter<SuggestedHubHolderCallbacks>(), FolderSyncPresenter<SuggestedHubHolderCallbacks> {

    override var syncDisposable: Disposable? = null
    override var resultDisposable: Disposable? = null
    private var lastSyncTime: Long = 0
    override var items: List<DiffItem>? = null
    override var groupId: String? = null
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    override val eventRelay: EventRelay<SuggestedHubItemState> = EventRelay.create()

    override val refreshRelay: EventRelay<Boolean> = EventRelay.create()
    /**
     * Reports the value stored by setLastSyncTime, which is 0 until it is set.
     */
    override val delayMillis: Long get() = lastSyncTime

    override fun detachView() {
        syncDisposable?.dispose()
        resultDisposable?.dispose()
        // Names BasePresenter's detachView explicitly, so that version runs after both
        // subscriptions are disposed.
        super<BasePresenter>.detachView()
    }

    fun subscribeInitialSync(hubEventRelay: Flowable<SuggestedHubItemState>) {
        startSync(hubEventRelay)
    }

    fun subscribeFolders(folderRelay: Flowable<SuggestedHubItemState>) {
        startFolderSync(folderRelay)
    }

    fun requestGroupSync(groupId: String?) = updateView(groupId)

    fun setLastSyncTime(value: Long) {
        lastSyncTime = value
    }
}
