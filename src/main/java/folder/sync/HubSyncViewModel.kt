package folder.sync

import D5.c_2
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.folder.Folder
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Holds only the fields that the FolderSyncPresenter helpers read and write, passing itself to
 * each helper as the state holder.
 */
open class HubSyncViewModel(
    override val dataManager: DataManager
) : BasePresenter<SuggestedHubHolderCallbacks>(), FolderSyncPresenter<SuggestedHubHolderCallbacks> {

    override var syncDisposable: Disposable? = null
    override var folderDisposable: Disposable? = null
    private var lastSyncTime: Long = 0
    override var items: List<DiffItem>? = null
    override var groupId: String? = null
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    private val syncRelay: c_2<SuggestedHubItemState> = c_2.e()
    override fun getEventRelay(): c_2<SuggestedHubItemState> = syncRelay

    private val loadingRelay: c_2<Boolean> = c_2.e()
    override fun getRefreshRelay(): c_2<Boolean> = loadingRelay
    /**
     * Returns the value last given to setLastSyncTime, or 0 if it was never set.
     */
    override fun getDelayMillis(): Long = lastSyncTime

    /**
     * Either subscription may be null if its sync never started. Both are disposed before the base
     * detach so neither keeps running after the view is gone.
     */
    override fun detachView() {
        syncDisposable?.dispose()
        folderDisposable?.dispose()
        super.detachView()
    }

    fun subscribeInitialSync(hubEventRelay: Flowable<SuggestedHubItemState>) {
        FolderSyncPresenter.startSync(this, hubEventRelay)
    }

    fun subscribeFolders(folderRelay: Flowable<SuggestedHubItemState>) {
        FolderSyncPresenter.startFolderSync(this, folderRelay)
    }

    fun requestGroupSync(groupId: String) = FolderSyncPresenter.updateView(this, groupId)

    fun setLastSyncTime(value: Long) {
        lastSyncTime = value
    }

    override fun getSyncObserver(): Consumer<SyncResponse> = FolderSyncPresenter.createSyncConsumer(this)

    override fun getResultConsumer(): Consumer<UiModel<List<DiffItem>>> = FolderSyncPresenter.createResultConsumer(this)

    override fun syncFolder(query: FolderQuery): Flowable<SyncResponse> = FolderSyncPresenter.fetchSyncResponses(this, query)

    override fun getFolders(query: FolderQuery): Flowable<List<Folder>> = FolderSyncPresenter.fetchFolders(this, query)

    override fun toResult(list: List<Folder>): UiModel<List<DiffItem>> = FolderSyncPresenter.toItemResult(this, list)
}
