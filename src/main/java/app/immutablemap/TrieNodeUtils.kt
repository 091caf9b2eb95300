/*
 * Copy-on-write helpers for trie node buffers, laid out as key/value pairs followed by child
 * nodes. Each public method hands off to a private routine that allocates a new array and never
 * writes into the input. Inserts and removals resize the pair region, and the two conversion
 * helpers move an entry between the pair region and the node region.
 */
package app.immutablemap

internal object TrieNodeUtils {

    // 5-bit segment of the hash starting at the given shift
    fun indexAtLevel(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

    fun insertIntoPairs(
        buffer: Array<Any?>,
        index: Int,
        key: Any?,
        value: Any?
    ): Array<Any?> {
        return insertPairCopy(buffer, index, key, value)
    }

    fun replaceWithNode(
        buffer: Array<Any?>,
        pairIndex: Int,
        nodeIndex: Int,
        node: TrieNode<*, *>
    ): Array<Any?> {
        return replaceWithNodeCopy(buffer, pairIndex, nodeIndex, node)
    }

    fun removePair(buffer: Array<Any?>, index: Int): Array<Any?> {
        return removePairCopy(buffer, index)
    }

    fun removeValue(buffer: Array<Any?>, index: Int): Array<Any?> {
        return removeValueCopy(buffer, index)
    }

    fun insertIntoNode(
        buffer: Array<Any?>,
        oldNodeIndex: Int,
        oldPairIndex: Int,
        key: Any?,
        value: Any?
    ): Array<Any?> {
        return insertIntoNodeCopy(buffer, oldNodeIndex, oldPairIndex, key, value)
    }

    private fun <K, V> insertPairCopy(
        buffer: Array<Any?>,
        index: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)

        buffer.copyInto(newBuffer, endIndex = index)
        // Everything from index onward shifts right by two; for example, [k0,v0,n] with index 2
        // becomes [k0,v0,key,value,n].
        buffer.copyInto(newBuffer, index + 2, index, buffer.size)

        newBuffer[index] = key
        newBuffer[index + 1] = value

        return newBuffer
    }

    private fun <K, V> insertIntoNodeCopy(
        buffer: Array<Any?>,
        oldNodeIndex: Int,
        oldPairIndex: Int,
        key: K,
        value: V
    ): Array<Any?> {
        // Drops the node at oldNodeIndex and opens a two-slot gap at oldPairIndex for the new pair
        val newBuffer = buffer.copyOf(buffer.size + 1)

        // This copy must come first, because the next copy's target reaches slot oldNodeIndex+1
        // and would overwrite that element before it moved. For example, [k0,v0,n0] with both
        // indices 2 becomes [k0,v0,key,value].
        newBuffer.copyInto(newBuffer, oldNodeIndex + 2, oldNodeIndex + 1, buffer.size)
        newBuffer.copyInto(newBuffer, oldPairIndex + 2, oldPairIndex, oldNodeIndex)

        newBuffer[oldPairIndex] = key
        newBuffer[oldPairIndex + 1] = value

        return newBuffer
    }

    private fun replaceWithNodeCopy(
        buffer: Array<Any?>,
        pairIndex: Int,
        nodeIndex: Int,
        node: TrieNode<*, *>
    ): Array<Any?> {
        // Removes the pair at pairIndex and places the node just before nodeIndex's former content
        val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)

        buffer.copyInto(newBuffer, endIndex = pairIndex)
        buffer.copyInto(newBuffer, pairIndex, pairIndex + 2, nodeIndex)

        // With two pair slots gone, content shifts left by two before the node and by one after
        // it. For example, [k0,v0,k1,v1,n0] with pairIndex 2 and nodeIndex 4 gives
        // [k0,v0,node,n0].
        newBuffer[nodeIndex - 2] = node
        buffer.copyInto(newBuffer, nodeIndex - 1, nodeIndex, buffer.size)

        return newBuffer
    }

    private fun removePairCopy(buffer: Array<Any?>, index: Int): Array<Any?> {
        val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)

        buffer.copyInto(newBuffer, endIndex = index)
        buffer.copyInto(newBuffer, index, index + 2, buffer.size)

        return newBuffer
    }

    /**
     * Drops a single slot at index and shifts later slots left by one.
     */
    private fun removeValueCopy(buffer: Array<Any?>, index: Int): Array<Any?> {
        val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)

        buffer.copyInto(newBuffer, endIndex = index)
        buffer.copyInto(newBuffer, index, index + 1, buffer.size)

        return newBuffer
    }
}
