/*
 * Pairs the editor to show with the mode to navigate to, if any.
 */
package app.tone

data class AssistPresenterModel(
    val assistEditor: AssistEditor,
    val nextMode: AssistMode?
)
