/*
 * Caps a FrameLayout's height. Every measure pass swaps the parent's height spec for AT_MOST
 * maxHeight, even when the parent asked for an exact size. The width spec from the last pass is
 * kept, so setMaxHeight can re-measure at once and then request layout.
 */
package com.welleno.android.core.ui.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welleno.android.core.ui.AspectRatioAttributes
import com.welleno.android.core.ui.UiResourceIdsOne

/**
 * Add a max height to a view with android:layout_height set to wrap_content
 *
 */
class MaxHeightFrameLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    // saved to be used when max height programmatically changes
    private var widthMeasureSpec = 0

    private var maxHeight = 0

    init {
        context.theme.obtainStyledAttributes(attrs, AspectRatioAttributes.MAX_HEIGHT_STYLEABLE, 0, 0).apply {
            try {
                // DEFAULT_MAX_HEIGHT supplies the cap when the attribute is absent.
                maxHeight = getDimensionPixelSize(AspectRatioAttributes.MAX_HEIGHT_ATTR,
                    context.resources.getDimensionPixelOffset(UiResourceIdsOne.DEFAULT_MAX_HEIGHT))
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        this.widthMeasureSpec = widthMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        // Before the first measure pass the saved spec is 0, which is UNSPECIFIED with size 0.
        measure(this.widthMeasureSpec, heightMeasureSpec)
        requestLayout()
    }
}
