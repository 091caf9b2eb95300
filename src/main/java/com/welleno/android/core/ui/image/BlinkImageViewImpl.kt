package com.welleno.android.core.ui.image

import android.content.Context
import android.util.AttributeSet
import app.branding.BrandingColorizer

/**
 * The app's injected image view.
 */
class BlinkImageViewImpl : BaseBlinkImageView {

    lateinit var brandingService: BrandingColorizer

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
