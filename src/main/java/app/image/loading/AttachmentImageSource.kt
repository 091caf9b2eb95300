/*
 * Gives upload code one object for seeding cached images. Attachment sizes go through
 * AttachmentImageLoader and posters through PosterImageLoader. Both loaders share the cache
 * manager that is also used for eviction. Each call passes along the stored context, so the
 * loaders take it per call rather than holding it.
 */
package app.image.loading

import android.content.Context
import android.net.Uri
import cache.CacheManager
import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable
import app.upload.ImageSource
import app.upload.ImageSource2
import app.upload.UploadSource

class AttachmentImageSource(
    private val context: Context,
    private val coil: CacheManager
) : ImageSource, ImageSource2 {
    private val attachmentImageLoader: AttachmentImageSourceLoader = AttachmentImageLoader(coil)
    private val posterImageLoader: PosterLoader = PosterImageLoader(coil)

    override fun getSources(
        uri: Uri,
        baseUrl: String,
        attachmentId: String,
        cacheSizes: List<ImageSize>
    ): Observable<UploadSource> =
        attachmentImageLoader.load(
            context,
            uri,
            baseUrl,
            attachmentId,
            cacheSizes
        )

    /** The organiser's name for [getSources]. */
    override fun cacheSizes(uri: Uri, serverUrl: String, messageId: String, sizesNeeded: List<ImageSize>): Observable<UploadSource> =
        getSources(uri, serverUrl, messageId, sizesNeeded)

    override fun loadPoster(uri: Uri, baseUrl: String, attachmentId: String): Observable<UploadSource> =
        posterImageLoader.load(
            context,
            uri,
            baseUrl,
            attachmentId
        )

    /**
     * Removes a single entry by its exact key, such as a size URL built by AttachmentImageLoader.
     */
    override fun evict(key: String) {
        coil.evict(key)
    }
}
