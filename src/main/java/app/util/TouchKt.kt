package app.util

import android.view.MotionEvent
import android.view.View

/** Whether this touch falls on [view], with its area grown by [extraTop] above and [extraRight] to the right. */
fun MotionEvent.isTouchInsideView(view: View, extraTop: Int = 0, extraRight: Int = 0): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return rawX >= location[0] && rawX <= location[0] + view.width + extraRight &&
        rawY >= location[1] - extraTop && rawY <= location[1] + view.height
}
