package events

/**
 * A search of the content languages: those whose names hold query, or every language for a null
 * or empty query.
 */
data class ContentLanguageSearchEvent(val query: String? = null)
