/*
 * Two label forms for ButtonCompose: a string resource id or literal text.
 */
package app.ui.compose

sealed class ButtonLabel {
    data class Resource(val resource: Int) : ButtonLabel()
    data class TextLabel(val label: String) : ButtonLabel()
}
