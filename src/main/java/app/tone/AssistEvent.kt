/*
 * Events the editor sends; Fetch pairs a chosen tone with text.
 */
package app.tone

sealed class AssistEvent {

    data class Fetch(
        val click: Tone,
        val text: String?
    ) : AssistEvent()
}
