package app.datastore

import androidx.datastore.core.CorruptionException
import app.storage.CorruptionHandler
import java.io.IOException

/**
 * Convenience [CorruptionHandler] that uses the given produceNewData function to produce new
 * data.
 */
internal class ProduceNewDataCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        // Whatever produceNewData returns is the result. Any exception it throws propagates to the
        // caller.
        return produceNewData(ex)
    }
}
