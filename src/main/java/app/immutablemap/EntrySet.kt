/*
 * Gives a live, mutable entries view of a PersistentHashMapBuilder. Size, iteration, removal and
 * clear all act on the builder directly, and add is refused.
 */
package app.immutablemap

public class EntrySet<K, V>(private val map: PersistentHashMapBuilder<K, V>) :
    MapEntriesSet<MutableMap.MutableEntry<K, V>, K, V>() {

    override val size: Int get() = map.size

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBuilderEntriesIterator(map)

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val value = map[element.key]
        // A null from get can mean "absent" or "mapped to null", so containsKey settles it; for
        // {a=null}, the entry (a, null) is found.
        return if (value != null) value == element.value else element.value == null && map.containsKey(element.key)
    }

    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        return map.remove(element.key, element.value)
    }

    override fun clear() {
        map.clear()
    }

}
