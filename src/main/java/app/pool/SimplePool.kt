package app.pool

/**
 * Simple non-thread safe pool of objects.
 *
 * @param T The pooled type.
 * @param maxPoolSize The max pool size.
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val pool: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            // Clear the slot so the pool does not keep a reference to an instance it has handed
            // out.
            pool[lastPooledIndex] = null
            size--
            instance
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // This is an identity check over the pooled slots, so releasing the same instance twice
        // throws IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // The pool is full, so the instance is not kept.
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
