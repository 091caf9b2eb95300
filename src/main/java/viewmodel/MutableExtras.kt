/*
 * A writable Extras that starts from a copy of another's entries.
 */
package viewmodel

public class MutableExtras public constructor(initialExtras: Extras = Extras.EmptyExtras) : Extras() {
    init {
        // putAll copies the entries, so later set calls leave initialExtras unchanged.
        entries.putAll(initialExtras.entries)
    }

    /**
     * The cast holds because set only stores a T under an ExtrasKey<T>.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any> get(key: ExtrasKey<T>): T? =
        entries[key] as T?

    public operator fun <T> set(key: ExtrasKey<T>, t: T) {
        this.entries[key] = t
    }
}
