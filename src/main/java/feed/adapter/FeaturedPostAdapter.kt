/*
 * Renders featured-post feed items as cards for a delegating RecyclerView adapter and reports user
 * activity through two relays. A bind fills the holder step by step: it stores the event, sizes
 * the card, clears leftover progress views, then sets text, colors, the background image, the
 * click handler and the upload or preview state. Card taps go to clickRelay as OpenComments, or as
 * PendingPostClicked for preview or error posts. Attaching a holder starts a two-second timer
 * keyed by event ID, and detaching cancels it. If the timer fires first, the ID goes to
 * cardSeenRelay unless the event is a preview.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.CardProgressBinding
import app.util.AndroidVersion
import app.util.itemContext
import app.util.parseColorOr
import app.util.resolveColor
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.core.ui.feed.resolveCardImageUrl
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.jakewharton.rxrelay2.PublishRelay
import extensions.applyPadding
import extensions.loadTintedDrawable
import extensions.setTextAppearanceCompat
import extensions.setTextColorRes
import extensions.setVisible
import feed.R
import app.feed.carousel.FeaturedPostLayout
import feed.view.UploadProgressView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FeaturedPostAdapter(
    private val dataManager: DataManager,
    private val clickRelay: PublishRelay<CardClickAction>,
    private val cardSeenRelay: PublishRelay<String>
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeaturedPostAdapter.FeaturedPostViewHolder>() {

    /**
     * Pending seen-timers, one entry per event ID. Scheduling the same ID again replaces the
     * stored Disposable, and an entry stays until its holder is detached.
     */
    private val pendingSubscriptions: MutableMap<String, Disposable> = mutableMapOf()

    companion object {
        // Hash of the companion instance
        private val viewType = FeaturedPostAdapter.hashCode()

        fun getViewType(): Int = viewType

        // Reads holder.eventModel when the timer fires, not when it was scheduled. A holder
        // rebound to a preview event in the meantime therefore sends nothing, while the ID sent is
        // still the scheduled one.
        private fun markSeenIfNotPreview(holder: FeaturedPostViewHolder, adapter: FeaturedPostAdapter, eventId: String) {
            val model = holder.eventModel
            if (model != null && !model.preview) {
                adapter.cardSeenRelay.accept(eventId)
            }
        }
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is FeedListItem.FeaturedPost
    }

    override fun onCreateViewHolder(parent: ViewGroup): FeaturedPostViewHolder {
        val binding = CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeaturedPostViewHolder(dataManager, binding)
    }

    /**
     * eventModel is set first because bindPreviewState and the attach-time seen tracking read it.
     * resetLoadingState runs before bindPreviewState so progress and error views from a recycled
     * holder's earlier post are cleared before they may be shown again. payloads is not read, so
     * every bind is a full rebind.
     */
    override fun onBindViewHolder(item: FeedListItem, holder: FeaturedPostViewHolder, payloads: List<Any>) {
        val featuredPost = item as FeedListItem.FeaturedPost

        holder.eventModel = featuredPost.event
        holder.bindLayout(featuredPost)
        holder.resetLoadingState()
        holder.bindTitle(featuredPost)
        holder.bindCardBackground(featuredPost)
        holder.bindBackgroundImage(featuredPost)
        holder.bindCategoryName(featuredPost)
        holder.bindClickListener(featuredPost)
        holder.bindPreviewState(featuredPost)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The timer is started before the superclass call, keyed by the event stored during the
        // last bind.
        scheduleSeenTracking(holder as FeaturedPostViewHolder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeaturedPostViewHolder).also {
            // The timer is disposed before hideProgress clears the upload views, so a card leaving
            // the screen within two seconds is never reported.
            cancelSeenTracking(it)
            it.hideProgress()
        }
        super.onViewDetachedFromWindow(holder)
    }

    // Reports the card as seen once it has stayed attached for two seconds
    private fun scheduleSeenTracking(holder: FeaturedPostViewHolder) {
        // Holders with no event or no event ID are not tracked.
        val eventId = holder.eventModel?.eventId ?: return
        // delay with only a time and unit runs on RxJava's computation scheduler, so the relay
        // accept happens off the main thread.
        pendingSubscriptions[eventId] = delayEvent(eventId).subscribe { markSeenIfNotPreview(holder, this, it) }
    }

    private fun cancelSeenTracking(holder: FeaturedPostViewHolder) {
        val eventId = holder.eventModel?.eventId ?: return
        // Disposing after the delay has already fired has no effect, but the map entry is still
        // removed.
        pendingSubscriptions[eventId]?.let {
            it.dispose()
            pendingSubscriptions.remove(eventId)
        }
    }

    /**
     * Emits the given ID once, two seconds after subscription.
     */
    private fun delayEvent(eventId: String) = Observable.just(eventId).delay(2, TimeUnit.SECONDS)

    /**
     * Besides its own views, it exposes the views and dataObserver that UploadProgressView's
     * bindEvent, bindAction, showQueued and hideProgress act on.
     */
    inner class FeaturedPostViewHolder(override val dataManager: DataManager, binding: CardProgressBinding) : RecyclerView.ViewHolder(binding.root), UploadProgressView {
        var eventModel: FeedEventModel? = null
        override var dataObserver: Disposable? = null

        private val card: MaterialCardView = binding.carouselCard
        private val label: AppCompatTextView = binding.label
        private val cardTitle: AppCompatTextView = binding.title
        private val icon: ShapeableImageView = binding.icon
        private val backgroundImage: BlinkImageViewImpl = binding.backgroundImage
        private val scrim: View = binding.scrim
        override val container: View = binding.carouselCard
        override val errorIcon: AppCompatImageView = binding.errorIcon
        override val title: AppCompatTextView = binding.loadingTitle
        override val subtitle: AppCompatTextView = binding.retryTitle
        override val indeterminateProgressBar: ProgressBar = binding.indeterminateProgressBar
        override val previewProgress: ProgressBar = binding.previewProgress

        // The padding, size and text appearances all come from FeaturedPostLayout for the item's
        // size. layoutParams is reassigned at the end because changing its fields alone does not
        // ask the view to lay out again.
        fun bindLayout(featuredPost: FeedListItem.FeaturedPost) {
            val layoutParams = card.layoutParams
            val context = itemContext
            val featuredPostLayout = FeaturedPostLayout.create(context, featuredPost.size)
            val defaultSpace = featuredPostLayout.defaultSpace
            card.applyPadding(defaultSpace.start, defaultSpace.top, defaultSpace.end, defaultSpace.bottom)
            layoutParams.width = featuredPostLayout.itemWidth
            layoutParams.height = featuredPostLayout.itemHeight
            cardTitle.setTextAppearanceCompat(featuredPostLayout.placeholderLayout)
            label.setTextAppearanceCompat(featuredPostLayout.itemLayout)
            cardTitle.setTextColorRes(R.color.colorCapXS)
            label.setTextColorRes(R.color.colorCapXS)

            card.layoutParams = layoutParams
        }

        fun resetLoadingState() {
            indeterminateProgressBar.setVisible(false)
            previewProgress.setVisible(false)
            errorIcon.setVisible(false)
            icon.setVisible(true)
            title.text = null
            subtitle.text = null
            title.setTextColorRes(R.color.colorCapXS)
            subtitle.setTextColorRes(R.color.colorCapXS)
        }

        // A null title leaves the TextView empty, so the title is hidden when it is null or empty.
        fun bindTitle(featuredPost: FeedListItem.FeaturedPost) {
            val title = featuredPost.event?.cardBody?.titleString
            cardTitle.text = title
            cardTitle.setVisible(cardTitle.text?.isNotEmpty() ?: false)
        }

        // With no category color the card uses colorCapXL. Otherwise the string goes to
        // parseColorOr with colorAccentRed as its other argument. For non-preview posts,
        // bindIconAndColors later sets the card color again.
        fun bindCardBackground(featuredPost: FeedListItem.FeaturedPost) {
            val categoryColor = featuredPost.event?.categoryColor
            val color = categoryColor?.let { parseColorOr(it, itemView.context.resolveColor(R.color.colorAccentRed)) }
                ?: itemView.context.resolveColor(R.color.colorCapXL)
            card.setCardBackgroundColor(color)
        }

        fun bindBackgroundImage(featuredPost: FeedListItem.FeaturedPost) {
            // Without a card body or a resolvable URL this is null, and the scrim and image are
            // then hidden and no load starts.
            val url = featuredPost.event?.cardBody?.resolveCardImageUrl(dataManager.configManager)
            if (url != null) {
                // The MEDIUM size is set as the low-resolution step before the LARGEST_ATTACHMENT
                // load. The palette callback recolors the scrim and the loading texts once the
                // image is available.
                backgroundImage.imageHolder
                    .setLowResSize(url, ImageSize.MEDIUM)
                    .transform { applyPaletteColors(this, it) }
                    .disableFade()
                    .load(url, ImageSize.LARGEST_ATTACHMENT)
            }
            scrim.setVisible(url != null)
            backgroundImage.setVisible(url != null)
        }

        fun bindCategoryName(featuredPost: FeedListItem.FeaturedPost) {
            val categoryName = featuredPost.event?.categoryName
            label.text = categoryName
        }

        // Preview or error posts get the upload-progress UI, and a tap on its action sends
        // PendingPostClicked. A post still pending without video is also shown as queued. Other
        // posts only get their icon and colors, and a null event changes nothing.
        fun bindPreviewState(featuredPost: FeedListItem.FeaturedPost) {
            val event = featuredPost.event
            if (event != null) {
                if (event.isPreviewOrError()) {
                    val onClick = { onPendingPostClick(this@FeaturedPostAdapter, event) }
                    this@FeaturedPostViewHolder.bindEvent(event, onClick)
                    bindAction(event.eventId, onClick)
                    if (event.hasBodyStatePending() && !event.hasVideo()) {
                        showQueued()
                    }
                } else {
                    bindIconAndColors(featuredPost)
                }
            }
        }

        fun bindClickListener(featuredPost: FeedListItem.FeaturedPost) {
            // A tap sends OpenComments only when the item has an event; with none, the tap does
            // nothing.
            card.setOnClickListener { onCardClick(featuredPost, this@FeaturedPostAdapter, it) }
        }

        // backgroundColor is null when the event has no category color. In that case the icon tint
        // falls back to colorCapL and the card to colorCapXL, while the icon's own background is
        // always colorCapXS.
        private fun bindIconAndColors(featuredPost: FeedListItem.FeaturedPost) {
            val categoryColor = featuredPost.event?.categoryColor
            val backgroundColor = categoryColor?.let { parseColorOr(it, itemView.context.resolveColor(R.color.colorAccentRed)) }
            val iconColor = backgroundColor ?: itemView.context.resolveColor(R.color.colorCapL)
            val cardBackgroundColor = backgroundColor ?: itemView.context.resolveColor(R.color.colorCapXL)

            icon.setImageDrawable(
                icon.context.loadTintedDrawable(PostTypeDrawableMapper
                    .getResourceIdWithFallback(featuredPost.event?.postType?.getIcon()), iconColor))
            card.setCardBackgroundColor(cardBackgroundColor)

            icon.setBackgroundColor(itemView.context.resolveColor(R.color.colorCapXS))
        }

        private fun applyPaletteColors(itemHolder: FeaturedPostViewHolder, palette: androidx.palette.graphics.Palette) {
            // Runs only when AndroidVersion.atLeastLollipop() is true.
            if (AndroidVersion.atLeastLollipop()) {
                // The scrim gets a one-entry tint list with the image's dominant color, or
                // colorCapL when the palette finds none.
                itemHolder.scrim.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(-1)),
                    intArrayOf(palette.getDominantColor(itemHolder.backgroundImage.context.resolveColor(R.color.colorCapL)))
                )
                // The loading and retry texts take the dominant swatch's title text color; without
                // a dominant swatch they keep the color resetLoadingState set.
                palette.dominantSwatch?.let {
                    val color = it.titleTextColor
                    itemHolder.title.setTextColor(color)
                    itemHolder.subtitle.setTextColor(color)
                }
            }
        }

        private fun onCardClick(featuredPost: FeedListItem.FeaturedPost, adapter: FeaturedPostAdapter, view: View) {
            featuredPost.event?.run {
                adapter.clickRelay.accept(CardClickAction.FeedCardClick.OpenComments(this))
            }
        }

        private fun onPendingPostClick(adapter: FeaturedPostAdapter, event: FeedEventModel) {
            adapter.clickRelay.accept(CardClickAction.FeedCardClick.PendingPostClicked(event))
        }
    }
}
