/*
 * Loads a notification avatar bitmap with Coil and reports it through AvatarCallback. The image
 * cache comes from a Hilt entry point on the application context. loadAvatar enqueues an
 * asynchronous request that applies a circle crop or rounded corners and uses an AvatarTarget to
 * forward the outcome. A null URL fails immediately, without any request.
 */
package notification.avatar

import coil.request.ImageRequest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import cache.CacheManager
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.welleno.android.core.notification.NotificationDrawableIds

internal class CoilAvatarLoader(private val context: Context) {

    /**
     * Hilt entry point that exposes the CacheManager to this class, which AvatarLoader constructs
     * by hand.
     */
    interface CoilProvider {
        val imageLoader: CacheManager
    }

    lateinit var coil: CacheManager

    /**
     * Resolved once at construction through the application context's Hilt components.
     */
    init {
        if (!this::coil.isInitialized) {
            coil = dagger.hilt.EntryPoints.get(
                context.applicationContext,
                CoilProvider::class.java
            ).imageLoader
        }
    }

    fun loadAvatar(
        imageUrl: String?,
        shouldRoundCorners: Boolean,
        callback: AvatarCallback
    ) {
        imageUrl?.let {
            // The request asks for an ARGB_8888 bitmap with conversion allowed, and onSuccess
            // reads the result as a BitmapDrawable.
            coil.cache.enqueue(
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .allowConversionToBitmap(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .transformations(
                        if (shouldRoundCorners) {
                            // Rounded corners use CircleCropTransformation; otherwise RoundedCornersTransformation gets a pixel size read from a
                            // dimension resource.
                            CircleCropTransformation()
                        } else {
                            RoundedCornersTransformation(
                                context.resources.getDimensionPixelSize(NotificationDrawableIds.drawableFive)
                            )
                        }
                    )
                    .target(
                        AvatarTarget(
                            errorCallback = callback,
                            successCallback = callback
                        )
                    )
                    .build()
            )

            // Returning here skips the null-URL error; the result arrives later through
            // AvatarTarget.
            return
        }

        callback.onError(Throwable("Notification Avatar URL was null"))
    }

    private class AvatarTarget(
        private val errorCallback: AvatarCallback,
        private val successCallback: AvatarCallback
    ) : coil.target.Target {

        /**
         * Coil's error drawable is dropped, and callers get only a generic throwable.
         */
        override fun onError(errorDrawable: Drawable?) {
            errorCallback.onError(Throwable("Error retrieving bitmap."))
        }

        override fun onStart(placeholder: Drawable?) {
        }

        /**
         * Pairs the bitmap with NoOpAction as onRecycle, so invoking that action does nothing.
         */
        override fun onSuccess(result: Drawable?) {
            val bitmap = (result as BitmapDrawable).bitmap
            successCallback.onSuccess(
                AvatarResult(
                    bitmap,
                    onRecycle = NoOpAction
                )
            )
        }
    }

    /**
     * A single shared do-nothing action, used as the onRecycle of every result.
     */
    private object NoOpAction : () -> Unit {

        override fun invoke() {
        }
    }

    companion object
}
