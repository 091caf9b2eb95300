package com.welleno.android.core.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welleno.android.core.ui.AspectRatioAttributes
import com.welleno.android.core.ui.IdResourceIds

/**
 *
 * Inflates the wrapper layout into this view, then inflates the content layout into the
 * wrapper's container view. Both layouts are given through styled attributes.
 */
class WrapperLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    init {
        val array = context.obtainStyledAttributes(attrs, AspectRatioAttributes.WRAPPER_STYLEABLE)
        val layoutId = array.getResourceId(AspectRatioAttributes.LAYOUT_ID, 0)
        val contentLayoutId = array.getResourceId(AspectRatioAttributes.CONTENT_LAYOUT_ID, 0)
        array.recycle()

        // 0 is the getResourceId default, so it means the attribute is missing. Both layouts are
        // required, so construction fails instead of inflating half a view.
        if (layoutId == 0 || contentLayoutId == 0) {
            throw IllegalStateException("LayoutIDs not specified, cannot inflate this layout. Use styled attrs for this class")
        }
        // Inflating with this as root attaches the wrapper and returns this, so the lookup covers
        // the whole wrapper. WRAPPER_CONTAINER must be a ViewGroup or the cast below throws.
        val container = View.inflate(context, layoutId, this).findViewById<View>(IdResourceIds.WRAPPER_CONTAINER)
        View.inflate(context, contentLayoutId, container as ViewGroup)
    }
}
