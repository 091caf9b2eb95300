/*
 * Binds the create-new row for a feed date. It reuses DateHeaderBinder for the day and weekday
 * header, and shows an add icon tinted with the branding selection colour on the branding surface
 * colour. A tap passes a DateTime to TapToCreateListener. That DateTime keeps the current clock
 * time but moves it onto the row's date, so tapping the row for a later day yields that day at the
 * present time of day, in DateTime.now()'s zone.
 */
package feed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.branding.BrandingColorizer
import app.ui.binding4.CreateRowBinding
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.ShapeableImageView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.loadTintedDrawable
import feed.items.FeedListItem
import feed.listeners.TapToCreateListener
import org.joda.time.DateTime

class TapToCreateAdapter(
    override val brandingService: BrandingColorizer,
    private val onTapToCreate: TapToCreateListener,
) :
    AbsListItemAdapterDelegate<FeedListItem, DiffItem, TapToCreateAdapter.TapToCreateViewHolder>(), DateHeaderBinder {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) =
        item is FeedListItem.CreateNewItem

    /**
     * The click listener is reassigned on every bind and captures the current item, so a recycled
     * row reports its new date.
     */
    override fun onBindViewHolder(
        item: FeedListItem,
        holder: TapToCreateViewHolder,
        payloads: MutableList<Any>
    ) {
        val createNewItem = item as FeedListItem.CreateNewItem

        // The header appears only when this row is the first entry for its date.
        bindDate(createNewItem.indexAtDate, createNewItem.date, holder.dateDay, holder.dateMonth)
        // configure the plus icon

        val drawable = holder.getItemContext().loadTintedDrawable(
            R.drawable.ic_add_24, brandingService.getMobileSelection()
        )
        // The drawable is reloaded on every bind, so it picks up whatever selection colour
        // brandingService returns at that moment.
        holder.plusIcon.setImageDrawable(drawable)
        holder.plusIcon.setBackgroundColor(brandingService.getSurfaceColor())
        // set on click listener
        holder.itemView.setOnClickListener { onTapToCreateClick(item, it) }

    }

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = TapToCreateViewHolder(
        CreateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    // Today's time of day on the tapped item's date
    private fun onTapToCreateClick(item: FeedListItem, view: View) =
        onTapToCreate.onTap(DateTime.now().withDate((item as FeedListItem.CreateNewItem).date.toLocalDate()))

    /**
     * Exposes the date text views and the plus icon so that bind can reach them directly.
     */
    inner class TapToCreateViewHolder(binding: CreateRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val dateDay: AppCompatTextView = binding.dateDay
        val dateMonth: AppCompatTextView = binding.dateMonth
        val plusIcon: ShapeableImageView = binding.plus
    }
}
