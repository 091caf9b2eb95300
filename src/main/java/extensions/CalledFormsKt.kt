/*
 * Top-level wrappers that forward each call to the matching extension function. They take the
 * receiver as their first argument, so callers can use them as plain functions.
 */
package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.DimenRes

/**
 * The extension helpers of this package in the form some callers use: the receiver passed first.
 */
fun applySystemBarsInsets(view: View) = view.applySystemBarsInsets()

fun applySystemBarStyle(activity: ComponentActivity) = activity.applySystemBarStyle()

fun dimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.dimensionPixelSize(id)

fun defaultPaddingPx(context: Context): Int = context.defaultPaddingPx()

fun halfPaddingPx(context: Context): Int = context.halfPaddingPx()

fun threeQuarterPaddingPx(context: Context): Int = context.threeQuarterPaddingPx()

fun defaultRadiusPx(context: Context): Float = context.defaultRadiusPx()

/**
 * A null tint is passed on unchanged to the extension.
 */
fun loadTintedDrawable(context: Context, res: Int, tint: Int?): Drawable? = context.loadTintedDrawable(res, tint)

fun loadMutableDrawable(context: Context, res: Int): Drawable? = context.loadMutableDrawable(res)

/**
 * The tint is passed on as given, null included.
 */
fun loadColorResourceDrawable(context: Context, res: Int, tint: Int?): Drawable? =
    context.loadColorResourceDrawable(res, tint)
