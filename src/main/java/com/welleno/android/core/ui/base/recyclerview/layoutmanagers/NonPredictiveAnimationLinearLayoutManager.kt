/*
 * Linear layout manager that turns off predictive item animations, pushes the state of each
 * finished layout pass into a relay, and replaces smooth scrolling with a slower scroller whose
 * duration has a 1500 ms bound.
 */
package com.welleno.android.core.ui.base.recyclerview.layoutmanagers

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ranges.RangeUtils
import relay.EventRelay

open class NonPredictiveAnimationLinearLayoutManager : LinearLayoutManager {

    /**
     * Receives the RecyclerView state after every completed layout pass.
     */
    private val layoutCompletedSubject: EventRelay<RecyclerView.State> = EventRelay.create()

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Super runs first so the relay sees the state of the finished layout.
        super.onLayoutCompleted(state)

        layoutCompletedSubject.accept(state)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The context is null when no RecyclerView is given, and the state argument is not used.
        val linearSmoothScroller = NonPredictiveSmoothScroller(recyclerView?.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    class NonPredictiveSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Milliseconds per pixel: at 480 dpi this is 50 / 480, about 0.104 ms, twice the
            // default scroller's 25 / 480. Missing metrics divide by 1, giving 50 ms per pixel.
            return 50f / (displayMetrics?.densityDpi ?: 1)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // The base duration is handed to RangeUtils.limit together with a 1500 ms bound.
            return RangeUtils.limit(super.calculateTimeForScrolling(dx), 1500)
        }
    }

    companion object
}
