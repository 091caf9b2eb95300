/*
 * Provides a mutable map that edits a trie root in place and turns it into a PersistentHashMap
 * with build(). Trie operations receive this builder: they report replaced or removed values
 * through setPreviousValue and update size. Every size assignment raises modCount, which iterators
 * check. build() reuses the last built map while the root is unchanged.
 */
package app.immutablemap

import app.immutablemap.internal.Counter
import app.immutablemap.internal.Ownership

public open class PersistentHashMapBuilder<K, V> constructor(map: PersistentHashMap<K, V>) :
    AbstractMutableMap<K, V>(), MutableMap<K, V> {

    private var map: PersistentHashMap<K, V> = map
        private set

    var mutations: Ownership = Ownership()
        protected set

    internal var root: TrieNode<K, V> = map.root
        private set

    override var size: Int = map.size
        set(value) {
            field = value
            modCount++
        }

    internal var modCount: Int = 0

    /**
     * Reset before each put or remove and filled in by the trie through setPreviousValue, so an
     * absent key yields null.
     */
    private var previousValue: V? = null

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = EntrySet(this)

    override val keys: MutableSet<K>
        get() = KeySet(this)

    override fun put(key: K, value: V): V? {
        previousValue = null
        root = root.D(key.hashCode(), key, value, 0, this)
        return previousValue
    }

    override fun putAll(from: Map<out K, V>) {
        // Persistent maps and builders are merged trie-to-trie; a builder is built first, and any
        // other map falls back to entry-by-entry puts.
        val fromMap: PersistentHashMap<K, V>? = from as? PersistentHashMap<K, V>
                ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (fromMap != null) {
            val intersectionCounter = Counter()
            val oldSize = size
            root = root.E(fromMap.root, 0, intersectionCounter, this)
            // Overlapping keys count once: old size 3, source size 4 and 1 shared key give 6.
            val newSize = fromMap.size + oldSize - intersectionCounter.count
            // Size is assigned only when it changes, so modCount is not raised for a merge that
            // adds no keys.
            if (oldSize != newSize) {
                size = newSize
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        previousValue = null
        // G returns null when the trie empties, and the shared empty node replaces it.
        root = root.G(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        return previousValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.H(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        // Success is judged by a size change, which happens only when both the key and the value
        // matched.
        return oldSize != size
    }

    override fun clear() {
        root = TrieNode.EMPTY as TrieNode<K, V>
        size = 0
    }

    override val values: MutableCollection<V>
        get() = ValueCollection(this)

    override fun containsKey(key: K): Boolean {
        // A null key is hashed as 0, matching the iterator's path rebuilding.
        return root.k(key?.hashCode() ?: 0, key, 0)
    }

    override fun get(key: @UnsafeVariance K): V? {
        return root.o(key?.hashCode() ?: 0, key, 0)
    }

    // region Intrinsics for visibility from inner/nested classes
    internal fun setPreviousValue(value: V?) {
        previousValue = value
    }
    // endregion Intrinsics for visibility from inner/nested classes

    open fun build(): PersistentHashMap<K, V> {
        // No edits since the last build, so the cached map is returned unchanged.
        val map = if (root === this.map.root) {
            this.map
        } else {
            // A fresh Ownership is created before building, so later edits run under a different
            // token than the one the built root was made with.
            mutations = Ownership()
            PersistentHashMap(root, size)
        }
        this.map = map
        return this.map
    }

}
