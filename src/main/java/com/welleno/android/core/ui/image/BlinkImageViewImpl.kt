package com.welleno.android.core.ui.image

import android.content.Context
import android.util.AttributeSet
import app.branding.BrandingColorizer
import app.image.loader.ImageRequestBuilder

/**
 * The app's injected image view.
 */
class BlinkImageViewImpl : BaseBlinkImageView {

    lateinit var brandingService: BrandingColorizer

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** A new request for this view, under each name its callers use. */
    fun imageRequest(): ImageRequestBuilder = imageHolder
    fun request(): ImageRequestBuilder = imageHolder
    fun requestBuilder(): ImageRequestBuilder = imageHolder
    fun loader(): ImageRequestBuilder = imageHolder

    /** Drops the image shown, before the view is bound again. */
    fun reset() = setImageDrawable(null)
    fun clear() = reset()
}
