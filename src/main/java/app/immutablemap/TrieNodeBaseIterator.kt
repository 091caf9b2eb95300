/*
 * Cursor over one trie node's buffer for subclasses. It first steps through key/value pairs two
 * slots at a time, then through child nodes one slot at a time. Preconditions limit each accessor
 * to its phase.
 */
package app.immutablemap

import app.checks.Preconditions

// Key/value pairs occupy buffer[0, size); child nodes follow from index size onwards.
internal abstract class TrieNodeBaseIterator<K, V, out T> : Iterator<T> {
    /**
     * Points at the empty node's buffer until reset or resetTo supplies a real one.
     */
    private var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    private var index: Int = 0
    private var size: Int = 0

    override fun hasNext(): Boolean = hasNextEntry

    fun reset(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }

    fun resetTo(buffer: Array<Any?>, size: Int) {
        reset(buffer, size, 0)
    }

    protected fun getBuffer(): Array<Any?> {
        return buffer
    }

    val hasNextEntry: Boolean
        get() = index < size

    fun moveToNextEntry() {
        Preconditions.checkState(hasNextEntry)
        // Each pair takes two slots, so a step of 2 reaches the next key; for example, size 4 puts
        // keys at 0 and 2.
        index += 2
    }

    val currentKey: K
        get() {
            Preconditions.checkState(hasNextEntry)
            @Suppress("UNCHECKED_CAST")
            return buffer[index] as K
        }

    val hasNextNode: Boolean
        get() {
            // Node access is valid only once index has passed every pair slot.
            Preconditions.checkState(index >= size)
            return index < buffer.size
        }

    fun advanceNode() {
        Preconditions.checkState(hasNextNode)
        index += 1
    }

    val currentNode: TrieNode<out K, out V>
        get() {
            Preconditions.checkState(hasNextNode)
            @Suppress("UNCHECKED_CAST")
            val node = buffer[index]
            return node as TrieNode<K, V>
        }

    protected fun getIndex(): Int {
        return index
    }

    protected fun setIndex(index: Int) {
        this.index = index
    }
}
