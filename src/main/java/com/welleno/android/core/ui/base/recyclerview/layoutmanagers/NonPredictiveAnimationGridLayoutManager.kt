/*
 * Grid layout manager that only turns off predictive item animations, so RecyclerView skips the
 * pre-layout pass for appearing and disappearing items.
 */
package com.welleno.android.core.ui.base.recyclerview.layoutmanagers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class NonPredictiveAnimationGridLayoutManager : GridLayoutManager {
    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
