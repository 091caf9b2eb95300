/*
 * Lets a presenter start image uploads through its AttachmentUploadManager only while it is
 * attached. Both helpers in ImageCacheDefaults check owner.isAttached. When the owner is detached
 * they return null, and no upload starts. Otherwise they pass every argument unchanged to
 * uploadContentUri, or to uploadImage when a list of local cache sizes is given. Callers must
 * therefore handle a null result.
 */
package app.image2

import android.net.Uri
import app.ui.base.BasePresenter2
import app.upload.AttachmentUploadManager
import app.upload.UploadProgress
import com.welleno.android.core.data.model.ui.image.ImageSize
import io.reactivex.Observable

/**
 * A presenter that can start image uploads through an [AttachmentUploadManager].
 *
 */
interface ImageCacheOwner<V> : BasePresenter2<V> {

    /**
     * @return the [AttachmentUploadManager] used to start uploads
     */
    fun uploadManager(): AttachmentUploadManager

    /**
     * Shared implementations that only start an upload while the owner is attached.
     *
     */
    object ImageCacheDefaults {

        @JvmStatic
        fun <V> loadMessageImage(owner: ImageCacheOwner<V>, contentUri: Uri,
                                 conversationId: String, messageId: String,
                                 caption: String?, altText: String?, useCache: Boolean): Observable<UploadProgress>? {
            // The upload manager is fetched only after the attached check succeeds.
            if (!owner.isAttached) return null
            val manager = owner.uploadManager()
            return manager.uploadContentUri(contentUri, conversationId, messageId, caption, altText, useCache)
        }

        @JvmStatic
        fun <V> loadMessageImageSized(owner: ImageCacheOwner<V>, contentUri: Uri,
                                      localCacheSize: List<ImageSize>,
                          conversationId: String, messageId: String, caption: String?,
                          altText: String?, useCache: Boolean): Observable<UploadProgress>? {
            // The same rule applies here: a null result means no upload was started.
            if (!owner.isAttached) return null
            val manager = owner.uploadManager()
            return manager.uploadImage(contentUri, localCacheSize, conversationId, messageId, caption, altText, useCache)
        }
    }

}
