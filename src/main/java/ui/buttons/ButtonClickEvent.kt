package ui.buttons

/** A tap on a button row; [action] is the row's click object. */
data class ButtonClickEvent(val action: Any)
