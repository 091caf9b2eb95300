package app.image.loading

import android.content.Context
import android.net.Uri
import app.upload.UploadSource
import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable

/**
 * Caches a local image under the server URL of each of the sizes an attachment will be shown in.
 */
interface AttachmentImageSourceLoader {
    fun load(
        context: Context,
        uri: Uri,
        baseUrl: String,
        attachmentId: String,
        cacheSizes: List<ImageSize>
    ): Observable<UploadSource>
}
