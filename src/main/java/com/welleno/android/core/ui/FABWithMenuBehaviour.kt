package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible

/**
 * This class handles the [FABWithMenu] visibility based on nested scrolling
 */
class FABWithMenuBehaviour : CoordinatorLayout.Behavior<FABWithMenu> {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Accepts every nested scroll on any axis, so vertical deltas always reach `onNestedScroll`.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FABWithMenu,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = true

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FABWithMenu,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(
            coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type
        )

        // Only consumed vertical scroll counts, so a zero `dyConsumed` changes nothing. Once
        // hidden, a FAB without menu items is never shown again here.
        if (dyConsumed > 0 && child.isVisible) {
            // hide if scrolling down and the fab is visible
            child.hideFab()
        } else if (dyConsumed < 0 && child.hasMenuItems()) {
            // only show if scrolling up and this fab has menu items
            child.showFab()
        }
    }
}
