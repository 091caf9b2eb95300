package media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.ui.GenericListItemView
import actions.LightboxAction
import com.welleno.android.core.data.model.ui.search.MediaItem
import databinding.ItemGroupBinding

/**
 * The media found by a search, one cell each; a tap shows the picture in the lightbox.
 */
class MediaListAdapter(
    fragment: Fragment,
    private val mediaClickRelay: com.jakewharton.rxrelay2.PublishRelay<LightboxAction>
) : SearchResultsAdapter<Any>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as MediaItem
        (holder.itemView as GenericListItemView).run {
            // Holders are recycled, so what the previous item set is cleared first.
            reset()
            setTitle(SectionSearchFragment.labelOf(item))
        }
        holder.itemView.setOnClickListener { mediaClickRelay.accept(LightboxAction.ofPhoto(item.id)) }
        super.onBindViewHolder(holder, position)
    }
}
