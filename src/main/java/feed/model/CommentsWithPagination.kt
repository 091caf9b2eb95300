/*
 * Bundles conversation items with pagination markers for the pages before and after them; each
 * list is nullable and defaults to empty.
 */
package feed.model

import app.pagination.Pagination
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

data class CommentsWithPagination(
  val comments: List<ConversationItem>? = emptyList(),
  val beforePages: List<Pagination>? = emptyList(),
  val afterPages: List<Pagination>? = emptyList()
)
