/*
 * A CoordinatorLayout behavior that hides an extended floating action button while content scrolls
 * toward its end and shows it again when scrolling back. It accepts every nested scroll, and it
 * places the button at the bottom when the layout params give no gravity.
 */
package com.welleno.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ExtendedScrollAwareFabBehaviour(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<ExtendedFloatingActionButton>(context, attrs) {

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: ExtendedFloatingActionButton, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)

        // A positive dyConsumed means the scrolling child moved toward its end. The visibility
        // checks stop the button from being hidden again once it is gone, or shown again while it
        // is visible.
        if (dyConsumed > 0 && child.visibility == View.VISIBLE) {
            // The callback sets INVISIBLE when the hide finishes, so the reverse branch sees a
            // non-visible button and can call show().
            child.hide(HideOnHiddenCallback(child))
        } else if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            child.show()
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: ExtendedFloatingActionButton, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Returning true for any axis means onNestedScroll is called for every nested scroll in
        // the layout.
        return true
    }

    override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(params)

        // Default to bottom gravity when none is set
        if (params.gravity == 0) {
            params.gravity = Gravity.BOTTOM
        }
    }
}
