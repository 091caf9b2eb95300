package inbox

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import app.feed.inbox.InboxPresenter as InboxPresenterBase
import io.reactivex.Flowable
import io.reactivex.Observable
import app.refresh.RefreshEvent
import ui.R

open class InboxPresenter(override val dataManager: DataManager) : InboxPresenterBase() {

    // Inserts an "important" header before the first important conversation and an "all" header after that group.
    private fun addSectionHeaders(orderedList: List<InboxItem>): List<InboxItem> {
        val result = mutableListOf<InboxItem>()
        var importantHeaderShown = false
        var allConversationsHeaderShown = false

        orderedList.forEach {
            if (it is InboxItem.Conversation) {
                if (!importantHeaderShown && it.isImportant == true) {
                    result.add(InboxItem.Header(headerStringRes = R.string.inbox_header_important, showDivider = false))
                    importantHeaderShown = true
                } else if (!allConversationsHeaderShown && importantHeaderShown && it.isImportant == false) {
                    result.add(InboxItem.Header(headerStringRes = R.string.inbox_header_all_conversations, showDivider = true))
                    allConversationsHeaderShown = true
                }
            }

            result.add(it)
        }

        return result
    }

    override fun itemsStream(): Flowable<List<InboxItem>> =
            dataManager.getInboxItems().map {
                addSectionHeaders(it)
            }

    override fun syncStatusStream(): Observable<SyncResponse> = dataManager.getInboxSyncStatus()

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncInbox(true).firstElement().toFlowable()
    }
}
