/*
 * Pairs a group id with a position that defaults to 0 but may be null.
 */
package channels.ui

data class ChannelsUiEvent(val groupId: String, val position: Int? = 0)
