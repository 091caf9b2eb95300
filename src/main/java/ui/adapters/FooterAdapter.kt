package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.FooterBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Footer
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Abstract adapter delegate that inflates a footer layout. Its holder exposes the Footer view, and
 * subclasses must supply both the item check and onBindViewHolder, since this class implements
 * neither.
 */
abstract class FooterAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, FooterAdapter.FooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): FooterAdapter.FooterViewHolder {
        // Passing false lets the RecyclerView attach the view itself.
        val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FooterViewHolder(binding)
    }

    class FooterViewHolder(binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Taken once from the binding's footerItem, so binding code reaches the widget without
         * keeping the binding.
         */
        val footer: Footer

        init {
            footer = binding.footerItem
        }
    }
}
