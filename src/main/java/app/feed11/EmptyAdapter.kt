/*
 * Shows the placeholder row for a feed filter with no posts, choosing its title, subtitle, icon,
 * tint and icon size from the item's postType and whether the account has posted to the feed.
 * onBindViewHolder works out postedToFeed once and passes it to emptyTitle, emptySubtitle and
 * applyEmptyIcon. Their when branches are checked in the same order, so all three agree on the
 * case.
 */
package app.feed11

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.PostType
import extensions.dpToPx
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale
import res.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyAdapter : AbsListItemAdapterDelegate<FeedListItem, DiffItem, EmptyAdapter.EmptyViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean = item is FeedListItem.Empty

    override fun onBindViewHolder(item: FeedListItem, holder: EmptyViewHolder, payloads: MutableList<Any>) {
        val empty = item as FeedListItem.Empty
        // The row is hidden, not removed, when account is null, and the rest of the bind still
        // runs.
        holder.itemView.setVisibility(if (empty.account == null) View.GONE else View.VISIBLE)
        // This is true unless the account says false explicitly: a null account or a null
        // postedToFeed both count as posted. So with account = null, the isAll case picks the
        // add-post texts, not the add-new ones.
        val postedToFeed = empty.account?.postedToFeed != false
        with(holder) {
            title.setText(emptyTitle(holder, empty, postedToFeed))
            subtitle.setText(emptySubtitle(holder, empty, postedToFeed))

            iconView.setImageDrawable(null)
            applyEmptyIcon(iconView, empty.postType, postedToFeed)
            // Example: postType ALL with postedToFeed false gives a 100 dp icon; every other case,
            // including ALL after posting, gives 250 dp. The cast below needs the icon's parent to
            // be a RelativeLayout.
            val heightAndWidthPx = dpToPx(if (!postedToFeed && empty.postType.isAll) 100 else 250)
            (iconView.layoutParams as RelativeLayout.LayoutParams).apply {
                height = heightAndWidthPx
                width = heightAndWidthPx
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty, parent, false)
        return EmptyViewHolder(view)
    }

    private fun applyEmptyIcon(imageView: ImageView, postType: PostType, postedToFeed: Boolean) {
        // Branch order matters: the isAll-without-post case must come before plain isAll, and the
        // named flags win over getIcon(). A type matching no flag and having no icon gets null,
        // which leaves the view empty.
        var drawable = when {
            postType.isAll && !postedToFeed -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_cross)
            postType.isAll -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_empty_addPost)
            postType.isDismissed -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_empty_dismiss)
            postType.isFeatured -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_empty_star)
            postType.isPoll -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_empty_poll)
            postType.isScheduled -> AppCompatResources.getDrawable(imageView.context, R.drawable.ic_planner)
            postType.getIcon() != null -> {
                // Look up a drawable named after the icon, falling back to the default empty icon
                val icon = imageView.context.resources.getIdentifier(
                    "ic_empty_${postType.getIcon()?.lowercase(Locale.getDefault())}",
                    "drawable",
                    imageView.context.packageName
                ).let { id ->
                    if (id == 0) R.drawable.ic_empty_addPost else id
                }
                AppCompatResources.getDrawable(imageView.context, icon)
            }

            else -> null
        }

        // The tint is cleared in every other case because the holder is recycled and would
        // otherwise keep the filter from an earlier bind.
        if (postType.isAll && !postedToFeed) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.colorS), PorterDuff.Mode.SRC_ATOP)
        } else {
            imageView.clearColorFilter()
        }

        imageView.setImageDrawable(drawable)
    }

    /**
     * Null for scheduled types leaves the subtitle empty. Poll types get their own icon but fall
     * through to the channel texts here and in emptyTitle.
     */
    private fun emptySubtitle(holder: EmptyViewHolder, empty: FeedListItem.Empty, postedToFeed: Boolean): CharSequence? {
        return when {
            empty.postType.isAll && !postedToFeed -> holder.title.context.getString(R.string.v2_empty_addNewYou_subtitle)
            empty.postType.isAll -> holder.title.context.getString(R.string.v2_empty_addPost_subtitle)
            empty.postType.isDismissed -> holder.title.context.getString(R.string.v3_empty_you_subtitle)
            empty.postType.isFeatured -> holder.title.context.getString(R.string.v3_empty_your_subtitle)
            empty.postType.isScheduled -> null
            else -> holder.title.context.getString(R.string.v2_empty_channel_subtitle)
        }
    }

    private fun emptyTitle(holder: EmptyViewHolder, empty: FeedListItem.Empty, postedToFeed: Boolean): CharSequence {
        return when {
            empty.postType.isAll && !postedToFeed -> holder.title.context.getString(R.string.v2_empty_addNewYou_title)
            empty.postType.isAll -> holder.title.context.getString(R.string.v2_feed_addPost_title)
            empty.postType.isDismissed -> holder.title.context.getString(R.string.v2_empty_dismissed_title)
            empty.postType.isFeatured -> holder.title.context.getString(R.string.v2_empty_featured_title)
            empty.postType.isScheduled -> holder.title.context.getString(R.string.v2_empty_scheduled_title)
            else -> holder.title.context.getString(R.string.v2_empty_channel_title)
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.emptyTitleTextView)
        val subtitle: TextView = itemView.findViewById(R.id.emptySubtitleTextView)
        val iconView: ImageView = itemView.findViewById(R.id.emptyImageView)
    }
}
