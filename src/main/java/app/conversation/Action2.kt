/*
 * Holds one conversation action (name, command, placeholder list and icon) as a read-only value
 * that compares field by field, and is built from an ActionResource through the Factory companion.
 * Its equals and hashCode read the same four fields, so equal actions always hash alike and work
 * as map keys or set members.
 */
package app.conversation

import com.welleno.android.core.data.model.remote.conversation.ActionResource

class Action2(
    val name: String? = null,
    val command: String? = null,
    val placeholders: List<String>? = null,
    val icon: String? = null,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action2) return false
        if (name != other.name) return false
        if (command != other.command) return false
        // Lists compare by content and order, so two actions with the same placeholders in a
        // different order are not equal.
        if (placeholders != other.placeholders) return false
        if (icon != other.icon) return false
        return true
    }
    
    /**
     * Folds the four field hashes with the multiplier 31, counting a null field as 0; an action
     * whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int
    {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (command?.hashCode() ?: 0)
        result = 31 * result + (placeholders?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "Action(name=$name, command=$command, placeholders=$placeholders, icon=$icon)"
    }
    
    companion object Factory
    {
        // Passes every field explicitly, so the constructor defaults never apply and a null in the
        // resource stays null here.
        fun fromResource(actionResource: ActionResource) : Action2
        {
            return Action2(
                name = actionResource.name,
                command = actionResource.command,
                placeholders = actionResource.placeholders,
                icon = actionResource.icon
            )
        }
    }
}
