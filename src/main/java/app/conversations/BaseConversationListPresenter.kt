/*
 * Holds the shared state that ConversationListPresenter.PresenterLogic reads and writes, and hands
 * each call to that logic with itself as the presenter. Subclasses supply where conversations and
 * sync responses come from, and the empty state. subscribeToItems drives the sync state and
 * signals, subscribeToSync renders the list, and refreshGroup switches groups. Both subscriptions
 * are disposed when the presenter is cleared.
 */
package app.conversations

import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import events.GroupIdEvent
import app.group.GroupConversation
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.ui.base.BasePresenter
import app.ui.state.UiModel

abstract class BaseConversationListPresenter(
    private val dataManager: DataManager
) : BasePresenter<DiffItemsView>(), ConversationListPresenter<DiffItemsView> {
    override var loadDisposable: Disposable? = null
    override var pagingDisposable: Disposable? = null
    override var items: List<DiffItem>? = null
    /**
     * At zero the sync stream's timer fires at once and loading placeholders are never shown,
     * because rendering them needs a positive delay.
     */
    override var delayMillis: Long = 0L

    override var groupId: String? = null
    override var syncState = InitialSyncState.NotStarted

    override val reloadSubject: PublishRelay<GroupIdEvent> = PublishRelay.create()
    override val loadingSubject: PublishRelay<Boolean> = PublishRelay.create()

    override fun mapItems(items: List<GroupConversation>): UiModel<List<DiffItem>> {
        return ConversationListPresenter.PresenterLogic.mapToResult(this, items)
    }

    /**
     * A new consumer is built on every read; subscribeSync reads it once per subscription.
     */
    override val resultConsumer: Consumer<UiModel<List<DiffItem>>>
        get() = ConversationListPresenter.PresenterLogic.createResultConsumer(this)

    override fun onCleared() {
        loadDisposable?.dispose()
        pagingDisposable?.dispose()
        super.onCleared()
    }

    fun subscribeToSync(refreshEvents: Flowable<GroupIdEvent>) {
        ConversationListPresenter.PresenterLogic.subscribeSync(this, refreshEvents)
    }

    fun subscribeToItems(refreshEvents: Flowable<GroupIdEvent>) {
        ConversationListPresenter.PresenterLogic.subscribeItems(this, refreshEvents)
    }

    fun refreshGroup(groupId: String?) {
        ConversationListPresenter.PresenterLogic.refreshGroup(this, groupId)
    }

    abstract fun setLoadedFlag(flag: Boolean?)

    /** Whether the group's conversations still wait for their first sync. */
    fun shouldSync(): Boolean = syncState == InitialSyncState.NotStarted
}
