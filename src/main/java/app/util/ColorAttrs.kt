package app.util

import android.content.Context
import androidx.annotation.AttrRes
import util.getThemeColor

/** The colour the theme gives the attribute [attr]. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = getThemeColor(attr)
