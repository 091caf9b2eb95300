/*
 * Gives InboxPresenter its streams. Items come from inboxConversations and sync status from
 * syncConfig. A refresh runs syncGroups, turned into a Flowable.
 */
package app.ui.feed

import app.feed.inbox.InboxPresenter
import app.refresh.RefreshEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class FavouritesPresenter(override val dataManager: DataManager) : InboxPresenter() {

    override fun itemsStream(): Flowable<List<InboxItem>> {
        return dataManager.inboxConversations.map { it }
    }

    override fun syncStatusStream(): Observable<SyncResponse> {
        return dataManager.syncConfig()
    }

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        // With BUFFER, every emission is queued while the subscriber is behind, so none are
        // dropped.
        return dataManager.syncGroups().toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun unbindView() {
        // Both disposable groups are cleared before the base unbind, so no load or event result
        // outlives the view.
        eventDisposables.clear()
        loadDisposables.clear()
        super.unbindView()
    }

}
