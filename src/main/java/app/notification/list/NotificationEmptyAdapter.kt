/*
 * Binds the empty-state row of the notification list, showing a title, an optional subtitle and an
 * image, all taken from resource ids on the empty item.
 */
package app.notification.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ImageRowBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as b

class NotificationEmptyAdapter : b<NotificationItem, DiffItem, NotificationEmptyAdapter.EmptyViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Selecting by the item at position is what makes the cast in onBindViewHolder hold.
        return items[position] is NotificationItem.EmptyItem
    }

    override fun onBindViewHolder(item: NotificationItem, holder: EmptyViewHolder, payloads: List<Any?>) {
        val vm = item as NotificationItem.EmptyItem
        val subtitleRes = vm.subtitleRes
        val titleRes = vm.titleRes
        val imageRes = vm.imageRes

        holder.title.setText(titleRes)
        // subtitleRes may be null, and then the subtitle view is not touched and keeps whatever
        // text it already shows.
        subtitleRes?.let { txt -> holder.subtitle.setText(txt) }
        with (holder.iconView)   {
            // The drawable is resolved from the icon view's own context.
            setImageDrawable(ContextCompat.getDrawable(context, imageRes))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        val binding = ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyViewHolder(binding)
    }

    inner class EmptyViewHolder(binding: ImageRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val title = binding.titleText
        val subtitle = binding.subtitleText
        val iconView = binding.icon
    }
}
