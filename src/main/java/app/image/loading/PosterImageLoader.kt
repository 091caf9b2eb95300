/*
 * Stores a local poster image in the cache, using the server's poster URL for the attachment as
 * both the memory and the disk key.
 */
package app.image.loading

import android.content.Context
import android.net.Uri
import cache.CacheManager
import coil.request.ImageRequest
import io.reactivex.Observable
import app.upload.UploadSource

class PosterImageLoader(coil: CacheManager) : ImageLoader, PosterLoader {
    override val cache: CacheManager = coil

    /**
     * For base and a1 this gives base/file/a1/a1poster.0000000.jpg, with the id appearing twice.
     */
    private fun posterUrl(baseUrl: String, attachmentId: String) =
            "$baseUrl/file/$attachmentId/${attachmentId}poster.0000000.jpg"

    /**
     * Loads one request with the same URL passed to diskCacheKey and memoryCacheKey. Nothing is evicted first.
     */
    override fun load(context: Context, uri: Uri, baseUrl: String, attachmentId: String): Observable<UploadSource> {
        return loadRequest(
            ImageRequest.Builder(context)
                .data(uri)
                .diskCacheKey(posterUrl(baseUrl, attachmentId))
                .memoryCacheKey(posterUrl(baseUrl, attachmentId))
        )
    }
}
