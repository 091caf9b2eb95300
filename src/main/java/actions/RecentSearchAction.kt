/*
 * Carries one recent search query, which may be null.
 */
package actions

data class RecentSearchAction(val query: String?) : Action2
