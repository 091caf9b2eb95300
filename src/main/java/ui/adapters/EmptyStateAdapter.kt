package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.EmptyStateBinding2
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.EmptyState
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Abstract adapter delegate that inflates an empty-state layout. Its holder exposes the EmptyState
 * view, and subclasses must supply both the item check and onBindViewHolder, since this class
 * implements neither.
 */
abstract class EmptyStateAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, EmptyStateAdapter.EmptyStateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): EmptyStateAdapter.EmptyStateViewHolder {
        // Passing false lets the RecyclerView attach the view itself.
        val binding = EmptyStateBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyStateViewHolder(binding)
    }

    class EmptyStateViewHolder(binding: EmptyStateBinding2) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Taken once from the binding, so binding code reaches the widget without keeping the
         * binding.
         */
        val emptyState: EmptyState

        init {
            emptyState = binding.emptyState
        }
    }
}
