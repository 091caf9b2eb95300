/*
 * Shows search results as folder rows: each row is an ItemGroupBinding root used as a
 * GenericListItemView and titled with SectionSearchFragment.labelOf, and a tap pushes the item,
 * wrapped in a FolderItemHolder, onto folderClickRelay.
 */
package folders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.data.model.ui.folder.FolderItem
import folder.FolderItemHolder
import databinding.ItemGroupBinding

/**
 * The folders found by a search, one row each; a tap opens the folder.
 */
class FolderListAdapter(
    fragment: Fragment,
    private val folderClickRelay: com.jakewharton.rxrelay2.PublishRelay<FolderItemHolder>
) : SearchResultsAdapter<Any>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        // An anonymous holder is enough, since binding reaches the row only through itemView.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a FolderItem; any other type fails this cast.
        val item = getItem(position) as FolderItem
        (holder.itemView as GenericListItemView).run {
            // Holders are recycled, so what the previous item set is cleared first.
            reset()
            setTitle(SectionSearchFragment.labelOf(item))
        }
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { folderClickRelay.accept(FolderItemHolder(item)) }
        super.onBindViewHolder(holder, position)
    }
}
