/*
 * Holds one selectable time zone row: its offset text, ID and selection flag.
 */
package timezone

data class TimeZoneItem(
    val offset: String, val displayName: String, var selected: Boolean
): TimeZoneRow {

    fun getDisplayLabel() = displayName

    fun isSelected() = selected
}
