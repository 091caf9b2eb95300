/*
 * Displays FeedAnalyticsListItem.Text rows in a RecyclerView through an adapter delegate.
 * isForViewType selects that subtype, and onCreateViewHolder inflates the text layout into a
 * TextHolder. onBindViewHolder writes the title resource and the text, and shows a tinted icon
 * only when an icon resource is given.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.Layouts
import app.di.ResourceIds
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.welleno.android.core.ui.ShapeableImageView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.loadColorResourceDrawable
import extensions.setVisible

class FeedAnalyticsTextDelegate : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, FeedAnalyticsTextDelegate.TextHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
            items[position] is FeedAnalyticsListItem.Text

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: TextHolder, payloads: List<Any>) {
        // The cast depends on isForViewType admitting only Text items; any other subtype would
        // fail here with ClassCastException.
        item as FeedAnalyticsListItem.Text

        holder.title.setText(item.titleRes)
        holder.subtitle.setText(item.text)

        // Visibility is set before the null check, so rows without an icon hide it rather than
        // keep an earlier one on view.
        item.iconRes
                .also { holder.icon.setVisible(it != null) }
                ?.let {
                    // Unlike the link delegate, the drawable is tinted with ColorRes.iconTint.
                    val drawable = holder.getItemContext().loadColorResourceDrawable(it, tint = ColorRes.iconTint)
                    holder.icon.setImageDrawable(drawable)
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextHolder =
            LayoutInflater.from(parent.context).inflate(Layouts.feed_analytics_text, parent, false).let(::TextHolder)

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ResourceIds.title)
        val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        val icon: ShapeableImageView = itemView.findViewById(ResourceIds.icon)
    }
}
