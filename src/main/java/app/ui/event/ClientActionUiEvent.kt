/*
 * Wraps an optional client action string as a UI event.
 */
package app.ui.event

data class ClientActionUiEvent(
	val clientAction: String?
)
