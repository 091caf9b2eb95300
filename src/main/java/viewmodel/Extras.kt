package viewmodel

/**
 * Holds typed keys mapped to values, read through get; EmptyExtras answers null for every key.
 */
abstract class Extras internal constructor() {
    internal val entries: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    abstract operator fun <T : Any> get(key: ExtrasKey<T>): T?

    interface ExtrasKey<T>

    internal object EmptyExtras : Extras() {
        override fun <T : Any> get(key: ExtrasKey<T>): T? = null
    }
}
