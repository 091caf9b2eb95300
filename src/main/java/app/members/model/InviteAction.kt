package app.members.model

/**
 * A tap on the invite row of a conversation's members; carries the conversation's group id.
 */
typealias InviteAction = NameHolder
