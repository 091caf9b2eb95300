package app.upload

import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable

/**
 * Caches the sizes of a local image that an upload will need, emitting each one it makes.
 */
interface ImageSource2 {

    /** Drops what is cached under the key. */
    fun evict(key: String)

    fun cacheSizes(
        source: android.net.Uri,
        serverUrl: String,
        messageId: String,
        sizesNeeded: List<ImageSize>
    ): Observable<UploadSource>
}
