package app.image.loading

import android.content.Context
import android.net.Uri
import app.upload.UploadSource
import io.reactivex.Observable

/**
 * Caches a local image under the server URL of a video attachment's poster.
 */
interface PosterLoader {
    fun load(context: Context, uri: Uri, baseUrl: String, attachmentId: String): Observable<UploadSource>
}
