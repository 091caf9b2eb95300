/*
 * Renders each SurveyListItem.TimeRemaining in the list as a badge. The adapter uses isForViewType
 * to pick this delegate and onCreateViewHolder to inflate the badge layout. onBindViewHolder then
 * copies the item's color icon and remaining-time text onto the badge.
 */
package app.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BadgeBinding
import app.feed.BadgeStyle
import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Badge
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CountdownBadgeDelegate : AbsListItemAdapterDelegate<SurveyListItem.TimeRemaining, DiffItem, CountdownBadgeDelegate.CountdownViewHolder>() {

    inner class CountdownViewHolder(binding: BadgeBinding) : RecyclerView.ViewHolder(binding.root) {
        val badge: Badge = binding.badge
    }

    /**
     * The match is on type alone, so every TimeRemaining item comes here, whatever its position or
     * color.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = item is SurveyListItem.TimeRemaining

    /**
     * payloads are ignored, so a partial rebind redoes both the icon and the title.
     */
    override fun onBindViewHolder(item: SurveyListItem.TimeRemaining, holder: CountdownViewHolder, payloads: MutableList<Any>) {
        holder.badge.setIconWithColors(item.color.labelRes, item.color.colorRes, BadgeStyle.remainingTime)
        holder.badge.setTitle(item.remainingString)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CountdownViewHolder = CountdownViewHolder(
        BadgeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
