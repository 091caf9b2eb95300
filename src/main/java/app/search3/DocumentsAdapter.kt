/*
 * Binds the documents part of search results. It sets a fixed title and a DocumentListAdapter
 * wired to the document-click relay. It then shows a vertical list of the first three documents,
 * with a footer when more exist.
 */
package app.search3

import document.DocumentClickAction
import documents.DocumentListAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search

class DocumentsAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onDocumentClickRelay: com.jakewharton.rxrelay2.PublishRelay<DocumentClickAction>
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.documents
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.documents
        // Unchecked cast; it holds because the base onCreateViewHolder always returns a
        // SectionViewHolder.
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>

        viewHolder.title.setText(ResourceIds3.documentsTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val documents = item.elements

        // Only a holder without an adapter, whether new or just recycled, gets a fresh one, so
        // rebinds reuse the existing inner adapter.
        if (viewHolder.adapter == null) {
            val adapter = DocumentListAdapter(
                fragment = fragment,
                documentClickRelay = onDocumentClickRelay
            )
            attachAdapter(viewHolder, adapter)
        }

        bindLinear(viewHolder, documents, position)
    }

}
