/*
 * Renders the directory list's empty-state row: an image, a title and an optional subtitle, all
 * taken from resource ids on EmptyItem. View binding supplies the holder's three views once at
 * creation, and onBindViewHolder fills them on every bind.
 */
package directory.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ImageRowBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.EmptyItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyStateDelegate : AbsListItemAdapterDelegate<DirectoryItem, DiffItem, EmptyStateDelegate.EmptyStateViewHolder>() {
  inner class EmptyStateViewHolder(binding: ImageRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.titleText
    val subtitle: TextView = binding.subtitleText
    val imageView: ImageView = binding.icon
  }

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return items[position] is EmptyItem
  }

  override fun onBindViewHolder(item: DirectoryItem, holder: EmptyStateViewHolder, payloads: List<Any>) {
    // The cast relies on isForViewType having matched an EmptyItem at this position.
    item as EmptyItem
    holder.title.setText(item.titleRes)
    // When subtitleRes is null, the subtitle text is cleared.
    val subtitleRes = item.subtitleRes
    if (subtitleRes != null) holder.subtitle.setText(subtitleRes) else holder.subtitle.text = null
    // The drawable is resolved with the image view's own context, so it follows that view's theme.
    holder.imageView.setImageDrawable(ContextCompat.getDrawable(holder.imageView.context, item.imageRes))
  }

  override fun onCreateViewHolder(parent: ViewGroup): EmptyStateViewHolder {
    // Passing false leaves attaching the row to the RecyclerView.
    val binding = ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return EmptyStateViewHolder(binding)
  }
}
