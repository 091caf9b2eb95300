/*
 * Holds the view-holder creation shared by callout list delegates. Each subclass decides which
 * items it handles and how to bind them. Every holder inflates the same callout layout without
 * attaching it to the parent.
 */
package app.callout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.CalloutBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class BaseCalloutAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, BaseCalloutAdapter.CalloutViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CalloutViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CalloutBinding.inflate(layoutInflater, parent, false)

        return CalloutViewHolder(binding)
    }

    class CalloutViewHolder(binding: CalloutBinding) : RecyclerView.ViewHolder(binding.root) {

        val callout = binding.callout

    }

}
