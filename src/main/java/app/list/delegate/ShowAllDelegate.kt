/*
 * Renders the TasksListItem.MandatoryReadsTitle row from an inflated ShowAllBinding. The row has a
 * fixed header text and a link whose visibility follows item.showAllVisible. The header and link
 * views are looked up once in ShowAllViewHolder, and each bind changes only their text, visibility
 * and the row's listener.
 */
package app.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ShowAllBinding
import app.feed.ReportTexts
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.setVisible
import tasks.TasksListItem

/**
 * A Delegate to render a Header
 */
class ShowAllDelegate(
    private val onClickShowAll: () -> Unit
) : AbsListItemAdapterDelegate<TasksListItem.MandatoryReadsTitle, DiffItem, ShowAllDelegate.ShowAllViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.MandatoryReadsTitle

    override fun onBindViewHolder(
        item: TasksListItem.MandatoryReadsTitle,
        holder: ShowAllViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            title.setText(ReportTexts.v)
            // Visibility is set on every bind, so a recycled row that showed the link has it set
            // again from the new item's showAllVisible.
            link.setVisible(item.showAllVisible)
            link.setText(ReportTexts.A)
            // The listener sits on the whole row and calls onClickShowAll only while the
            // link is shown.
            itemView.setOnClickListener { if (item.showAllVisible) onClickShowAll() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ShowAllViewHolder {
        // attachToParent is false because the RecyclerView adds the root itself. Parent is still
        // passed so the root's layout params are resolved against it.
        val binding = ShowAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowAllViewHolder(binding)
    }

    /**
     * header and link are taken from the binding once per holder, so binds reuse them without
     * searching the view tree.
     */
    class ShowAllViewHolder(binding: ShowAllBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.header
        val link: TextView = binding.link
    }
}
