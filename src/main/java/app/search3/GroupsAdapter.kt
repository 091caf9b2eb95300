/*
 * Binds the groups part of search results and is typed to GroupItem, so the GroupListAdapter and
 * the element set share one type. The title comes from the groups set. The inner adapter is
 * created when the holder has none and is wired to the group-click relay, and the base class lists
 * the first three groups vertically.
 */
package app.search3

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.groups.GroupItem
import groupsearch.GroupListAdapter

class GroupsAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onGroupClickRelay: com.jakewharton.rxrelay2.PublishRelay<GroupItem>
) : SearchSectionAdapter<GroupItem>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.groups
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.groups
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<GroupItem>

        viewHolder.title.setText(item.title)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        if (viewHolder.adapter == null) {
            val adapter = GroupListAdapter(
                fragment = fragment,
                onGroupClickRelay = onGroupClickRelay
            )
            attachAdapter(viewHolder, adapter)
        }

        // bindLinear needs the adapter attached above, otherwise it throws.
        bindLinear(viewHolder, item.elements, position)
    }

}
