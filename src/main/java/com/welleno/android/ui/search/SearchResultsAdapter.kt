/*
 * Pager adapter whose pages all come from the shared SearchStateHolder's current search. The page
 * count, the item ids and the fragment type for each position are read from that search at call
 * time. Callers replace the holder's search and then call refresh so the pager rebuilds.
 */
package com.welleno.android.ui.search

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.model.ui.SearchResult
import search.ConnectedServiceSearchFragment
import conversations.FeedEvents
import documents.DocumentSearchFragment
import emails.EmailSearchFragment
import valrelio.FeedEventSearchFragment
import folders.FolderSearchFragment
import groupsearch.GroupSearchFragment
import media.MediaSearchFragment
import messages.MessageSearchFragment
import searchall.SearchAllFragment
import app.search4.SearchStateHolder
import users.UsersSearchFragment

class SearchResultsAdapter(private var searchManager: SearchStateHolder, fm: Fragment) :
    FragmentStateAdapter(fm) {

    /**
     * After a data change, a kept fragment whose id is no longer in the current search is removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return searchManager.current.containsItem(itemId)
    }

    /**
     * The result-set type at the position picks the page fragment, and each page gets the whole
     * search; types not listed fall through to the search-all page.
     */
    override fun createFragment(position: Int): Fragment {
        val search = searchManager.current
        return when (search.getSetForPosition(position)) {
            is SearchResult.ValreLio -> FeedEventSearchFragment.newInstance(search)
            is SearchResult.Users -> UsersSearchFragment.newInstance(search)
            is SearchResult.Groups -> GroupSearchFragment.create(search)
            is SearchResult.Conversations -> FeedEvents.newInstance(search)
            is SearchResult.Messages -> MessageSearchFragment.newInstance(search)
            is SearchResult.Documents -> DocumentSearchFragment.newInstance(search)
            is SearchResult.Folders -> FolderSearchFragment.newInstance(search)
            is SearchResult.Media -> MediaSearchFragment.newInstance(search)
            is SearchResult.Emails -> EmailSearchFragment.newInstance(search)
            is SearchResult.ConnectedServices -> ConnectedServiceSearchFragment.newInstance(
                search
            )
            else -> SearchAllFragment.newInstance(search)
        }

    }

    /**
     * A full change notice makes ViewPager2 check every page again through getItemId and
     * containsItem.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return searchManager.current.size()
    }

    /**
     * Ids come from the search, so a page's fragment outlives a refresh while its set is still
     * present.
     */
    override fun getItemId(position: Int)
        = searchManager.current.getItemId(position)
}
