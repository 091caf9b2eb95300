/*
 * Binds one SurveyItem into a card in the survey carousel. Each bind sizes the card from the
 * screen width and a dimension resource, resets its background, icon and scrim, and writes the
 * title and a days-left label. A click reports the survey's id through onClickSurvey. Every view
 * property is set on each bind, so recycled holders never keep another survey's state.
 */
package app.survey.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import app.binding3.CardProgressBinding
import app.survey.R
import app.util.getColorCompat
import app.util.getScreenSize
import app.util.itemContext
import extensions.loadColorResourceDrawable
import extensions.setImageResourceTinted
import extensions.setVisible
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Survey card list delegate.
 */
internal class SurveyCardAdapter(
    private val onClickSurvey: (String) -> Unit
) : AbsListItemAdapterDelegate<SurveyItem, DiffItem, SurveyCardAdapter.SurveyCardViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        // Reads items[position], which is the same element as item, so any SurveyItem in the list
        // uses this delegate.
        return items[position] is SurveyItem
    }

    override fun onBindViewHolder(item: SurveyItem, holder: SurveyCardViewHolder, payloads: MutableList<Any>) {
        holder.card.apply {
            val params = layoutParams
            val resources = holder.itemContext.resources
            // Cards take 80% of the screen width, truncated: a 1080 px wide screen gives 864 px,
            // leaving part of the next card visible.
            params.width = (context.getScreenSize().x * 0.8).toInt()
            params.height = resources.getDimensionPixelSize(R.dimen.survey_card_height)
            // Reassigning layoutParams makes the card request a new layout with the changed size.
            layoutParams = params
            cardElevation = 0f
        }

        // Hidden on every bind because holders are reused across items.
        holder.scrim.setVisible(false)
        holder.backgroundImage.setImageResourceTinted(R.drawable.survey_card_background)
        // A positive value picks the plural string, so 3 gives the "3 days left" form of
        // survey_days_left; 0 or a negative value shows survey_no_days_left.
        val daysLeft = item.daysLeft()
        holder.label.text =
            if (daysLeft > 0) {
                holder.label.resources.getQuantityString(R.plurals.survey_days_left, daysLeft, daysLeft)
            } else {
                holder.itemContext.getString(R.string.survey_no_days_left)
            }
        holder.title.text = item.title
        holder.icon.setImageDrawable(holder.itemContext.loadColorResourceDrawable(R.drawable.ic_survey, R.color.survey_badge_icon))
        holder.icon.setBackgroundColor(holder.itemContext.getColorCompat(R.color.survey_badge_background))

        // onClick
        holder.card.setOnClickListener { onClickSurvey(item.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SurveyCardViewHolder {
        return SurveyCardViewHolder(binding = CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Holds view references looked up once from the binding so binds do not search the layout
     * again.
     */
    internal inner class SurveyCardViewHolder(binding: CardProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.carouselCard
        val backgroundImage = binding.backgroundImage
        val scrim = binding.scrim
        val icon = binding.icon
        val label = binding.label
        val title = binding.title
    }
}
