/*
 * Adapter delegate for the EmptyItem entry of the content language list. It inflates the
 * placeholder layout and caches its image and two text views in the holder. On bind it fills them
 * from the item's resource ids.
 */
package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem

/**
 * The content language list's placeholder: its image, title and, when it has one, subtitle.
 */
class ContentLanguagePlaceholderDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>() {

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position] is ContentLanguageItem.EmptyItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_language_placeholder, parent, false))

    override fun onBindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because this delegate is chosen only for positions that isForViewType
        // matched as EmptyItem.
        val item = items[position] as ContentLanguageItem.EmptyItem
        with(holder as PlaceholderHolder) {
            image.setImageResource(item.imageRes)
            title.setText(item.titleRes)
            // Visibility is set both ways on every bind, because a recycled holder may still be
            // hidden from an item without a subtitle. With subtitleRes null the view is GONE and
            // its old text stays, since only a non-null id is applied below.
            subtitle.visibility = if (item.subtitleRes == null) View.GONE else View.VISIBLE
            item.subtitleRes?.let { subtitle.setText(it) }
        }
    }

    /**
     * The three views are found once per holder, when it is created.
     */
    class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.contentLanguagePlaceholderImage)
        val title: TextView = view.findViewById(R.id.contentLanguagePlaceholderTitle)
        val subtitle: TextView = view.findViewById(R.id.contentLanguagePlaceholderSubtitle)
    }
}
