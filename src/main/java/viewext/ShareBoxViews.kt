package viewext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.di.DimenRes
import dev.chrisbanes.insetter.applyInsetter
import extensions.defaultElevationPx
import extensions.defaultPaddingPx
import extensions.dimensionPixelSize
import extensions.halfPaddingPx
import extensions.loadTintedDrawable
import util.getColorCompat

/** Pads the view above the keyboard; the views given move with it while it animates. */
fun View.applyImeInsets(animated: Boolean, vararg syncViews: View) {
    applyInsetter {
        type(ime = true) { padding(animated = animated) }
        if (syncViews.isNotEmpty()) syncTranslationTo(*syncViews)
    }
}

/** The px sizes of dimensions.Dimens' spacingMedium and spacingLarge. */
fun Context.spacingMedium(): Int = halfPaddingPx()

fun Context.spacingLarge(): Int = halfPaddingPx() + defaultPaddingPx()

fun Context.cardElevation(): Float = defaultElevationPx()

fun Context.pollImagePadding(): Int = dimensionPixelSize(DimenRes.pollImagePadding)

/** The drawable tinted with a colour resource. */
fun Context.tintedDrawable(drawableRes: Int, colorRes: Int): Drawable? =
    loadTintedDrawable(drawableRes, getColorCompat(colorRes))
