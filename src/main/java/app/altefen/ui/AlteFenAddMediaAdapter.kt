package app.altefen.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import app.lornelin.AlteFenItem
import app.lornelin.AlteFenState
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The Adapter which displays the button to add media.
 *
 * @property onClickObserver Adapter interaction handler used to handle Button click event.
 *
 */
class AlteFenAddMediaAdapter(
        private val onClickObserver: com.jakewharton.rxrelay2.PublishRelay<AlteFenState>,
) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<AlteFenItem, DiffItem, AlteFenAddMediaAdapter.AddMediaViewHolder>() {

    /**
     * Only the element at position is checked, not the passed item, so this view is used for
     * header items only.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is AlteFenItem.HeaderItem
    }

    override fun onBindViewHolder(item: AlteFenItem, holder: AddMediaViewHolder, payloads: List<Any>) {
        // The listener is set on every bind, replacing any left on a recycled holder. Each click
        // sends Idle.
        holder.itemView.setOnClickListener { onClickObserver.accept(AlteFenState.Idle) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AddMediaViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_item_button, parent, false)

        return AddMediaViewHolder(layout)
    }

    /**
     * A simple view holder to store Button View components.
     */
    inner class AddMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
