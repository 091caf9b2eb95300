/*
 * Renders a SurveyListItem.Title as a centered text row. It inflates a plain text view binding,
 * and on every bind it sets the text, the padding and the alignment.
 */
package app.questions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import app.survey.ui2.SurveyListItem
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.applyPadding
import extensions.defaultPaddingPx
import extensions.threeEighthsPaddingPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleDelegate : AbsListItemAdapterDelegate<SurveyListItem.Title, DiffItem, TitleDelegate.TitleViewHolder>() {
    inner class TitleViewHolder(binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.textView
    }

    /**
     * The match is on type alone, so every Title item uses this layout.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = item is SurveyListItem.Title

    override fun onBindViewHolder(item: SurveyListItem.Title, holder: TitleViewHolder, payloads: MutableList<Any>) {
        holder.title.setText(item.title)
        // Padding comes from the item context's dimensions on every bind, so a recycled view
        // always gets the same start, end and bottom spacing; no top value is passed.
        holder.title.applyPadding(
            start = getItemContext(holder).defaultPaddingPx,
            end = getItemContext(holder).defaultPaddingPx,
            bottom = getItemContext(holder).threeEighthsPaddingPx()
        )
        // Alignment is set in code on each bind, which overrides whatever the inflated layout
        // sets.
        holder.title.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun onCreateViewHolder(parent: ViewGroup) = TitleViewHolder(
        TextViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
