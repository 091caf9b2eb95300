package app.util

import android.app.Activity
import android.transition.Slide
import android.view.Gravity
import android.view.Window

/**
 * Makes the activity's content slide in from the bottom and back out along the y axis. Call it
 * before the content view is set.
 */
fun setupMaterialTransitions(activity: Activity) {
    val window = activity.window
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    window.enterTransition = Slide(Gravity.BOTTOM)
    window.returnTransition = Slide(Gravity.BOTTOM)
}
