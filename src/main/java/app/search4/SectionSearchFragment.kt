package app.search4

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.Conversation
import com.welleno.android.core.data.model.ui.ConnectedServiceItem
import com.welleno.android.core.data.model.ui.DocumentItem
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.search.EmailItem
import com.welleno.android.core.data.model.ui.search.MediaItem
import com.welleno.android.core.data.model.ui.search.MessageSearchItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import document.DocumentClickAction
import eventcard.SearchCardClick
import folder.FolderItemHolder

/**
 * One tab of the search results: the items of one section of the current search, one row each.
 * A new query replaces the rows; results for the same query (a further page) are added after them.
 */
abstract class SectionSearchFragment : BaseSearchFragment() {

    private val rows = Rows()

    /** The items this tab shows out of [search]. */
    abstract fun itemsOf(search: Search): Set<Any>

    /** The search this tab opens with, before it hears of any other. */
    fun showSearch(search: Search) {
        this.search = search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = rows
        rows.showAll = true
        rows.setItems(itemsOf(search))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSearchChanged(search: Search) {
        if (this.search.query != search.query) rows.setItems(itemsOf(search)) else rows.addItems(itemsOf(search))
        rows.notifyDataSetChanged()
        super.onSearchChanged(search)
    }

    /** A tap on a row opens what the item is: a profile, a group, a chat, a message, a file or a post. */
    private fun open(item: Any) {
        when (item) {
            is DirectoryItem.ContactItem -> contactConsumer.accept(item)
            is GroupItem -> groupConsumer.accept(item)
            is Conversation -> historyItemConsumer.accept(item)
            is MessageSearchItem -> messageSearchConsumer.accept(item)
            is DocumentItem -> documentClickConsumer.accept(DocumentClickAction(item))
            is FolderItem -> folderConsumer.accept(FolderItemHolder(item))
            is FeedCommentListItem.FeedEvent -> feedEventConsumer.accept(SearchCardClick(item.event.eventId))
        }
    }

    private inner class Rows : SearchResultsAdapter<Any>(this) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            (holder.itemView as TextView).text = labelOf(item)
            holder.itemView.setOnClickListener { open(item) }
            super.onBindViewHolder(holder, position)
        }
    }

    companion object {
        /** The text a row shows for an item of any section. */
        fun labelOf(item: Any): String? = when (item) {
            is DirectoryItem.ContactItem -> item.displayName
                ?: listOfNotNull(item.firstName, item.secondName).joinToString(" ")
            is GroupItem -> item.displayName
            is Conversation -> item.subject
            is MessageSearchItem -> item.text
            is DocumentItem -> item.fileName
            is FolderItem -> item.name
            is MediaItem -> item.fileName
            is EmailItem -> item.subject
            is ConnectedServiceItem -> item.service_name
            is FeedCommentListItem.FeedEvent -> item.event.eventType
            else -> item.toString()
        }
    }
}
