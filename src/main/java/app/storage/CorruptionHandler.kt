package app.storage

import androidx.datastore.core.CorruptionException

/**
 * What a store does when its file cannot be read back: the data it goes on with instead, or the
 * exception it fails with.
 */
interface CorruptionHandler<T> {
    suspend fun handleCorruption(ex: CorruptionException): T
}
