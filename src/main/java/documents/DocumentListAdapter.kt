/*
 * Shows the documents found by a search as generic list rows and reports taps on them. Every view
 * type gets the same inflated row. Each bind casts the item to DocumentItem, clears and titles the
 * row, then sets a click that pushes a DocumentClickAction onto the relay given at construction.
 */
package documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.data.model.ui.DocumentItem
import document.DocumentClickAction
import databinding.ItemGroupBinding

/**
 * The documents found by a search, one row each; a tap opens the document.
 */
class DocumentListAdapter(
    fragment: Fragment,
    private val documentClickRelay: com.jakewharton.rxrelay2.PublishRelay<DocumentClickAction>
) : SearchResultsAdapter<Any>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item at this position that is not a DocumentItem throws a ClassCastException here.
        val item = getItem(position) as DocumentItem
        (holder.itemView as GenericListItemView).run {
            // Holders are recycled, so what the previous item set is cleared first.
            reset()
            setTitle(SectionSearchFragment.labelOf(item))
        }
        // The listener is replaced on each bind, so a recycled row reports its current item. The
        // action keeps its default flags, so it opens the document.
        holder.itemView.setOnClickListener { documentClickRelay.accept(DocumentClickAction(item)) }
        super.onBindViewHolder(holder, position)
    }
}
