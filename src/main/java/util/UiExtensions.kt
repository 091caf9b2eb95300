package util

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The color a theme attribute points at, whether the theme holds a color resource or a raw color.
 */
fun Context.getThemeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

fun Context.resolveColorAttr(attr: Int): Int = getThemeColor(attr)

/**
 * Width and height of the display, in pixels.
 */
fun Context.getScreenSize(): Point = resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

/**
 * True when the touch falls on [view]'s area on screen, widened by the paddings (in pixels) on each
 * side.
 */
fun MotionEvent.isTouchInsideView(view: View, touchPaddingX: Int = 0, touchPaddingY: Int = 0): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return rawX >= location[0] - touchPaddingX && rawX <= location[0] + view.width + touchPaddingX &&
        rawY >= location[1] - touchPaddingY && rawY <= location[1] + view.height + touchPaddingY
}
