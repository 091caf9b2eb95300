/*
 * Orders rows by type; within one type, rows whose elements both have names compare by lowercased
 * name, then by id.
 */
package app.members.model

data class ConversationMemberItem<T : NamedItem>(val element: T? = null, val type: Int) : Comparable<ConversationMemberItem<out NamedItem>> {
    override fun compareTo(other: ConversationMemberItem<out NamedItem>): Int =
        if (type.compareTo(other.type) != 0 || element?.name == null || other.element?.name == null) {
            type.compareTo(other.type)
        } else {
            val name = element!!.name!!.lowercase()
            val otherName = other.element!!.name!!.lowercase()
            // Falling back to id keeps same-named members as separate entries in a sorted set.
            if (name == otherName) {
                element!!.id!!.compareTo(other.element!!.id!!)
            } else {
                name.compareTo(otherName.lowercase())
            }
        }
}
