package app.members.model

/**
 * A tap on the options of the row [id] in a conversation's members.
 */
data class OptionsClick(val id: String)
