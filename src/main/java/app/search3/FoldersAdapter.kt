/*
 * Binds the folders part of search results. It builds a card with a fixed title and a
 * FolderListAdapter that forwards clicks to the folder-click relay. The card lists up to three
 * folders vertically, with a "show more" footer when the set is larger.
 */
package app.search3

import app.branding.BrandingColorizer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search
import folder.FolderItemHolder
import folders.FolderListAdapter

class FoldersAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val brandingService: BrandingColorizer,
    private val onFolderClickRelay: com.jakewharton.rxrelay2.PublishRelay<FolderItemHolder>
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.folders
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.folders
        // Unchecked cast; it is valid only for holders produced by the base onCreateViewHolder.
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>

        viewHolder.title.setText(ResourceIds3.foldersTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val folders = item.elements

        // Lazily builds the folder adapter when the holder has none, for example after onViewRecycled cleared
        // it.
        if (viewHolder.adapter == null) {
            val adapter = FolderListAdapter(
                fragment = fragment,
                folderClickRelay = onFolderClickRelay
            )
            attachAdapter(viewHolder, adapter)
        }

        // Example: five folders give three rows and a visible footer whose click emits this
        // position. Three folders give three rows and no footer.
        bindLinear(viewHolder, folders, position)
    }

}
