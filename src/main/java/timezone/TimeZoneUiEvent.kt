/*
 * Pairs the search text with the zone ID to mark as selected.
 */
package timezone

data class TimeZoneUiEvent(val query: CharSequence?, val selected: String?)
