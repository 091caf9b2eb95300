package app.members.model

import app.conversation.model.ConversationGroup

/**
 * expanded is mutable and counts toward data-class equality, but sorting ignores it.
 */
data class GroupItem(val group: ConversationGroup, var expanded: Boolean, override val name: String?, override val id: String?) : NamedItem
