/*
 * Walks a PersistentHashMapBuilder's trie and allows changes to it during iteration. Each change
 * made through the iterator edits the builder, then rebuilds the path buffer from the root to the
 * entry it was about to visit. It then takes the builder's new modCount, so only outside changes
 * raise ConcurrentModificationException.
 */
package app.immutablemap

import java.util.ConcurrentModificationException

/**
 * An iterator over the elements of a [PersistentHashMapBuilder].
 */
public open class MapBuilderIterator<K, V, out T> constructor(
    private val builder: PersistentHashMapBuilder<K, V>,
    path: Array<NodeIterator<K, V, T>>
) : MapBaseIterator<K, V, T>(builder.root, path), MutableIterator<T> {

    private var expectedModCount = builder.modCount

    private var canRemove = false

    /**
     * Key last returned by next(); remove() deletes this key.
     */
    private var lastKey: K? = null

    private fun checkForComodification() {
        if (builder.modCount != expectedModCount)
            throw ConcurrentModificationException()
    }

    private fun checkCanRemove() {
        if (!canRemove)
            throw IllegalStateException()
    }

    /**
     * Rebuilds the path buffer one level at a time: each level adds 5 to the shift, so level 2
     * uses shift 10.
     */
    private fun advancePath(index: Int, node: TrieNode<*, *>, key: K?, path: Int) {
        val shift = path * 5

        // Beyond shift 30 the node's entries are scanned one by one until the current key matches;
        // the loop relies on the key being present.
        if (shift > 30) {
            // Path too long; resort to linear search
            buffer()[path].reset(node.p(), node.p().size, 0)
            while (buffer()[path].currentKey() != key)
                buffer()[path].moveToNextEntry()
            setIndex(path)
            return
        }

        val positionMask = 1 shl indexAtLevel(index, shift)

        // When q(positionMask) is true, the entry sits in this node and the walk stops here;
        // otherwise it descends into child N(nodeIndex) at the next level.
        if (node.q(positionMask)) {
            val relativeIndex = node.n(positionMask)
            buffer()[path].reset(node.p(), node.m() * 2, relativeIndex)
            setIndex(path)
            return
        }

        val nodeIndex = node.O(positionMask)
        val child = node.N(nodeIndex)

        buffer()[path].reset(node.p(), node.m() * 2, nodeIndex)
        advancePath(index, child, key, path + 1)
    }

    internal fun replaceEntry(key: K, value: V) {
        // An absent key is ignored, so replaceEntry never adds entries.
        if (!builder.containsKey(key)) return

        // The put may reshape the trie, so the path is recomputed from the root, using the hash of
        // the key the iterator will return next.
        if (hasNext()) {
            // Refresh the path structure
            val k = currentKey()
            builder.put(key, value)
            advancePath(k?.hashCode() ?: 0, builder.root, k, 0)
        } else {
            builder.put(key, value)
        }

        expectedModCount = builder.modCount
    }

    override fun next(): T {
        checkForComodification()
        lastKey = currentKey()
        canRemove = true
        return super.next()
    }

    override fun remove() {
        // canRemove is cleared after each removal, so two remove() calls without a next() between
        // them throw IllegalStateException.
        checkCanRemove()

        if (hasNext()) {
            // Refresh the path structure
            val k = currentKey()
            builder.remove(lastKey as K)
            advancePath(k?.hashCode() ?: 0, builder.root, k, 0)
        } else {
            builder.remove(lastKey as K)
        }

        lastKey = null
        canRemove = false
        expectedModCount = builder.modCount
    }

}
