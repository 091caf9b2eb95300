/*
 * Holds a query string and a newQuery flag, which default to empty text and true.
 */
package app.diff

data class PickerFetchUiEvent(
    val query: String? = "",
    val newQuery: Boolean = true
)
