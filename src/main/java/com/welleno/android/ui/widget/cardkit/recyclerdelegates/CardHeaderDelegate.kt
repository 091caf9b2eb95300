/*
 * Binds a feed card's header section: background colour, an icon from a drawable type or a URL, an
 * optional action button, the title, a relative date and a subtitle. The delegate takes only
 * CardSection.Header items. Each HeaderViewHolder caches its views and uses the container as its
 * click target. Holders receive the delegate's relay and CompositeDisposable. Most views are reset
 * or overwritten on every bind. Only the header at position 0 shows the event date and passes
 * feedEvent to onModelBound.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import app.feed.cards.FeedCardClickHandler
import com.welleno.android.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import extensions.setRoundedImageWithColor
import extensions.setVisible
import app.image.loader.ImageRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import util.formatTimeAgo
import util.getColorOrDefault
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class CardHeaderDelegate(
    private val compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : AdapterDelegate<List<CardSection>>(),
    FeedSectionGrouping,
    FeedItemStateHandler,
    ClickableCard {
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Header
    /**
     * Returns the constructor's container; onCreateViewHolder hands it to each holder, so the
     * delegate and all holders share one CompositeDisposable.
     */
    override val disposables: CompositeDisposable
        get() = compositeDisposable

    internal inner class HeaderViewHolder(
        itemView: View,
        override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
        private val compositeDisposable: CompositeDisposable
    ) : RecyclerView.ViewHolder(itemView), FeedCardClickHandler {
        val container: View = itemView.findViewById(R.id.container)
        val iconImage: BlinkImageViewImpl = itemView.findViewById(R.id.iconImage)
        val dateView: AppCompatTextView = itemView.findViewById(R.id.dateView)
        val title: AppCompatTextView = itemView.findViewById(R.id.titleView)
        val buttonLabel: AppCompatTextView = itemView.findViewById(R.id.buttonLabel)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitleView)
        val buttonIcon: BlinkImageViewImpl = itemView.findViewById(R.id.buttonIcon)
        /**
         * Looks up the same id as container, so clickTarget is the whole container view.
         */
        private val backgroundView: View = itemView.findViewById(R.id.container)
        override val clickTarget: View get() = backgroundView
        override val disposables: CompositeDisposable get() = compositeDisposable
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = HeaderViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_header, parent, false),
        clickRelay,
        disposables
    )

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(items[position] as CardSection.Header) {
        holder as HeaderViewHolder
        // When bgColor is null the container background is left unchanged; otherwise
        // R.color.defaultBackground is passed as the fallback colour.
        bgColor?.let {
            holder.container.setBackgroundColor(getColorOrDefault(it, holder.container.context, R.color.defaultBackground))
        }

        // Clears the image and background left by an earlier bind before this item's icon is
        // applied.
        holder.iconImage.reset()
        holder.iconImage.background = null

        // icon wins over iconUrl: if both are set only the drawable is shown, and with neither the
        // view is hidden.
        if (icon != null) {
            holder.iconImage.visibility = View.VISIBLE
            holder.iconImage.setRoundedImageWithColor(
                res = PostTypeDrawableMapper.getResourceIdWithFallback(icon),
                drawableBgColor = iconBackgroundColor,
                bgColorRes = R.color.iconBackground
            )
        } else if (iconUrl != null) {
            holder.iconImage.visibility = View.VISIBLE
            holder.iconImage.imageRequest().outline(ImageRequestBuilder.Outline.CornerOutline(0f)).load(iconUrl)
        } else {
            holder.iconImage.visibility = View.GONE
        }

        holder.buttonIcon.reset()
        button?.iconUrl?.let { holder.buttonIcon.imageRequest().outline(ImageRequestBuilder.Outline.CornerOutline(0f)).load(it) }
        // Visible only when the button and its iconUrl are both non-null, matching the load above.
        holder.buttonIcon.setVisible(button?.iconUrl != null)
        holder.buttonLabel.text = button?.label
        // The listener is cleared first so a recycled label whose new button has no clientAction
        // does not keep the previous item's click.
        holder.buttonLabel.setOnClickListener(null)
        // A click emits ClientAction with the button's clientAction and its postClientAction,
        // which may be null.
        button?.clientAction?.let { holder.buttonLabel.handleClickDefault(CardClickAction.CardClick.ClientAction(it, button?.postClientAction)) }
        holder.title.setTextColor(getColorOrDefault(titleColor, holder.title.context, R.color.titleText))
        holder.title.text = title
        // Only the first item with a createdAt gets a date, for example " <prefix> <time ago>"
        // with a leading space; any other header gets an empty string.
        holder.dateView.text = if (feedEvent?.createdAt != null && position == 0) {
            " ${holder.dateView.context.getString(R.string.headerDatePrefix)} ${formatTimeAgo(holder.dateView.context, feedEvent?.createdAt)}"
        } else {
            ""
        }
        // True only when subtitle is non-null and non-empty; the view is hidden otherwise.
        if (!subtitle.isNullOrEmpty() == true) {
            holder.subtitle.visibility = View.VISIBLE
            holder.subtitle.text = subtitle
        } else {
            holder.subtitle.visibility = View.GONE
        }
        // The model is reported once per card, from the header at position 0.
        if (position == 0) {
            holder.onModelBound(feedEvent)
        }
        applyPreviewState(holder.itemView)
    }

    /**
     * Set from outside; bind reads its createdAt for the date and passes it to onModelBound.
     */
    override var feedEvent: FeedEventModel? = null
}
