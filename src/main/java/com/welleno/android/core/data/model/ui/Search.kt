/*
 * Builds the ordered list of search result sections that callers read by position. The ten typed
 * sections passed in are sorted by sortOrder, empty ones are dropped, and an All section is put in
 * front whenever any remain. searchResults is computed once at construction from sortOrder and the
 * section vals, so later changes to pageToken, page or query never reorder or refilter it. size,
 * getItemId, getSetForPosition and getTitle all index that same array.
 */
package com.welleno.android.core.data.model.ui

data class Search(

    var pageToken: String? = null,

    var externalPageToken: String? = null,

    var connectedPageToken: String? = null,

    var page: Int? = null,

    var query: String? = null,

    val sortOrder: SortOrder,

    val users: SearchResult.Users,

    val groups: SearchResult.Groups,

    val conversations: SearchResult.Conversations,

    val valreLio: SearchResult.ValreLio,

    val messages: SearchResult.Messages,

    val documents: SearchResult.Documents,

    val folders: SearchResult.Folders,

    val media: SearchResult.Media,

    val emails: SearchResult.Emails,

    val connectedServices: SearchResult.ConnectedServices
) {
    // Non-empty sections in sort order, preceded by an "All" section holding each section's element set
    val searchResults = with(
        listOf(
            valreLio,
            conversations,
            messages,
            users,
            groups,
            folders,
            documents,
            media,
            connectedServices,
            emails
        ).sortedBy(sortBy())
    ) {
        val results = mutableListOf<SearchResult<*>>()
        val filteredResults = filter {
            it.isNotEmpty()
        }
        // Maps each section to its whole set rather than flattening, so All's element count is the
        // number of surviving sections, not items.
        val allElements = filteredResults.map {
            it.elements
        }.toSet()
        val allResult = SearchResult.All(allElements)

        // All is non-empty exactly when some section survived the filter, so a search with no hits
        // yields an empty array.
        if (allResult.isNotEmpty()) {
            results.add(allResult)
        }
        results.addAll(
            filteredResults
        )

        // With Default order and every section non-empty, this is All, ValreLio, Conversations,
        // Messages, Users, Groups, Folders, Documents, Media, ConnectedServices, Emails.
        return@with results.toTypedArray()
    }

    /**
     * Pinned sections get 0..n-1 and every other type gets its SearchType ordinal plus an offset
     * of at least n. Pinned sections therefore always lead and the rest keep enum order. For
     * example, Chats gives Users 0, Conversations 1, Messages 2, ValreLio 4, Groups 8.
     */
    private fun sortBy() = { it: SearchResult<*> ->
        val ordinal = SearchType.from(it)?.ordinal ?: 0
        when (sortOrder) {
            SortOrder.Directory -> when (it) {
                is SearchResult.Users -> 0
                is SearchResult.Groups -> 1
                else -> ordinal + 3
            }

            SortOrder.Chats -> when (it) {
                is SearchResult.Users -> 0
                is SearchResult.Conversations -> 1
                is SearchResult.Messages -> 2
                else -> ordinal + 4
            }

            SortOrder.Hub -> when (it) {
                is SearchResult.Folders -> 0
                is SearchResult.Documents -> 1
                else -> ordinal + 3
            }

            // Every key but ValreLio's shifts by the same 2, so Feed gives the same order as
            // Default.
            SortOrder.Feed -> when (it) {
                is SearchResult.ValreLio -> 0
                else -> ordinal + 2
            }

            // Ordinals 0 to 9 here match the order of the list being sorted, so Default leaves
            // that order unchanged.
            SortOrder.Default -> ordinal
        }
    }

    /**
     * Counts All plus each non-empty section, so three non-empty sections give 4.
     */
    fun size() = searchResults.size

    /**
     * The id comes from the section's title, so it stays the same for a section across Search
     * instances.
     */
    fun getItemId(position: Int) = searchResults[position].id

    fun getSetForPosition(position: Int) = searchResults[position]

    fun getTitle(position: Int) = searchResults[position].title

    /**
     * Every entry is non-empty by construction, so this is true exactly when the array is
     * non-empty.
     */
    fun hasResults() = searchResults.isNotEmpty() && searchResults.all {
        it.elements.isNotEmpty()
    }

    /**
     * Compares section ids, not item ids, so it tells whether a section with that title is
     * present.
     */
    fun containsItem(itemId: Long): Boolean {
        return searchResults.any {
            itemId == it.id
        }
    }

    /**
     * Declaration order gives the ordinals used as sort keys, so moving an entry moves its section
     * in every sort order.
     */
    private enum class SearchType {
        ValreLio,
        Conversations,
        Messages,
        Users,
        Groups,
        Folders,
        Documents,
        Media,
        ConnectedServices,
        Emails,
        Apps,
        ;

        companion object {

            fun <T : SearchResult<*>> from(searchResult: T): SearchType? {
                return when (searchResult) {
                    is SearchResult.Users -> Users
                    is SearchResult.Groups -> Groups
                    is SearchResult.Conversations -> Conversations
                    is SearchResult.Messages -> Messages
                    is SearchResult.Folders -> Folders
                    is SearchResult.Documents -> Documents
                    is SearchResult.Media -> Media
                    is SearchResult.Emails -> Emails
                    is SearchResult.ValreLio -> ValreLio
                    is SearchResult.ConnectedServices -> ConnectedServices
                    else -> null
                }
            }
        }
    }
}
