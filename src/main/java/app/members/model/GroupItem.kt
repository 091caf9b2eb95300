/*
 * Group row whose name and id come from the constructor, not from group; expanded can change
 * later.
 */
package app.members.model

import group.ConversationGroup

data class GroupItem(val group: ConversationGroup, var expanded: Boolean, private val itemName: String?, private val itemId: String?) : NamedItem {
    val isExpanded: Boolean get() = expanded

    override fun getName(): String? = itemName

    override fun getId(): String? = itemId
}
