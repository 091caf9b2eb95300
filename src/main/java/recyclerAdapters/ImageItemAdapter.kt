/*
 * Builds the rows of an adapter delegate whose every row is a bare ImageView, created in code
 * without inflating a layout. Subclasses still pick which DiffItem type they handle and bind the
 * image to the holder's view.
 */
package recyclerAdapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * A list row of one image; subclasses say which item it shows and bind the image.
 */
abstract class ImageItemAdapter<Item : DiffItem> :
    AbsListItemAdapterDelegate<Item, DiffItem, ImageItemAdapter.ImageViewHolder>() {

    /**
     * The holder keeps the ImageView, so binding can reach it without a view lookup.
     */
    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup): ImageViewHolder =
        ImageViewHolder(ImageView(parent.context).apply {
            /**
             * Wrap content on both axes, so each row takes the size of the image bound to it.
             */
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
}
