/*
 * Renders the status summary card that sits above the direct-reports list. It shows a donut with a
 * title and progress, and a description made of a formatted count sentence followed by a bold
 * "learn more" phrase. isForViewType claims only StatusItem entries that are not in the empty
 * state. onCreateViewHolder inflates the binding, and the view holder keeps its three views so
 * onBindViewHolder can fill them. Tapping the card calls the callback given to the constructor.
 */
package directreports

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DirectReportStatusBinding
import app.util.getBuildConfigApplication
import app.util.itemContext
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Donut
import contacts.directory.StringRes
import spans.BoldSpan

class DirectReportStatusDelegate(private val onStatusClick: () -> Unit) : AbsListItemAdapterDelegate<StatusItem, DiffItem, DirectReportStatusDelegate.StatusViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // The isEmptyState test splits StatusItem between this delegate and EmptyStateDelegate,
        // which uses the opposite condition, so each StatusItem matches one of the two.
        return item is StatusItem && !item.isEmptyState()
    }

    override fun onCreateViewHolder(parent: ViewGroup): StatusViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DirectReportStatusBinding.inflate(inflater, parent, false)

        return StatusViewHolder(binding)
    }

    override fun onBindViewHolder(item: StatusItem, holder: StatusViewHolder, payloads: List<Any>) {
        with(holder) {
            donut.setTitle(item.title)
            donut.setProgress(item.progress)
            // The listener is set again on every bind because holders are recycled; the callback
            // takes no item, so every card fires the same action.
            card.setOnClickListener { onStatusClick() }

            // Format arguments are positional (completed, total, app name), so their order must
            // match the placeholders in the string resource.
            val statusText = itemContext.getString(
                StringRes.directReportsStatus,
                item.completed,
                item.total,
                itemContext.getBuildConfigApplication().appName)
            val description = SpannableStringBuilder(statusText)
            val learnMore = itemContext.getString(StringRes.learnMore)
            val learnMoreSpan = SpannableStringBuilder(learnMore).also {
                // The span runs from 0 to the length of the learn-more text only, so a
                // 10-character phrase is bold over [0, 10); EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge unbolded.
                it.setSpan(BoldSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // this.description is the holder's TextView, not the local builder; append keeps the
            // bold span, giving "statusText learnMore".
            this.description.text = description.append(" ").append(learnMoreSpan)
        }
    }

    class StatusViewHolder(binding: DirectReportStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        val card: MaterialCardView = binding.card
        val donut: Donut = binding.donut
        val description: TextView = binding.description
    }
}
