/*
 * Shows the emails found by a search as generic list rows. Each bind casts the item to EmailItem,
 * clears and titles the row, and sets a click listener. On a tap, the listener parses the email's
 * URL and pushes a CustomTabsAction for it onto the custom-tabs relay.
 */
package emails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.ui.GenericListItemView
import android.net.Uri
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.search.EmailItem
import download.DownloadUrlAction
import databinding.ItemGroupBinding

/**
 * The emails found by a search, one row each; a tap opens the email at its address.
 */
class EmailListAdapter(
    fragment: Fragment,
    private val customTabsRelay: com.jakewharton.rxrelay2.PublishRelay<CustomTabsAction>,
    private val downloadUrlAction: com.jakewharton.rxrelay2.PublishRelay<DownloadUrlAction>
) : SearchResultsAdapter<Any>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item at this position that is not an EmailItem throws a ClassCastException here.
        val item = getItem(position) as EmailItem
        (holder.itemView as GenericListItemView).run {
            // Holders are recycled, so what the previous item set is cleared first.
            reset()
            setTitle(SectionSearchFragment.labelOf(item))
        }
        // An email with a null url does nothing when tapped. The listener is replaced on each
        // bind, so a recycled row opens its current item's URL.
        holder.itemView.setOnClickListener { item.url?.let { customTabsRelay.accept(CustomTabsAction(Uri.parse(it))) } }
        super.onBindViewHolder(holder, position)
    }
}
