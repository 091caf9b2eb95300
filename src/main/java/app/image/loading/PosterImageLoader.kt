package app.image.loading

import android.content.Context
import android.net.Uri
import cache.CacheManager
import Z4.i_2 as ImageRequest
import io.reactivex.Observable
import app.upload.UploadSource

class PosterImageLoader(coil: CacheManager) : ImageLoader, PosterLoader {
    override val cache: CacheManager = coil

    /**
     * Example: baseUrl "B", attachmentId "a1" gives "B/file/a1/a1poster.0000000.jpg".
     */
    private fun posterUrl(baseUrl: String, attachmentId: String) =
            "$baseUrl/file/$attachmentId/${attachmentId}poster.0000000.jpg"

    /**
     * Loads one request with the same URL passed to i and q. Nothing is evicted first.
     */
    override fun load(context: Context, uri: Uri, baseUrl: String, attachmentId: String): Observable<UploadSource> {
        return loadRequest(
            ImageRequest.a_2(context)
                .g(uri)
                .i(posterUrl(baseUrl, attachmentId))
                .q(posterUrl(baseUrl, attachmentId))
        )
    }
}
