/*
 * Shows a post preview inside a feed card using an inflated XML layout rather than Compose.
 * onCreateViewHolder inflates the layout and builds a PostPreviewViewHolder, which exposes views
 * from its PostPreviewHeader as the CardMenuHost views. onBindViewHolder binds the section's event
 * and sends header taps to clickRelay as PendingPostClicked. When a row leaves the window, its
 * header progress is hidden.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.di.Layouts
import app.di.ResourceIds
import app.feed.cards.CardMenuHost
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction.FeedCardClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeader
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable

class PostPreviewDelegate(
    val compositeDisposable: CompositeDisposable,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    override var feedEvent: FeedEventModel? = null

    /**
     * Shared by every row this instance binds, and read only at bind time.
     */
    var menuVisible = false
    var expanded = true

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.PostPreview
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Safe only because isForViewType matched CardSection.PostPreview at this same position.
        val preview = items[position] as CardSection.PostPreview
        val castHolder = holder as PostPreviewViewHolder
        castHolder.bind(
            position = position,
            model = preview.event,
            menuVisible = menuVisible,
            expanded = expanded,
        )
        // A single lambda serves both header bindings, so a tap on either the event area or the
        // action emits the same PendingPostClicked for this section's event.
        val onClick = { clickRelay.accept(FeedCardClick.PendingPostClicked(preview.event)) }
        castHolder.header.bindEvent(preview.event, onClick)
        castHolder.header.bindAction(preview.event.eventId, onClick)
    }

    inner class PostPreviewViewHolder(
        itemView: View,
        override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
        override val disposables: CompositeDisposable,
    ) : RecyclerView.ViewHolder(itemView), CardMenuHost {
        /**
         * Looked up once per holder. The layout must contain this id, because the property is
         * non-null.
         */
        val header: PostPreviewHeader = itemView.findViewById(ResourceIds.postPreviewHeader)

        /**
         * Each getter reads through header.getBinding() on every access instead of caching the
         * view.
         */
        override val menuButton: ImageView
            get() = header.getBinding().icon
        override val importantBadge: View
            get() = header.getBinding().badge
        override val footerView: View
            get() = header.getBinding().frame
        override val clickTarget: View
            get() = header.getBinding().constraintLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        // Passing parent still gives the inflated view its LayoutParams.
        val view = inflater.inflate(Layouts.post_preview_feed_card, parent, false)

        // Every holder this delegate creates receives the delegate's disposables and relay.
        return PostPreviewViewHolder(view, clickRelay, compositeDisposable)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val castHolder = holder as PostPreviewViewHolder
        // Hides the header's progress indicator before the detach callback goes on, so a row
        // leaving the screen stops showing progress.
        castHolder.header.hideProgress()
        super.onViewDetachedFromWindow(holder)
    }
}
