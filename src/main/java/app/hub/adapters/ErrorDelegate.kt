package app.hub.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import logging.Logger

/**
 * Matches every item, so it only acts as a fallback when the more specific delegates are checked
 * before it.
 */
class ErrorDelegate : AbsListItemAdapterDelegate<HubItem, DiffItem, ErrorDelegate.ErrorViewHolder>() {

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Fallback delegate: accepts any item.
        return true
    }

    override fun onBindViewHolder(item: HubItem, holder: ErrorViewHolder, payloads: List<Any>) {
        // We have an item we aren't expecting, so let's log and display an empty state.
        Logger.Log2.d("Error binding Hub view. " + item.javaClass.name)
    }

    /**
     * The holder is a bare empty View, so an unexpected item shows as a blank row plus a debug log
     * line.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ErrorViewHolder(View(parent.context))
}
