/*
 * Binds spinner items as a fixed-width placeholder image. It accepts only Spinner items, sets the
 * image width from ReportDefaults.imageWidth, shows the BadgeStyle placeholder drawable, and gives
 * the item a default top margin and a half bottom margin.
 */
package app.questions.adapter

import app.feed.BadgeStyle
import app.feed.ReportDefaults
import app.survey.ui2.SurveyListItem
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.defaultPaddingPx
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.setMargins
import recyclerAdapters.ImageItemAdapter

class ImageAdapter: ImageItemAdapter<SurveyListItem.Spinner>()
{
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean
    {
       return item is SurveyListItem.Spinner
    }


   override fun onBindViewHolder(item: SurveyListItem.Spinner, holder: ImageItemAdapter.ImageViewHolder, payloads: List<Any>)
    {
        // The existing layout params are changed in place and set back, so the view requests a new
        // layout with the new width.
        holder.imageView.layoutParams = holder.imageView.layoutParams.apply {
            width = holder.getItemContext().resources.getDimensionPixelSize(ReportDefaults.imageWidth)
        }
        holder.imageView.setImageDrawable(holder.getItemContext().loadColorResourceDrawable(BadgeStyle.imagePlaceholder, null))
        holder.itemView.setMargins(top = holder.getItemContext().defaultPaddingPx, bottom = holder.getItemContext().halfPaddingPx)
    }
}
