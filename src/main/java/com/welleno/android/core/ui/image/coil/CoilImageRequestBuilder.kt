/*
 * Builds and runs Coil image requests for a CoilImageView, collecting options through chained
 * setters and sending a request when load, loadUri or loadDrawable calls execute. Some setters
 * change the view at once (shape, background, elevation, aspect ratio, scale type), while others
 * only store state that execute reads when it builds the request, so they must come before the
 * load call. When a low-res URL is set, the first request fetches it; the request target then
 * reuses that image as the placeholder and runs execute again for the full-size URL. After a
 * successful request, a listener reports the image size, can shift the image toward a chosen point
 * with a matrix crop, and can extract a Palette.
 */
package com.welleno.android.core.ui.image.coil

import coil.ImageLoader
import app.image.loader.ImageRequestBuilder
import app.image.loader.ImageRequestBuilder.AspectRatio
import app.image.loader.ImageRequestBuilder.ImageFallback
import app.image.loader.ImageRequestBuilder.ImageListener
import app.image.loader.ImageRequestBuilder.Outline2
import app.util.getColor
import app.util.isDarkMode
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.ImageUrl
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.DarkScrimStyle
import com.welleno.android.core.ui.image.LightGreyStyle
import extensions.applyContentInsets
import extensions.applyInsets
import extensions.dimensionPixelSize
import extensions.setContentPaddingPosted
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.palette.graphics.Palette

open class CoilImageRequestBuilder(
    private val imageView: CoilImageView,
    private val config: AppUrls,
    private val imageLoader: ImageLoader,
) : ImageRequestBuilder {

    /**
     * Delayed form of the crop in applyCenterCrop, used when the view has no valid size yet; the
     * factors are the fractions that applyCenterCrop derives from the center position.
     */
    class CenterCropLayoutListener(
        private val result: coil.request.SuccessResult,
        private val builder: CoilImageRequestBuilder,
        private val yFactor: Float,
        private val xFactor: Float,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Unregisters first so the matrix is applied on one layout pass only, not again on
            // every later layout change.
            v.removeOnLayoutChangeListener(this)
            val drawableHeight = result.drawable.getIntrinsicHeight()
            val drawableWidth = result.drawable.getIntrinsicWidth()

            // Takes the larger of the two ratios so the scaled drawable covers the whole view on
            // both axes, as a center crop does.
            val scaleFactor = max(
                builder.imageView.width.toFloat() / drawableWidth.toFloat(),
                builder.imageView.height.toFloat() / drawableHeight.toFloat()
            )

            val newDrawableHeight = drawableHeight * scaleFactor
            val newDrawableWidth = drawableWidth * scaleFactor

            val translateY = if (newDrawableHeight.roundToInt() > builder.imageView.height) {
                // The negative half-overflow centres the image; imageView.height / 2 is integer
                // division, so an odd height loses half a pixel.
                val drawableOverflowY = -(newDrawableHeight / 2 - builder.imageView.height / 2)
                val delta = newDrawableHeight * yFactor
                if (delta > 0) {
                    // A positive shift is clamped by the overflow so the top edge never moves
                    // below the view's top; the negative branch clamps so the bottom edge stays at
                    // or below the view's bottom.
                    drawableOverflowY + min(abs(drawableOverflowY), delta)
                } else {
                    drawableOverflowY + max(drawableOverflowY, delta)
                }
            } else {
                0f
            }

            val translateX = if (newDrawableWidth.roundToInt() > builder.imageView.width) {
                val drawableOverflowX = -(newDrawableWidth / 2 - builder.imageView.width / 2)
                val delta = newDrawableWidth * xFactor
                if (delta > 0) {
                    drawableOverflowX + min(abs(drawableOverflowX), delta)
                } else {
                    drawableOverflowX + max(drawableOverflowX, delta)
                }
            } else {
                0f
            }

            // The MATRIX scale type is needed for imageMatrix to take effect; the scale is applied
            // first, then the translation in view pixels.
            builder.imageView.scaleType = ImageView.ScaleType.MATRIX
            builder.imageView.imageMatrix = Matrix().apply {
                reset()
                preScale(scaleFactor, scaleFactor)
                postTranslate(translateX, translateY)
            }
        }
    }

    /**
     * Gets the size report and errors from every request this builder starts, including the
     * low-res one.
     */
    protected var callback: ImageListener? = null
        private set
    /**
     * Full-size URL resolved by load; applyResult clears it after the follow-up request is built.
     */
    protected var sourceKey: String? = null
    private var uri: Uri? = null
    private var drawable: Drawable? = null
    /**
     * Low-res URL. While set, execute picks it over sourceKey, and the target treats a success as
     * the first of two passes.
     */
    private var urlKey: String? = null
    /**
     * Handed to setContentPaddingPosted in execute; when null the request is enqueued directly.
     */
    private var delay: Int? = null
    /**
     * Set by transform; besides receiving the Palette, it turns off hardware bitmaps in execute.
     */
    private var bitmapListener: ((Palette) -> Unit)? = null
    private var disposable: Disposable? = null
    /**
     * Only true enables a crossfade; null and false both lead to crossfade(false).
     */
    private var crossFade: Boolean? = null
    private var rounding: Outline2? = null
    private var placeholderSource: ImageFallback? = null
    private var tag: String? = null
    private var errorSource: ImageFallback? = null
    /**
     * Percent positions (x, y) read by applyCenterCrop; null skips the crop.
     */
    private var centerPosition: Pair<Int, Int>? = null
    /**
     * Scrim drawable used as the placeholder unless a placeholderSource replaces it.
     */
    private var transition: Drawable? = null
    /**
     * Only read by execute, where true disables hardware bitmaps.
     */
    private var skipMemoryCache = false

    override fun setTag(tag: String?): CoilImageRequestBuilder {
        this.tag = tag
        return this
    }

    /**
     * Uses the int as both the shape-appearance style and the overlay resource of a
     * ShapeAppearanceModel built from the context; null leaves the shape unchanged.
     */
    override fun setCrossFadeDuration(duration: Int?): ImageRequestBuilder {
        duration?.let {
            imageView.setShapeAppearanceModel(
                ShapeAppearanceModel.builder(
                    imageView.context,
                    duration,
                    duration
                ).build()
            )
        }
        return this
    }

    override fun transform(listener: (Palette) -> Unit): ImageRequestBuilder {
        return apply {
            bitmapListener = listener
        }
    }

    /**
     * Resolves the color resource against the view's context and passes the color value to
     * setMaxRetries, which sets it as the background.
     */
    override fun setDiskCacheDuration(colorRes: Int): ImageRequestBuilder {
        return setMaxRetries(
            getColor(
                imageView.context,
                colorRes
            )
        )
    }

    override fun loadUri(uri: Uri?) {
        this.uri = uri
        execute()
    }

    override fun resize(centerPosition: Pair<Int, Int>): ImageRequestBuilder {
        return apply {
            this.centerPosition = centerPosition
        }
    }

    /**
     * Turns the view's ratio mode on, then sets a height-to-width ratio; for example, 16x9 gives
     * 9/16 = 0.5625.
     */
    override fun setAspectRatio(aspectRatio: AspectRatio): ImageRequestBuilder {
        imageView.setAspectRatioEnabled(true)
        return apply {
            when (aspectRatio) {
                is AspectRatio.CustomRatio -> imageView.setAspectRatio(aspectRatio.heightRatio / aspectRatio.widthRatio)
                is AspectRatio.Ratio186 -> imageView.setAspectRatio(0.53763443f)
                is AspectRatio.Ratio16x9 -> imageView.setAspectRatio(9f / 16f)
            }
        }
    }

    override fun setPadding(dimenRes: Int): ImageRequestBuilder {
        return apply {
            // Converts the dimension resource to pixels and uses that as the view's elevation.
            imageView.elevation = imageView.context.dimensionPixelSize(dimenRes).toFloat()
        }
    }

    override fun loadDrawable(drawable: Drawable?) {
        this.drawable = drawable
        execute()
    }

    override fun setScaleType2(scaleType: ImageView.ScaleType): ImageRequestBuilder {
        return apply {
            imageView.scaleType = scaleType
        }
    }

    override fun setLowResSize(key: String?, size: ImageSize?): ImageRequestBuilder {
        return apply {
            // A null size leaves urlKey unchanged, so no low-res pass is added.
            if (size != null) {
                urlKey = ImageUrl(key, size.size).resolveUrl(config)
            }
        }

    }

    override fun setOutline(roundingOptions: Outline2): ImageRequestBuilder {
        return apply {
            rounding = roundingOptions
        }
    }

    /**
     * Resolves the full-size URL and starts a request; if a low-res URL is set, that one is loaded
     * first.
     */
    override fun load(key: String?, size: ImageSize?) {
        sourceKey = ImageUrl(key, size?.size).resolveUrl(config)
        execute()
    }

    override fun setCacheTimeout(duration: Int?): ImageRequestBuilder {
        return apply {
            if (duration != null) {
                // Converts a dimension resource to pixels and stores it as delay; a null argument
                // keeps the previous value.
                delay = imageView.context.dimensionPixelSize(duration)
            }
        }
    }

    override fun setMaxRetries(color: Int): ImageRequestBuilder {
        return apply {
            imageView.setBackgroundColor(color)
        }
    }

    /**
     * Only stores the fallback; applyErrorImage turns it into Coil's error image when execute
     * runs.
     */
    override fun setFailureImage(failure: ImageFallback?, roundingOptions: Outline2?): ImageRequestBuilder {
        return apply {
            this.errorSource = failure
        }
    }

    override fun setPlaceholderImage(placeholder: ImageFallback?, roundingOptions: Outline2?): ImageRequestBuilder {
        return apply {
            this.placeholderSource = placeholder
        }
    }

    override fun disableCache(): ImageRequestBuilder {
        return apply {
            // Picks a dark or light scrim according to the context's dark mode and stores it as a
            // placeholder for execute.
            transition = if (imageView.context.isDarkMode()) DarkScrimStyle() else LightGreyStyle()
        }
    }

    override fun disableFade(): ImageRequestBuilder {
        return apply {
            // True makes execute use the platform short animation time for the crossfade.
            crossFade = true
        }
    }

    override fun setListener(listener: ImageListener?): ImageRequestBuilder {
        return apply {
            callback = listener
        }
    }

    override fun setBackgroundDrawable(drawable: Drawable): ImageRequestBuilder {
        return apply {
            imageView.setBackgroundDrawable(drawable)
        }
    }

    override fun setBorderColor(delay: Int): ImageRequestBuilder {
        return apply {
            // Stores the raw int as delay, whereas setCacheTimeout converts a dimension resource.
            this.delay = delay
        }
    }

    override fun useDefaults(): ImageRequestBuilder {
        return apply {
            // Its only effect is turning off hardware bitmaps in execute.
            skipMemoryCache = true
        }
    }

    /**
     * Each request gets a fresh target; as an inner class, it reads and changes this builder's
     * urlKey, sourceKey and placeholder state.
     */
    private fun createTarget() = CoilRequestTarget(imageView)

    inner class CoilRequestTarget(imageView: CoilImageView) : coil.target.ImageViewTarget(imageView) {

        override fun onError(error: Drawable?) {
            // A null error drawable is not passed to the base target, so the view keeps what it
            // already shows.
            if (error != null)
                super.onError(error)
        }

        override fun onSuccess(result: Drawable) {
            super.onSuccess(result)
            // urlKey is set only during the low-res pass, so a full-size success stops here.
            if (urlKey != null) {
                // For coil.drawable.CrossfadeDrawable results, the next request waits until the animation end callback, and
                // only if end returns a drawable.
                if (result is coil.drawable.CrossfadeDrawable) {
                    result.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            super.onAnimationEnd(drawable)
                            (result as coil.drawable.CrossfadeDrawable).end
                                ?.let { applyResult(it) }
                        }
                    })
                } else {
                    applyResult(result)
                }
            }
        }

        // The low-res image is shown; it becomes the placeholder for the full-size request.
        private fun applyResult(drawable: Drawable) {
            // Clearing urlKey first makes execute pick sourceKey, and it keeps this chain from
            // repeating on the next success.
            urlKey = null
            placeholderSource = ImageFallback.DrawableFallback(drawable)
            // The full-size request gets crossfade(false) rather than the short animation duration.
            crossFade = false
            // With no full-size key there is nothing more to load, and the low-res image stays.
            if (sourceKey != null) {
                execute()
            }
            // The request that execute built already holds its data, so clearing the key
            // afterwards does not change that request.
            sourceKey = null
        }
    }

    // Scales the drawable to fill the view and shifts it towards the center position given in percent.
    private fun applyCenterCrop(result: coil.request.SuccessResult) {
        // A position of 0 maps to a factor of 0.5, 50 maps to 0 and 100 maps to -0.5; positive
        // factors move the image toward its left or top edge, negative ones toward its right or
        // bottom edge.
        centerPosition?.let { position ->
            val paddingLeftPercentage = (1f - (position.first.toFloat() / 100f)) - 0.5f
            val paddingTopPercentage = (1f - (position.second.toFloat() / 100f)) - 0.5f

            // Uses the current size only after a finished layout with none pending; otherwise a
            // listener computes the same matrix once the next layout gives the view its size.
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                val drawableHeight = result.drawable.getIntrinsicHeight()
                val drawableWidth = result.drawable.getIntrinsicWidth()

                val scaleFactor = max(
                    imageView.width.toFloat() / drawableWidth.toFloat(),
                    imageView.height.toFloat() / drawableHeight.toFloat()
                )

                val newDrawableHeight = drawableHeight * scaleFactor
                val newDrawableWidth = drawableWidth * scaleFactor

                val translateY = if (newDrawableHeight.roundToInt() > imageView.height) {
                    val drawableOverflowY = -(newDrawableHeight / 2 - imageView.height / 2)
                    val delta = newDrawableHeight * paddingTopPercentage
                    if (delta > 0) {
                        drawableOverflowY + min(abs(drawableOverflowY), delta)
                    } else {
                        drawableOverflowY + max(drawableOverflowY, delta)
                    }
                } else {
                    0f
                }

                // Example: a 200x100 drawable in a 100x100 view gives scale max(0.5, 1) = 1 and
                // overflow -50; x at 0 gives delta 100 and translation 0 (left edge), 50 gives -50
                // (centred), and 100 gives delta -100 and translation -100 (right edge).
                val translateX = if (newDrawableWidth.roundToInt() > imageView.width) {
                    val drawableOverflowX = -(newDrawableWidth / 2 - imageView.width / 2)
                    val delta = newDrawableWidth * paddingLeftPercentage
                    if (delta > 0) {
                        drawableOverflowX + min(abs(drawableOverflowX), delta)
                    } else {
                        drawableOverflowX + max(drawableOverflowX, delta)
                    }
                } else {
                    0f
                }

                imageView.scaleType = ImageView.ScaleType.MATRIX
                imageView.imageMatrix = Matrix().apply {
                    reset()
                    preScale(scaleFactor, scaleFactor)
                    postTranslate(translateX, translateY)
                }

            } else {
                // Passes the y factor before the x factor, matching the listener's constructor
                // order.
                imageView.addOnLayoutChangeListener(
                    CenterCropLayoutListener(
                        result,
                        this,
                        paddingTopPercentage,
                        paddingLeftPercentage
                    )
                )
            }
        }
    }

    private fun applyErrorImage(builder: coil.request.ImageRequest.Builder) {
        // Resource and drawable fallbacks map to the matching Coil error overloads; null adds no
        // error image.
        errorSource?.let {
            when (it) {
                is ImageFallback.ResourceFallback -> builder.error(it.resId)
                is ImageFallback.DrawableFallback -> builder.error(it.drawable)
            }
        }
    }

    private fun attachListeners(builder: coil.request.ImageRequest.Builder) {
        // The listener is attached to every request, so the low-res and full-size passes each
        // report their size, run the crop and build a Palette.
        builder.listener(object : coil.request.ImageRequest.Listener {
            override fun onCancel(request: coil.request.ImageRequest) {

            }

            override fun onError(request: coil.request.ImageRequest, error: coil.request.ErrorResult) {
                // Only the throwable is forwarded; the failed request itself is not reported.
                callback?.getOnError()?.invoke(error.throwable)
            }

            override fun onStart(request: coil.request.ImageRequest) {

            }

            override fun onSuccess(request: coil.request.ImageRequest, result: coil.request.SuccessResult) {
                callback?.getOnSuccess()?.invoke(
                    ImageRequestBuilder.ImageListener.ImageSizeInfo(
                        result.drawable.getIntrinsicWidth(),
                        result.drawable.getIntrinsicHeight()
                    )
                )
                // The crop runs after the size report and before the Palette; all three use the
                // same result drawable.
                applyCenterCrop(result)
                dispatchBitmap(result)
            }
        })
    }

    private fun applyPlaceholderSource(builder: coil.request.ImageRequest.Builder) {
        // The same drawable or resource is the placeholder while loading and the fallback when
        // data is null; after a low-res pass, it is the low-res image.
        placeholderSource?.let {
            when (it) {
                is ImageFallback.DrawableFallback -> {
                    builder.placeholder(it.drawable)
                    builder.fallback(it.drawable)
                }
                is ImageFallback.ResourceFallback -> {
                    builder.placeholder(it.resId)
                    builder.fallback(it.resId)
                }
            }
        }
    }

    private fun applyTag(builder: coil.request.ImageRequest.Builder) {
        tag?.let { builder.tag(it) }
    }

    private fun applyTransition(builder: coil.request.ImageRequest.Builder) {
        transition?.let {
            builder.placeholder(it)
        }
    }

    /**
     * Changes the view itself rather than the request, so the shape is in place before the image
     * arrives.
     */
    private fun applyShape() {
        rounding?.let {
            when (it) {
                is Outline2.StrokeOutline -> {
                    imageView.setShapeAppearanceModel(
                        ShapeAppearanceModel.builder()
                            .setAllCornerSizes(ShapeAppearanceModel.PILL)
                            .build()
                    )
                    // Insets are half the stroke width on each side, with the fraction dropped: a
                    // width of 5f gives 2.
                    val width = it.width.toInt() / 2
                    imageView.applyInsets(width, width, width, width)
                    imageView.applyContentInsets(width, width, width, width)
                    imageView.strokeWidth = it.width
                    imageView.setStrokeColorResource(it.color)
                }
                is Outline2.CornerOutline -> {
                    imageView.setShapeAppearanceModel(
                        ShapeAppearanceModel.builder()
                            .setAllCorners(RoundedCornerTreatment())
                            .setAllCornerSizes(it.radius)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Converts the result drawable to a bitmap and builds the Palette asynchronously; the listener
     * is called from generate's callback.
     */
    private fun dispatchBitmap(result: coil.request.SuccessResult) {
        bitmapListener?.let {
            androidx.palette.graphics.Palette.Builder(result.drawable.toBitmap())
                .generate { invokeBitmapListener(it) }
        }
    }

    private fun invokeBitmapListener(bitmap: androidx.palette.graphics.Palette?) {
        // A null Palette from generate is dropped without calling the listener.
        bitmap?.let { bitmapListener?.invoke(it) }
    }

    private fun enqueueRequest(request: coil.request.ImageRequest) {
        imageLoader.enqueue(request)
    }

    /**
     * Open so subclasses can change how requests run; it reads all stored state at call time.
     */
    protected open fun execute() {
        disposable?.dispose()
        disposable = null
        // Data priority is drawable, then uri, then the low-res urlKey, then the full-size
        // sourceKey.
        val requestBuilder = coil.request.ImageRequest.Builder(imageView.context)
            .data(drawable ?: uri ?: urlKey ?: sourceKey)
            .target(createTarget())

        if (crossFade == true) {
            requestBuilder.crossfade(
                imageView.context.resources.getInteger(
                    android.R.integer.config_shortAnimTime
                )
            )
        } else {
            requestBuilder.crossfade(false)
        }
        // Hardware bitmaps are turned off when useDefaults was called or a Palette listener is
        // set, because Palette must read the bitmap's pixels.
        requestBuilder.allowHardware(!skipMemoryCache && bitmapListener == null)
        // Applies the shape to the view on every execute, including the full-size follow-up.
        applyShape()
        // Runs before applyPlaceholderSource, so when both are set, placeholder receives a drawable
        // placeholder last.
        applyTransition(requestBuilder)
        applyPlaceholderSource(requestBuilder)
        applyTag(requestBuilder)
        applyErrorImage(requestBuilder)
        attachListeners(requestBuilder)
        val request = requestBuilder.build()
        // The request is built before either branch, so the posted block enqueues it unchanged.
        val currentDelay = delay
        if (currentDelay != null) {
            // Here the enqueue is handed to setContentPaddingPosted as a block instead of running
            // at once.
            imageView.setContentPaddingPosted(currentDelay) {
                enqueueRequest(request)
            }
        } else {
            enqueueRequest(request)
        }
    }
}
