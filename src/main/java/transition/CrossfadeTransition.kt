/*
 * Chooses how a request result is shown. Factory.create sends non-image results and memory-cache
 * hits to the default LoadingPlaceholder and wraps all other images in a CrossfadeTransition. Its
 * transition() packs the request, drawable, size, duration and stale flag into one
 * TransitionResult and passes it to the target's success or error callback.
 */
package transition

import source.DataSource
import drawable.TransitionResult
import request.ErrorResult
import request.ImageResult
import request.RequestResult

/**
 * A [RelaySubject] that builds a [TransitionResult] from the target and the result and hands it
 * to the target's success or error callback.
 */
class CrossfadeTransition internal constructor(
    private val target: ValreLio,
    private val result: RequestResult,
    val durationMillis: Int,
    val isAllowStale: Boolean
) : RelaySubject {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is false only for an ImageResult that is a placeholder; any other
        // result passes true.
        val transitionResult = TransitionResult(
            target.request,
            result.drawable,
            result.request.size,
            durationMillis,
            result !is ImageResult || !result.isPlaceholder,
            isAllowStale
        )
        // A result that is neither an ImageResult nor an ErrorResult reaches no callback.
        when (result) {
            is ImageResult -> target.onSuccess(transitionResult)
            is ErrorResult -> target.onError(transitionResult)
        }
    }
    
    /** A [RelaySubject.LoadingPlaceholder] that creates [CrossfadeTransition] instances.  */
    class Factory(
        private val durationMillis: Int = 100,
        private val allowStale: Boolean = false
    ) : RelaySubject.LoadingPlaceholder {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ValreLio, result: RequestResult): RelaySubject {
            // Non-image results and memory-cache hits fall back to the default, so only images
            // from other data sources get a crossfade.
            if (result !is ImageResult) {
                return RelaySubject.LoadingPlaceholder.DEFAULT.create(target, result)
            }
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return RelaySubject.LoadingPlaceholder.DEFAULT.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, allowStale)
        }

        override fun equals(other: Any?) =
            this === other || other is Factory &&
                durationMillis == other.durationMillis &&
                allowStale == other.allowStale

        /**
         * Matches equals, so equal factories hash alike. With the defaults, the hash is 100 * 31 +
         * 1237 (false's hash) = 4337.
         */
        override fun hashCode() =
            durationMillis * 31 + allowStale.hashCode()
    }
}
