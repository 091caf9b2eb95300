/*
 * Describes one search request: the text, optional paging state, an event and a sort order.
 * Because this is a data class, two queries with equal fields count as equal. The factory leaves
 * every paging field null.
 */
package app.search4

import com.welleno.android.core.data.model.ui.SortOrder

data class Query @JvmOverloads constructor(
    val query: String? = null,
    val pageToken: String? = null,
    val eventId: String? = null,
    val externalPageToken: String? = null,
    val page: Int? = null,
    val hasMore: Boolean? = null,
    val pageId: String? = null,
    val sortOrder: SortOrder = SortOrder.Default
) {

    companion object Factory {
        fun create(query: String, eventId: String? = null, sortOrder: SortOrder = SortOrder.Default): Query =
            Query(
                query = query,
                eventId = eventId,
                sortOrder = sortOrder
            )
    }

}
