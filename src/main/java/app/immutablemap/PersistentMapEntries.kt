/*
 * Read-only entry-set view of a PersistentHashMap, where size comes from the map and iteration
 * walks the map's trie root.
 */
package app.immutablemap

import app.collections.ImmutableSet

internal class PersistentMapEntries<K, V>(
    private val map: PersistentHashMap<K, V>
) : AbstractSet<Map.Entry<K, V>>(), ImmutableSet<Map.Entry<K, V>> {

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Map.Entry<K, V>> = PersistentMapIterator(map.root)

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if (element !is Map.Entry<*, *>) return false

        val value = map[element.key]

        // A null lookup result is ambiguous, so an entry with a null value matches only if the key
        // is really present.
        return if (value != null) {
            value == element.value
        } else {
            element.value == null && map.containsKey(element.key)
        }
    }
}
