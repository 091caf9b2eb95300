package com.welleno.android.core.ui.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import cache.CacheManager
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.ImageUrl
import com.welleno.android.core.data.model.ui.image.ImageSize

/**
 * The app's injected zoomable image view; its images load through the shared Coil image loader.
 */
class BlinkScaleImageViewImpl(context: Context, attrs: AttributeSet?) :
    BaseBlinkScaleImageView(context, attrs) {

    lateinit var coilSingleton: CacheManager

    lateinit var configManager: AppUrls

    /** The request now loading into this view; a new load cancels it. */
    private var running: coil.request.Disposable? = null

    fun imageLoader() = Loader()

    inner class Loader {
        fun request() = Request()
    }

    /**
     * One load into this view. A placeholder, when given, is loaded first and shows until the
     * full image arrives.
     */
    inner class Request {
        private var placeholderKey: String? = null

        fun scaleType(scaleType: ScaleType) = apply { this@BlinkScaleImageViewImpl.scaleType = scaleType }

        fun placeholder(key: String?) = apply { placeholderKey = key }

        fun load(key: String, size: ImageSize) {
            val fullUrl = ImageUrl(key, size.size).resolveUrl(configManager)
            val placeholder = placeholderKey
            if (placeholder == null) {
                enqueue(fullUrl, null)
            } else {
                // The full image is asked for only once the placeholder is done, so it can never
                // be covered by the placeholder arriving late.
                enqueue(ImageUrl(placeholder, null).resolveUrl(configManager), { enqueue(fullUrl, null, keepShown = true) })
            }
        }
    }

    private fun enqueue(url: String, onDone: (() -> Unit)?, keepShown: Boolean = false) {
        running?.dispose()
        val target = object : coil.target.ImageViewTarget(this) {
            override fun onStart(placeholder: Drawable?) {
                // A placeholder already shown stays until the full image replaces it.
                if (!keepShown) super.onStart(placeholder)
            }

            override fun onSuccess(result: Drawable) {
                super.onSuccess(result)
                onDone?.invoke()
            }

            override fun onError(error: Drawable?) {
                super.onError(error)
                onDone?.invoke()
            }
        }
        running = coilSingleton.cache.enqueue(coil.request.ImageRequest.Builder(context).data(url).target(target).build())
    }
}
