/*
 * Shows a progress-bar row for loading items in a list of DiffItem values. The adapter delegate
 * claims any position holding a LoadingModel, inflates the progress-bar layout into a holder, and
 * binds no data.
 */
package app.feed.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callout2.LoadingModel
import app.ui.binding4.ProgressBarBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BannerItemAdapter : AbsListItemAdapterDelegate<DiffItem, DiffItem, BannerItemAdapter.BannerViewHolder>()
{
    // Handles only loading items
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean
            = items[position] is LoadingModel

    // Nothing to bind besides checking the item type
    override fun onBindViewHolder(item: DiffItem, holder: BannerViewHolder, payloads: MutableList<Any>)
    {
        val position = item as LoadingModel
    }

    // Creates the view holder from the inflated layout
    override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder
    {
        // The view is inflated with attachToRoot false because RecyclerView attaches the holder's
        // view to the parent itself.
        val binding = ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BannerViewHolder(binding)
    }

    /**
     * Only binding.root is handed to the ViewHolder; the binding is a constructor parameter and is
     * not kept as a property.
     */
    inner class BannerViewHolder(binding: ProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
}
