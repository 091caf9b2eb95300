/*
 * Adapter delegate that shows Divider list items as a search bar tinted with the branding primary
 * color. Tapping the search view reports ContentState.Empty to the click handler supplied by the
 * owner, whichever item was bound.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.uistate.ContentState
import app.uistate.DiffListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.feature.home.widget.SearchView
import ui.binding.SearchViewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SearchBarAdapter(
    private val brandingService: BrandingColorizer,
    private val clickHandler: (ContentState) -> Unit
) : AbsListItemAdapterDelegate<DiffListItem.Divider, DiffItem, SearchBarAdapter.SearchViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is DiffListItem.Divider
    }

    override fun onCreateViewHolder(parent: ViewGroup): SearchViewHolder {
        val binding = SearchViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SearchViewHolder(binding).apply {
            // Applied once per holder at creation, since the color does not depend on the bound
            // item.
            container.setBackgroundColor(brandingService.getPrimary())
        }
    }

    override fun onBindViewHolder(
        item: DiffListItem.Divider,
        holder: SearchViewHolder,
        payloads: List<Any>
    ) {
        // The listener is reset on each bind, so a recycled holder does not keep an earlier
        // handler.
        holder.search.setOnClickListener { onSearchClick(it) }
    }

    /**
     * The clicked view is ignored; every tap yields the same state.
     */
    private fun onSearchClick(v: View) {
        clickHandler(ContentState.Empty)
    }

    /**
     * Exposes the binding's frame and search view so creation and binding can reach them directly.
     */
    class SearchViewHolder(
        view: SearchViewBinding
    ) : RecyclerView.ViewHolder(view.root) {
        val container: FrameLayout = view.frame
        val search: SearchView = view.searchView
    }
}
