package com.welleno.android.core.ui.image.aspectratioimageview

import android.content.Context
import android.util.AttributeSet
import com.welleno.android.core.ui.ShapeableImageView

/**
 * While the aspect ratio is enabled, the height is measured as the width times the ratio.
 */
open class AspectRatioImageView : ShapeableImageView {

    private var aspectRatioEnabled = false
    private var aspectRatio = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
        requestLayout()
    }

    /**
     * Height over width, e.g. 0.5625 for 16:9.
     */
    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatioEnabled) {
            setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).toInt())
        }
    }
}
