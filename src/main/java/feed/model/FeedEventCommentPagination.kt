/*
 * Mutable paging state that pairs optional before and after date markers with maps from a string
 * key to a Pagination, both starting empty.
 */
package feed.model

import app.pagination.Pagination

data class FeedEventCommentPagination(
  var hasMoreBeforeDate: String? = null,
  var hasMoreAfterDate: String? = null,
  val hasMoreBeforeMessage: MutableMap<String, Pagination> = mutableMapOf(),
  val hasMoreAfterMessage: MutableMap<String, Pagination> = mutableMapOf()
)
