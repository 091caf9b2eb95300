package app.search4

/**
 * The search screens name the query they send [SearchQuery]; it is [Query].
 */
typealias SearchQuery = Query
