/*
 * Builds the group page's list: setup registers one delegate per row kind on the inherited
 * delegate manager, wiring each to the callbacks and relays the page passes in, and those
 * delegates then draw the adapter's diffed items. Only the first setup call takes effect.
 * endReachedEvents keeps only the bound positions equal to the last index read at the moment of
 * emission: with 10 rows only position 9 passes, and once a page is appended to make 20 rows only
 * 19 does.
 */
package app.groupdetail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.ConversationAction
import app.branding.BrandingColorizer
import app.conversations.ConversationsCarouselDelegate
import app.conversations.GroupConversationListPresenter
import app.conversations.SimpleDiffAdapter
import app.deeplink.DeepLinkHandler
import app.feed11.FeedEventDelegate
import app.feed11.FeedEventLoadingDelegate
import app.markdown.MarkdownRenderer
import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import core.R
import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import directory.adapters.EmptyStateDelegate
import folder.sync.FolderItemsClickListener
import groupMembers.GroupMembersAdapter
import io.reactivex.Observable
import ui.buttons.ReportEvent

/**
 * The group page's rows: the members row, the conversations carousel (a conversation opens on a
 * tap), the feed's separator, its posts, its loading placeholder and its empty state.
 * Rows of the page that have no view here take no space.
 */
class GroupDetailAdapter(
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager
) : DiffItemAdapter() {

    /**
     * Stays true once set, so a second setup call, even one with new callbacks, leaves the first
     * call's delegates and lambdas in place.
     */
    private var isSetUp = false

    fun setup(
        cardClickRelay: PublishRelay<CardClickAction>,
        commentClickRelay: PublishRelay<CommentClick>,
        cardSeenRelay: PublishRelay<String>,
        onJoinClicked: (ReportEvent) -> Unit,
        onOpenSettings: () -> Unit,
        onHubItemClicked: FolderItemsClickListener,
        onAddChannel: () -> Unit,
        onSeeAllMembers: (Int) -> Unit,
        onEdit: () -> Unit,
        onEndReached: () -> Unit,
        pollingInterval: Long
    ) {
        // The adapter outlives the page's view, so its rows are registered once.
        if (isSetUp) return
        // Set before any delegate is registered, so the guard holds for every later call.
        isSetUp = true
        // Conversation taps go onto the event bus as a conversation action rather than to a page
        // callback; the feed post delegate gets its own new recycled view pool, and the empty-row
        // delegate is set as the fallback rather than added.
        delegatesManager
            .addDelegate(GroupMembersAdapter(onSeeAllMembers, onJoinClicked, R.color.cardBackground))
            .addDelegate(ConversationsCarouselDelegate(GroupConversationListPresenter(dataManager), SimpleDiffAdapter(),
                { rxEventBus.post(ConversationAction.createForConversation(it)) }, onAddChannel))
            .addDelegate(SeparatorDelegate())
            .addDelegate(EmptyStateDelegate())
            .addDelegate(FeedEventDelegate(rxEventBus, clientActionService, markdownProvider, brandingService, dataManager,
                cardClickRelay, commentClickRelay, cardSeenRelay, RecyclerView.RecycledViewPool(), false, false))
            .addDelegate(FeedEventLoadingDelegate(null))
            .setFallbackDelegate(EmptyRowDelegate())
    }

    /** The position of the last row, each time it is bound. */
    fun endReachedEvents(): Observable<Int> = getChanges().filter { it == itemCount - 1 }

    /**
     * Claims any item and binds nothing, so a row that no registered delegate takes still gets a
     * holder, made around a plain View built from the parent's context.
     */
    private class EmptyRowDelegate : AbsListItemAdapterDelegate<DiffItem, DiffItem, RecyclerView.ViewHolder>() {
        override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(item: DiffItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit
    }
}
