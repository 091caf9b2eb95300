/*
 * Provides an immutable hash map over a trie root. put and remove return a new map, or this same
 * instance when nothing changed. The key, value and entry views wrap this map.
 */
package app.immutablemap

open class PersistentHashMap<K, out V>(
    internal val root: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>(), Map<K, V> {

    override fun containsKey(key: @UnsafeVariance K): Boolean {
        return root.k(key.hashCode(), key, 0)
    }

    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntrySet()

    override fun get(key: @UnsafeVariance K): V? {
        return root.o(key.hashCode(), key, 0)
    }

    override val keys: Set<K>
        get() = PersistentMapKeys(this)

    override val values: Collection<V>
        get() = PersistentMapValues(this)

    open fun put(key: K, value: @UnsafeVariance V): PersistentHashMap<K, V> {
        // A null from P means nothing changed, so the same map is returned; otherwise the new map
        // is built from result.a(), with size increased by result.b().
        val result = root.P(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(result.a(), size + result.b())
    }

    open fun remove(key: K): PersistentHashMap<K, V> {
        val newRoot = root.Q(key.hashCode(), key, 0)

        // The same root coming back means the key was absent; a null root means the last entry was
        // removed, which yields the shared empty map.
        if (root === newRoot) return this
        if (newRoot == null) return emptyOf()

        return PersistentHashMap(newRoot, size - 1)
    }

    private fun createEntrySet(): Set<Map.Entry<K, V>> {
        return PersistentMapEntries(this)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <K, V> emptyOf(): PersistentHashMap<K, V> = EMPTY as PersistentHashMap<K, V>

        private val EMPTY = PersistentHashMap(TrieNode.EMPTY, 0)
    }
}
