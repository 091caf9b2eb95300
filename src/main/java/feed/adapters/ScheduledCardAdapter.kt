/*
 * Binds event cards for FeedListItem.FeedEventItem. Each bind fills the DateHeaderBinder date
 * header, then the creator line, title, timestamp, body image and post-type badge. It then wires
 * the card click to ScheduledCardListener with the underlying event. Every bind step writes all
 * the views it owns in each branch, so recycled holders show no stale content. brandingService is
 * an override so DateHeaderBinder can tint the header, and configManager is handed to
 * resolveCardImageUrl for the body image.
 */
package feed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.branding.BrandingColorizer
import app.image.loader.ImageRequestBuilder
import app.ui.binding4.ScheduledCardBinding
import app.util.formatDateTimeLongOrEmpty
import app.util.formatTimeLowercase
import app.util.getColorCompat
import app.util.getColorOrDefault
import app.util.getItemContext
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.ui.feed.resolveCardImageUrl
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.loadColorResourceDrawable
import extensions.quarterPaddingPx
import extensions.setImageResourceTinted
import extensions.setPadding
import extensions.setTextColorRes
import feed.items.FeedListItem
import feed.listeners.ScheduledCardListener

class ScheduledCardAdapter(
    override val brandingService: BrandingColorizer,
    private val configManager: ConfigManager,
    private val onScheduledCardClicked: ScheduledCardListener
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, ScheduledCardAdapter.ScheduledCardViewHolder>(), DateHeaderBinder {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ) = item is FeedListItem.FeedEventItem

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: ScheduledCardViewHolder,
        payloads: MutableList<Any>
    ) {
        val feedEvent = item as FeedListItem.FeedEventItem
        // The header uses the event's createdAt and is visible only for the first event on that
        // date (indexAtDate 0).
        bindDate(
            feedEvent.indexAtDate,
            feedEvent.event.createdAt,
            holder.dateDay,
            holder.dateMonth
        )
        // These steps can run in any order, because each one writes a different set of views.
        bindCreator(holder, feedEvent)
        bindTitle(feedEvent, holder)
        bindTimestamp(feedEvent, holder)
        bindBody(feedEvent, holder)
        bindPostType(feedEvent, holder)
        // The listener is reset on each bind so that a recycled card reports the event it now
        // shows.
        holder.card.setOnClickListener { onCardClick(item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ScheduledCardViewHolder(
        ScheduledCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    private fun bindCreator(
        holder: ScheduledCardViewHolder,
        feedEvent: FeedListItem.FeedEventItem
    ) {
        // A null creatorMetadata sets null text, which leaves the line empty.
        holder.from.text = feedEvent.event.creatorMetadata?.title
    }

    private fun bindBody(
        feedEvent: FeedListItem.FeedEventItem,
        holder: ScheduledCardViewHolder
    ) {
        // Bind body of rich card
        val imageUrl = feedEvent.event.cardBody?.resolveCardImageUrl(configManager)

        // There are three outcomes: a remote image with an 8f corner outline on image_background;
        // an attachment icon; or a plain icon. Both icons sit on the surface colour with quarter
        // padding. A null cardBody gives a null URL and fails the attachment check, so it lands on
        // the plain icon.
        if (imageUrl != null) {
            holder.postImage.avatarRequest
                .setOutline(ImageRequestBuilder.Outline.CornerOutline(8f))
                .loadImage(imageUrl)
            // Padding is reset to 0 because the icon branches add padding and this holder may have
            // been used by one of them.
            holder.postImage.setPadding(0)
            holder.postImage.setBackgroundColor(holder.postImage.context.getColorCompat(R.color.image_background))
        } else {
            holder.postImage.setPadding(holder.postImage.context.quarterPaddingPx())
            holder.postImage.setBackgroundColor(holder.postImage.context.getColorCompat(R.color.surface))
            // The == true comparison makes a null cardBody count as having no attachment.
            if (feedEvent.event.cardBody?.hasAttachment() == true) {
                holder.postImage.avatarRequest.loadDrawable(
                    holder.postImage.context.loadColorResourceDrawable(
                        R.drawable.feed_list_item_post_attachment,
                        R.color.icon_tint
                    )
                )
            } else {
                holder.postImage.avatarRequest.loadDrawable(
                    holder.postImage.context.loadColorResourceDrawable(
                        R.drawable.plain_icon,
                        R.color.icon_tint
                    )
                )
            }
        }
    }

    private fun bindTitle(
        feedEvent: FeedListItem.FeedEventItem,
        holder: ScheduledCardViewHolder
    ) {
        // Bind title of rich card
        val title: CharSequence? = feedEvent.event.cardBody?.titleString
        val bodyText = holder.postText.context.getString(R.string.untitled_post)
        // Only null is replaced by untitled_post. A non-null empty title shows empty text, but the
        // check below still gives it text_secondary. For example, a title of "" shows nothing, in
        // the secondary colour.
        holder.postText.text = title ?: bodyText
        holder.postText.setTextColorRes(
            if (title != null && title.isNotEmpty()) R.color.text_primary
            else R.color.text_secondary
        )
    }

    private fun bindPostType(
        feedEvent: FeedListItem.FeedEventItem,
        holder: ScheduledCardViewHolder
    ) {
        val postType = feedEvent.event.postType
        // When postType is null, the post type views are cleared in this bind.
        if (postType != null) {
            holder.postType.text = postType.name
            holder.postType.setTextColor(
                getColorOrDefault(
                    postType.color,
                    holder.getItemContext(),
                    R.color.text_primary
                )
            )
            // The icon is drawn in the surface colour over a background filled with the post
            // type's colour.
            holder.adornment.setImageResourceTinted(
                PostTypeDrawableMapper.getResourceIdWithFallback(postType.getIcon()),
                color = ContextCompat.getColor(holder.getItemContext(), R.color.surface)
            )
            holder.adornment.setBackgroundColor(
                getColorOrDefault(
                    postType.color,
                    holder.adornment.context
                )
            )
        } else {
            holder.postType.text = null
            holder.adornment.setImageDrawable(null)
            holder.adornment.background = null
        }
    }

    private fun bindTimestamp(
        feedEvent: FeedListItem.FeedEventItem,
        holder: ScheduledCardViewHolder
    ) {
        // Bind timestamp of rich card
        val dateString = formatDateTimeLongOrEmpty(feedEvent.event.createdAt)

        // Date and time come from the same createdAt but are formatted separately, then combined
        // by the date_time_format resource with the date as the first argument.
        val dateTime = feedEvent.event.createdAt.formatTimeLowercase(holder.getItemContext())
        holder.postTime.text = holder.postTime.context.getString(R.string.date_time_format, dateString, dateTime)
    }

    /**
     * Caches the binding's views once per holder so that binds do not look them up again.
     */
    inner class ScheduledCardViewHolder(binding: ScheduledCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val dateDay = binding.dateDay
        val dateMonth = binding.dateMonth
        val card = binding.card
        val postImage = binding.postImage
        val adornment = binding.adornment
        val postText = binding.postText
        val postTime = binding.postTime
        val from = binding.from
        val postType = binding.postType
    }

    /**
     * The cast holds because only FeedEventItem entries reach this delegate; the listener receives
     * the event, not the list item.
     */
    private fun onCardClick(item: FeedListItem, view: View) =
        onScheduledCardClicked.onClick((item as FeedListItem.FeedEventItem).event)
}
