/*
 * Binds the email part of search results into a card whose title comes from the email set itself.
 * An EmailListAdapter wired to the custom-tabs and download relays is created when the holder has
 * none and reused on later binds. The base class then lists the first three emails vertically and
 * shows a footer when there are more.
 */
package app.search3

import browser.tabs.CustomTabsAction
import download.DownloadUrlAction
import emails.EmailListAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search

class EmailsAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onCustomTabsRelay: com.jakewharton.rxrelay2.PublishRelay<CustomTabsAction>,
    private val onDownloadUrlAction: com.jakewharton.rxrelay2.PublishRelay<DownloadUrlAction>
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.emails
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.emails
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>

        // Unlike most sections, the title is read from the set rather than from a fixed resource
        // id.
        viewHolder.title.setText(item.title)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val emails = item.elements

        if (viewHolder.adapter == null) {
            val adapter = EmailListAdapter(
                fragment = fragment,
                customTabsRelay = onCustomTabsRelay,
                downloadUrlAction = onDownloadUrlAction
            )
            attachAdapter(viewHolder, adapter)
        }

        bindLinear(viewHolder, emails, position)
    }

}
