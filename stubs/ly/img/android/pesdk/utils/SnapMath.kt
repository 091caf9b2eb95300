// Stand-in for the editor SDK's obfuscated snapping math: a() a threshold at a magnification, b() an upper cap, j() an
// angle in [0, 360), and e()/f()/h() snapping a value to the nearest of some points within a distance.
@file:JvmName("SnapMath")

package ly.img.android.pesdk.utils

import kotlin.math.abs

/** The [threshold] (screen pixels) at this magnification. */
fun Float.a(threshold: Float): Float = threshold / this

fun Float.b(max: Float): Float = coerceAtMost(max)

fun Float.j(): Float = ((this % 360f) + 360f) % 360f

/** The nearest of [points] when it is within [distance] (or at it, when [inclusive]), else this value. */
fun Float.h(points: FloatArray, distance: Float, inclusive: Boolean): Float = e(points, distance, inclusive, BooleanArray(1))

fun Float.f(points: FloatArray, distance: Float, inclusive: Boolean): Float = h(points, distance, inclusive)

/** As [h]; [snapped] gets at 0 whether the value snapped. */
fun Float.e(points: FloatArray, distance: Float, inclusive: Boolean, snapped: BooleanArray): Float {
    val nearest = points.minByOrNull { abs(it - this) }
    val gap = nearest?.let { abs(it - this) }
    snapped[0] = gap != null && (gap < distance || inclusive && gap == distance)
    return if (snapped[0]) nearest!! else this
}
