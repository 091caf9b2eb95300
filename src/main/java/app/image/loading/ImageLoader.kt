/*
 * Turns a cache request into an Observable that each implementer reuses through loadRequest.
 */
package app.image.loading

import cache.CacheManager
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.upload.UploadSource

interface ImageLoader {
    val cache: CacheManager

    /**
     * The request is enqueued only on subscription, once per subscriber, and disposing the
     * subscription disposes the enqueued request. The listener gets the same emitter for both
     * roles. Success gives one NoSource and then completion, and failure gives the request's
     * throwable.
     */
    fun loadRequest(imageRequest: ImageRequest.Builder): Observable<UploadSource> {
        return Observable.create<UploadSource> { emitter ->
            val disposable = cache.cache.enqueue(
                imageRequest
                    .listener(ImageRequestListener(emitter, emitter))
                    .build()
            )
            emitter.setCancellable { disposable.dispose() }
        }
    }

    class ImageRequestListener(
        private val errorEmitter: ObservableEmitter<UploadSource>,
        private val successEmitter: ObservableEmitter<UploadSource>
    ) : ImageRequest.Listener {
        /**
         * Start and cancel emit nothing, so only success or error ends the stream.
         */
        override fun onStart(request: ImageRequest) {

        }

        override fun onCancel(request: ImageRequest) {

        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            errorEmitter.onError(result.throwable)
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            successEmitter.onNext(UploadSource.NoSource)
            successEmitter.onComplete()
        }
    }
}
