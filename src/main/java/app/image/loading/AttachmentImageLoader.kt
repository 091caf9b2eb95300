/*
 * Seeds the image cache with a local file under the server URL of each requested size. The old
 * entry for every size is evicted as soon as load is called. The requests that store the local uri
 * under those URLs run only when the result is subscribed.
 */
package app.image.loading

import android.content.Context
import android.net.Uri
import cache.CacheManager
import coil.request.ImageRequest
import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable
import app.upload.UploadSource

class AttachmentImageLoader(coil: CacheManager) : ImageLoader, AttachmentImageSourceLoader {
    override val cache: CacheManager = coil

    override fun load(
        context: Context,
        uri: Uri,
        baseUrl: String,
        attachmentId: String,
        cacheSizes: List<ImageSize>
    ): Observable<UploadSource> {
        val requests = cacheSizes.map { imageSize ->
            cache.evict(sizeUrl(baseUrl, attachmentId, imageSize))
            ImageRequest.Builder(context)
                .data(uri)
                .memoryCacheKey(sizeUrl(baseUrl, attachmentId, imageSize))
                .diskCacheKey(sizeUrl(baseUrl, attachmentId, imageSize))
        }
        // Emits one NoSource after every request succeeds and fails if any request fails. With an
        // empty size list it completes without emitting.
        return Observable.zip(requests.map(::loadRequest)) {
            UploadSource.NoSource
        }
    }

    /**
     * For base, a1 and size 200 this gives base/file/a1/200x200.
     */
    private fun sizeUrl(baseUrl: String, attachmentId: String, size: ImageSize) =
            "$baseUrl/file/$attachmentId/${size.size}x${size.size}"
}
