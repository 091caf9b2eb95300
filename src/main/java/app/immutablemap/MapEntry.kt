/*
 * Holds an immutable key/value pair. It is equal to any Map.Entry with equal key and value, and
 * its hash is the key hash XOR the value hash, with null counted as 0.
 */
package app.immutablemap

/**
 * A read-only implementation of [Map.Entry].
 */
public open class MapEntry<K, out V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        val entryKeyHash = key?.hashCode() ?: 0
        val entryValueHash = value?.hashCode() ?: 0

        return entryKeyHash xor entryValueHash
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
