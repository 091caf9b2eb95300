/*
 * Conversation list presenter for one group. It syncs the group's conversations ordered by
 * membership, reads the stored conversations for the event's group, and picks the empty-state
 * subtitle from a loaded flag that callers set.
 */
package app.conversations

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.group.GroupConversationOrderBy
import com.welleno.android.core.data.model.ui.SyncResponse
import home.empty.Empty
import events.GroupIdEvent
import app.group.GroupConversation
import io.reactivex.Flowable
import resources.R
import app.util.retryFlowable

class GroupConversationListPresenter(
    val dataManager: DataManager
) : BaseConversationListPresenter(dataManager) {
    private var loadedFlag: Boolean? = false

    /**
     * Throws IllegalStateException when the event carries no group ID, as fetchConversations does
     * too.
     */
    override fun fetchSyncResponses(event: GroupIdEvent): Flowable<SyncResponse> {
        return dataManager.syncGroupConversations(
            event.groupId ?: error("Missing group ID"),
            GroupConversationOrderBy.Membership
        ).retryFlowable()
    }

    /**
     * The flag starts false, and only true selects the second subtitle, so false and null both
     * give the default one.
     */
    override fun createEmptyState(): Empty {
        return Empty(
            title = R.string.text_no_conversations,
            subtitle = (if (getLoadedFlag() == true) R.string.text_empty_conversations2 else R.string.text_empty_conversations)
        )
    }

    override fun fetchConversations(event: GroupIdEvent): Flowable<List<GroupConversation>> {
        return dataManager.conversations(
            event.groupId ?: error("Missing group ID")
        )
    }

    override fun setLoadedFlag(flag: Boolean?) {
        this.loadedFlag = flag
    }

    fun getLoadedFlag(): Boolean? {
        return loadedFlag
    }
}
