/*
 * Declares the chainable contract for configuring and then starting an image load, along with the
 * value types its setters take. Each setter returns an ImageRequestBuilder, so calls chain and end
 * with load, loadDrawable or loadUri. The alias members in the middle forward to the core setters,
 * so an implementation only supplies the abstract members. Nested types describe aspect ratios,
 * outlines, fallbacks and completion callbacks.
 */
package app.image.loader

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.ColorRes
import extensions.dpToPx

interface ImageRequestBuilder {

    fun setPlaceholderImage(placeholder: ImageFallback?, outline: Outline2? = null): ImageRequestBuilder
    fun setFailureImage(failure: ImageFallback? = null, outline: Outline2? = null): ImageRequestBuilder

    fun setLowResSize(url: String?, size: ImageSize? = null): ImageRequestBuilder
    fun setScaleType2(scaleType: ImageView.ScaleType): ImageRequestBuilder
    fun setBackgroundDrawable(drawable: Drawable): ImageRequestBuilder
    fun setListener(listener: ImageListener?): ImageRequestBuilder
    fun setMaxRetries(retries: Int): ImageRequestBuilder
    fun setCrossFadeDuration(duration: Int?): ImageRequestBuilder
    fun useDefaults(): ImageRequestBuilder
    fun transform(listener: (androidx.palette.graphics.Palette) -> Unit): ImageRequestBuilder
    fun resize(size: Pair<Int, Int>): ImageRequestBuilder
    fun setAspectRatio(aspectRatio: AspectRatio): ImageRequestBuilder
    fun setPadding(padding: Int): ImageRequestBuilder
    fun setBorderColor(color: Int): ImageRequestBuilder
    fun setOutline(outline: Outline2): ImageRequestBuilder
    fun setTag(tag: String?): ImageRequestBuilder
    fun disableCache(): ImageRequestBuilder
    fun disableFade(): ImageRequestBuilder
    fun setCacheTimeout(timeout: Int?): ImageRequestBuilder
    fun setDiskCacheDuration(duration: Int): ImageRequestBuilder

    fun load(url: String?, size: ImageSize? = null)
    fun loadDrawable(drawable: Drawable?)
    fun loadUri(uri: Uri?)

    /** The share box's name for [loadUri]. */
    fun load(uri: Uri) = loadUri(uri)

    // The forms the feed's cards chain: each one hands on to the setters above.
    fun withDefaultOptions(): ImageRequestBuilder = useDefaults()
    /**
     * Returns the builder unchanged, so it adds nothing to the chain.
     */
    fun withDefaultPlaceholder(): ImageRequestBuilder = this
    fun noPlaceholder(): ImageRequestBuilder = setPlaceholderImage(null)
    fun centerCrop(): ImageRequestBuilder = setScaleType2(ImageView.ScaleType.CENTER_CROP)
    fun setScaleType(scaleType: ImageView.ScaleType): ImageRequestBuilder = setScaleType2(scaleType)
    fun outline(outline: Outline2): ImageRequestBuilder = setOutline(outline)
    /**
     * Returns the builder unchanged; dimenRes is not read.
     */
    fun shapeAppearance(dimenRes: Int): ImageRequestBuilder = this
    /**
     * Passes the attachment ID as the url argument of load, so it is handled the same way as a URL
     * string.
     */
    fun loadAttachment(attachmentId: String?, size: ImageSize? = null) = load(attachmentId, size)
    fun loadImage(url: String?) = load(url)

    /** Loads with the builder's default options. */
    object Defaults {
        // Applies useDefaults before loading; size stays at its null default.
        fun loadUrl(builder: ImageRequestBuilder, url: String?) = builder.useDefaults().load(url)
    }


    /**
     * Either callback may be null, and each getter returns exactly what was passed in.
     */
    class ImageListenerImpl(private val onSuccess: ((ImageListener.ImageSizeInfo) -> Unit)? = null,
                            private val onError: ((Throwable) -> Unit)? = null
    ) : ImageListener {
        override fun getOnSuccess(): ((ImageListener.ImageSizeInfo) -> Unit)? = onSuccess
        override fun getOnError(): ((Throwable) -> Unit)? = onError
    }


    /**
     * Ratios are kept as separate width and height parts. For example, Ratio16x9 holds 16 and 9, a
     * quotient of about 1.78, and its toString gives AspectRatio(w:16.0,h:9.0).
     */
    sealed class AspectRatio(val widthRatio: Float, val heightRatio: Float) {
        object Ratio16x9 : AspectRatio(16f, 9f)
        object Ratio186 : AspectRatio(1.86f, 1f)
        open class CustomRatio(widthRatio: Float, heightRatio: Float) : AspectRatio(widthRatio, heightRatio)
        /**
         * Square extends CustomRatio, so a type check for CustomRatio also matches it.
         */
        object Square : CustomRatio(1f, 1f)
        override fun toString(): String {
            return "AspectRatio(w:" + widthRatio + ",h:" + heightRatio + ")"
        }
    }

    sealed class Outline2 {
        class StrokeOutline(val width: Float = 0f, val color: Int = ColorRes.colorCapM) : Outline2()
        /**
         * The default radius is computed by dpToPx each time an instance is built without a
         * radius.
         */
        class CornerOutline(val radius: Float = dpToPx(4.0f)) : Outline2()
    }

    /** The outlines under the name most callers build them by. */
    object Outline {
        fun CornerOutline(radius: Float = dpToPx(4.0f)): Outline2 = Outline2.CornerOutline(radius)
        fun StrokeOutline(width: Float = 0f, color: Int = ColorRes.colorCapM): Outline2 = Outline2.StrokeOutline(width, color)
    }

    sealed class ImageFallback {
        class ResourceFallback protected constructor() : ImageFallback() {
            var resId: Int = 0
                private set
        }

        class DrawableFallback(val drawable: Drawable) : ImageFallback()
    }

    interface ImageListener {
        fun getOnSuccess(): ((ImageSizeInfo) -> Unit)?
        fun getOnError(): ((Throwable) -> Unit)?

        class ImageSizeInfo(val width: Int?, val height: Int?)
    }

}
