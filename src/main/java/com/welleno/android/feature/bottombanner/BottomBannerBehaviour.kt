/*
 * Lets CoordinatorLayout forward every nested scroll to the banner, and turns the vertical
 * direction into animateVisibility calls; horizontal deltas are ignored.
 */
package com.welleno.android.feature.bottombanner

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BottomBannerBehaviour : CoordinatorLayout.Behavior<BottomBanner>() {
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomBanner,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = true

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomBanner,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Positive dy, consumed or not, passes true and slides the banner off; negative passes
        // false and brings it back; zero changes nothing.
        when {
            dyConsumed > 0 || dyUnconsumed > 0 -> updateVisibility(child, show = true)
            dyConsumed < 0 || dyUnconsumed < 0 -> updateVisibility(child, show = false)
        }
    }

    private fun updateVisibility(child: BottomBanner, show: Boolean) {
        child.animateVisibility(show)
    }
}
