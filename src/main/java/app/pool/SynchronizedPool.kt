package app.pool

/**
 * Synchronized pool of objects.
 *
 * @param T The pooled type.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * Both methods use the same private lock, so the duplicate check and the insert in release
     * happen atomically.
     */
    private val lock: Any = Any()
    public override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    public override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }
}
