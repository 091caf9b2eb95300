package com.welleno.android.core.ui.base.recyclerview.layoutmanagers

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class NonPredictiveAnimationFlexboxLayoutManager(
    context: Context,
    flexDirection: Int,
    flexWrap: Int
) : FlexboxLayoutManager(context, flexDirection, flexWrap) {

    /**
     * Turning predictive animations off means RecyclerView runs no pre-layout pass for items that
     * appear or disappear.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
