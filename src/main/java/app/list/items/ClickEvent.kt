/*
 * Wraps a row's payload for a listener: a plain click, or a toggle with its new state.
 */
package app.list.items

sealed class ClickEvent(val clickObject: Any) {
    class Clicked(clickObject: Any) : ClickEvent(clickObject)
    class ToggleEvent(clickObject: Any, val checked: Boolean) : ClickEvent(clickObject)
}
