/*
 * Renders feed events marked imageFirst through a Compose card hosted in a ComposeView, and
 * reports them as seen after two seconds on screen. Binding first stores the id, archive
 * eligibility and preview flag on the holder and then builds the Compose content, which reads
 * actionable to decide whether swipe to archive is enabled. Attach and detach manage one delayed
 * subscription per id in pendingLoads.
 */
package app.feed11

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay2.PublishRelay as Relay
import app.feed.social.ImageFirstFeedCard

class ImageFirstFeedCardDelegate(
    private val dataManager: DataManager,
    private val cardClickRelay: Relay<CardClickAction>,
    private val cardSeenRelay: Relay<String>,
    private val archiveEnabled: Boolean
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder>() {

    /** keep track of what items must be cancelled on screen scroll out*/
    private val pendingLoads = mutableMapOf<String, Disposable>()

    /**
     * Matches only FeedEvent items whose event exists and has imageFirst set; a null event or any
     * other item type gives false.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        (item as? FeedListItem.FeedEvent)?.event?.imageFirst ?: false

    /**
     * No layout is inflated; each holder wraps a bare ComposeView created from the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ImageFirstFeedCardViewHolder =
        ImageFirstFeedCardViewHolder(ComposeView(parent.context))

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: ImageFirstFeedCardViewHolder,
        payloads: List<Any>
    ): Unit = holder.run {
        val event = (item as FeedListItem.FeedEvent).event
        holder.eventId = event?.eventId
        // Must be set before bindEvent, because the composition reads actionable as
        // swipeToArchiveEnabled. It is true only for an archivable, unarchived, non-preview event
        // when archiveEnabled is set.
        holder.actionable =
            event?.archivable == true && archiveEnabled === true && event.archived == false && !event.preview
        holder.preview = event?.preview == true
        // When event is null, the holder fields become null and false and no new content is set.
        event?.let(this::bindEvent)

    }

    inner class ImageFirstFeedCardViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        var eventId: String? = null
        var actionable = false
        var preview = false

        fun bindEvent(event: FeedEventModel) {
            // Each bind replaces the content. hasUnsyncedChanges is read once here, so the card
            // shows the value from bind time.
            composeView.setContent {
                ImageFirstFeedCard(
                    modifier = Modifier,
                    event = event,
                    clickRelay = cardClickRelay,
                    hasUnsyncedChanges = dataManager.hasUnsyncedChanges(),
                    swipeToArchiveEnabled = actionable
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ImageFirstFeedCardViewHolder).eventId?.let {
            // The id is emitted after two seconds on RxJava's computation scheduler. preview is
            // checked when the timer fires, and a detach before then disposes the subscription so
            // nothing is sent.
            pendingLoads[it] = seenAfterDelay(it).subscribe { id ->
                if (!holder.preview) {
                    cardSeenRelay.accept(id)
                }
            }
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ImageFirstFeedCardViewHolder).eventId?.let { id ->
            pendingLoads[id]?.dispose()
            // Removing the entry after disposing keeps pendingLoads to ids that are still
            // attached.
            pendingLoads.remove(id)
        }
        super.onViewDetachedFromWindow(holder)
    }

    private fun seenAfterDelay(eventId: String): Observable<out String> =
        Observable.just(eventId).delay(2, TimeUnit.SECONDS)
}
