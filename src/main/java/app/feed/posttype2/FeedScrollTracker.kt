/*
 * Remembers per feed whether it has scrolled, keyed by the query's identifier, so queries with
 * equal identifiers share one flag and a query never set reads as false.
 */
package app.feed.posttype2

import com.welleno.android.core.data.model.ui.feed.FeedQuery

class FeedScrollTracker {

	private val scrolledByQuery: MutableMap<String, Boolean> = mutableMapOf()

	fun hasScrolled(feedQuery: FeedQuery) : Boolean {
		return scrolledByQuery[feedQuery.identifier] ?: false
	}

	fun setScrolled(feedQuery: FeedQuery, scrolled: Boolean) {
		scrolledByQuery[feedQuery.identifier] = scrolled
	}
}
