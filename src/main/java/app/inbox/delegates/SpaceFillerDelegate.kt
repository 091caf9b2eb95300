/*
 * Gives inbox filler rows a height that is set from outside. setHeight stores the value, and each
 * bind copies it into the inflated view's layout params and logs it, so a change shows only on
 * rows bound afterwards.
 */
package app.inbox.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.logging.Logger
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpaceFillerDelegate : AbsListItemAdapterDelegate<InboxItem.SpaceFiller, DiffItem, SpaceFillerDelegate.SpaceFillerViewHolder>() {

    /**
     * Stays 0 until setHeight runs, so rows bound before then get zero height.
     */
    private var height: Int = 0

    fun setHeight(newHeight: Int) {
        this.height = newHeight
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is InboxItem.SpaceFiller

    override fun onBindViewHolder(item: InboxItem.SpaceFiller, holder: SpaceFillerViewHolder, payloads: List<Any>) {
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = height
        // Assigning the params back makes the view lay itself out again.
        holder.itemView.layoutParams = layoutParams
        Logger.log.log("Setting height on Inbox SpaceFiller $height")
    }

    override fun onCreateViewHolder(parent: ViewGroup): SpaceFillerViewHolder {
        // Not attached here; RecyclerView attaches it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inbox_space_filler, parent, false)

        return SpaceFillerViewHolder(view)
    }

    inner class SpaceFillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
