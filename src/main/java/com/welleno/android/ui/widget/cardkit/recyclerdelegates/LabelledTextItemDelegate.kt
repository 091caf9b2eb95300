/*
 * Binds labelled-text card sections: each row shows an optional icon, a label, and a truncatable
 * value that may be markdown, followed by a divider. The value text comes from buildText using the
 * markdown renderer and branding colorizer. Link taps inside the text are emitted on the click
 * relay as OpenUrl actions. The divider colour depends on whether the next section is grouped with
 * this one.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.ui.widget.ReadMoreTextView
import app.ui.binding4.ReadMoreItemBinding
import io.reactivex.disposables.CompositeDisposable
import app.markdown.MarkdownRenderer
import resources.R
import spans.SpannableFactoryHolder
import util.getColor
import util.getItemContext
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class LabelledTextItemDelegate(
    private val compositeDisposable: CompositeDisposable,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val brandingService: BrandingColorizer,
    private val markdownProvider: MarkdownRenderer
) : AdapterDelegate<List<CardSection>>(), FeedSectionGrouping, FeedItemStateHandler,
    MarkdownTextDelegate {

    /**
     * Read when a link in the text is tapped, not at bind time, so the event ID sent is the one
     * current at the moment of the click.
     */
    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.LabelledText

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ReadMoreItemBinding.inflate(inflater, parent, false)

        // The spannable factory is set once per holder at creation, not on each bind.
        return LabelledTextViewHolder(binding, compositeDisposable, clickRelay)
            .also { it.value.setSpannableFactory(SpannableFactoryHolder.getFactory()) }
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.LabelledText
        val holder = holder as LabelledTextViewHolder
        // The icon is reset first, so a recycled row whose section has no iconUrl does not keep
        // the previous row's icon.
        holder.icon.reset()
        item.iconUrl?.let { holder.icon.imageHolder.load(it) }

        holder.label.text = item.label
        val isMarkdown = item.isMarkdown == true
        // The renderer goes in as the first argument only for markdown values; plain text gets
        // null there. buildText still receives the isMarkdown flag so it can tell the two cases
        // apart.
        holder.value.setTruncatableText(
            if (isMarkdown) markdownProvider else null,
            buildText(markdownProvider, brandingService, isMarkdown, item.value),
            {
                holder.clickRelay.accept(
                    CardClickAction.CardClick.OpenUrl(
                        it,
                        feedEvent?.eventId
                    )
                )
            }
        )

        // Grouped rows use the grouped divider colour when a valid grouped item follows this
        // position. Every other row, including the last one, uses the ungrouped colour.
        holder.divider.setBackgroundColor(
            getColor(
                getItemContext(holder),
                when {
                    items.hasValidNextGroupedItem(position) -> R.color.divider_grouped
                    else -> R.color.divider_ungrouped
                }
            )
        )

        applyPreviewState(holder.itemView)
    }

    fun updateFeedEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    /**
     * The holder carries its own relay and disposables to satisfy ClickableCard, while the
     * delegate emits through the holder's relay.
     */
    inner class LabelledTextViewHolder(
        binding: ReadMoreItemBinding,
        private val compositeDisposable: CompositeDisposable,
        override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
    ) : RecyclerView.ViewHolder(binding.root), ClickableCard {
        val icon: BlinkImageViewImpl = binding.blinkImage
        val label: AppCompatTextView = binding.label
        val value: ReadMoreTextView = binding.readMoreText
        val divider: View = binding.divider

        override val disposables: CompositeDisposable get() = compositeDisposable
    }
}
