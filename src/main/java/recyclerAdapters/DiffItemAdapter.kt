/*
 * Base adapter delegate for any DiffItem subtype whose rows use the ListItemBinding layout. It
 * creates each view holder from that layout, and subclasses decide which items match and how to
 * bind them to the holder's image view.
 */
package recyclerAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.binding3.ListItemBinding

import com.welleno.android.core.data.model.ui.base.DiffItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class DiffItemAdapter<Item : DiffItem> :
    AbsListItemAdapterDelegate<Item, DiffItem, DiffItemAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ImageViewHolder {
        val binding =
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * Keeps only the image view from the binding; the binding object itself is not stored.
     */
    class ImageViewHolder(binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView: AppCompatImageView = binding.image
    }
}
