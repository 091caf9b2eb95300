package app.upload

import android.net.Uri
import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable

/**
 * Prepares the local image sources of an upload in the sizes needed, emitting each one it makes.
 */
interface ImageSource {
    fun getSources(
        source: Uri,
        serverUrl: String,
        messageId: String,
        sizesNeeded: List<ImageSize>
    ): Observable<UploadSource>

    /**
     * Prepares the poster image of a video upload.
     */
    fun loadPoster(source: Uri, serverUrl: String, messageId: String): Observable<UploadSource>

    /**
     * Drops what is cached under the key.
     */
    fun evict(key: String)
}
