/*
 * Loads drawables and tints them with a colour filter; a null tint leaves the drawable as it was
 * loaded.
 */
package extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.getColorFromAttr

fun Context.loadTintedDrawable(
    res: Int,
    tint: Int?
): Drawable? = ContextCompat.getDrawable(this, res)?.apply {
    tintDrawable(tint)
}

/** [res] tinted with the theme's colour for [attr]. */
fun Context.getTintedDrawableFromAttr(res: Int, attr: Int): Drawable? = loadTintedDrawable(res, getColorFromAttr(attr))

fun Context.loadMutableDrawable(
    res: Int
): Drawable? = ContextCompat.getDrawable(this, res)?.mutate()

/**
 * Here tint is a colour resource ID, resolved to a colour before loadTintedDrawable, which expects
 * a colour value.
 */
fun Context.loadColorResourceDrawable(
    res: Int,
    tint: Int?
): Drawable? = loadTintedDrawable(res, tint?.let { ContextCompat.getColor(this, it) })

fun Drawable.tintDrawable(tint: Int?) {
    tint?.let {
        // Calling mutate keeps the filter off other drawables that share this resource's state;
        // SRC_ATOP recolours the pixels while keeping their alpha.
        mutate()
        colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
    }
}
