/*
 * Wraps an optional list element with an integer type and orders items by type first, then by
 * lower-cased name within one type, then by id when names match.
 */
package linkedaccounts

import java.util.Locale

data class AdapterItem<T: ServiceItemContract>(
    val element: T? = null,
    val type: Int
): Comparable<AdapterItem<*>> {

    override fun compareTo(other: AdapterItem<*>): Int {
        // Name ordering applies only when both items share a type and both names are non-null;
        // every other pair, including elementless entries, is ordered by type alone.
        return if (type == other.type && element?.name != null &&
            other.element?.name != null) {
            val name = element!!.name!!.lowercase(Locale.getDefault())
            val otherName = other.element!!.name!!.lowercase(Locale.getDefault())

            if (name == otherName) {
                // Equal names fall back to the ids, which must be non-null here or the `!!`
                // throws.
                element!!.id!!.compareTo(other.element!!.id!!)
            } else {
                name.compareTo(otherName.lowercase(Locale.getDefault()))
            }
        } else {
            type.compareTo(other.type)
        }
    }

}
