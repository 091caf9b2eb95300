/*
 * Supplies the archived inbox. Items come from dataManager.observeConversations unchanged and sync
 * status from syncAllGroups, while each refresh ignores its event and yields only the first
 * syncResponses emission.
 */
package app.base

import app.feed.inbox.InboxPresenter
import app.refresh.RefreshEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class ArchivedPresenter @Inject constructor(override val dataManager: DataManager) : InboxPresenter() {

    override fun itemsStream(): Flowable<List<InboxItem>> {
        return dataManager.observeConversations()
                .map { it }
    }

    override fun syncStatusStream(): Observable<SyncResponse> {
        return dataManager.syncAllGroups()
    }

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncResponses()
                .firstElement()
                .toFlowable()
    }

    /**
     * Clears the event and load subscriptions before the base reset, so no earlier refresh keeps
     * emitting.
     */
    override fun reset() {
        eventDisposables.clear()
        loadDisposables.clear()
        super.reset()
    }

}
