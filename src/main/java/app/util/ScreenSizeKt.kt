package app.util

import android.content.Context
import android.graphics.Point

/** The screen's width (x) and height (y) in pixels. */
fun Context.getScreenSize(): Point = resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
