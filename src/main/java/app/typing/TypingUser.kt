/*
 * A typing participant identified only by display name. Equality, hashing and ordering all depend
 * on displayName alone.
 */
package app.typing

data class TypingUser(val displayName: String) : Comparable<TypingUser> {
    override fun compareTo(other: TypingUser): Int {
        return displayName.compareTo(other.displayName)
    }

    override fun toString(): String = "Typing(displayName=$displayName)"
}
