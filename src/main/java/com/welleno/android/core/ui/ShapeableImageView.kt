package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The shared views' image with a shape appearance and a stroke.
 */
open class ShapeableImageView : com.google.android.material.imageview.ShapeableImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
