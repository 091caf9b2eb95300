// Stand-in for the editor SDK's ResettableLazy: a value made on first use, which can be dropped to be made again.
package ly.img.android.pesdk.utils

class ResettableLazy<T>(private val initializer: () -> T) {
    private var made = false
    private var stored: T? = null

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() {
            if (!made) {
                stored = initializer()
                made = true
            }
            return stored as T
        }

    /** Runs [block] with the value only when it has been made. */
    @Suppress("UNCHECKED_CAST")
    fun ifInitialized(block: (T) -> Unit) {
        if (made) block(stored as T)
    }

    fun reset() {
        made = false
        stored = null
    }
}
